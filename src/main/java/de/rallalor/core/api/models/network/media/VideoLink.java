package de.rallalor.core.api.models.network.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A link that plays a video.
 */
public class VideoLink implements Serializable {

    @SerializedName("url")
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }
}
