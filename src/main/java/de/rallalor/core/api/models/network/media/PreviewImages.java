package de.rallalor.core.api.models.network.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The preview images of a video; the app shows the large one.
 */
public class PreviewImages implements Serializable {

    @SerializedName("large")
    private String mLarge;

    public String getLarge() {
        return mLarge;
    }
}
