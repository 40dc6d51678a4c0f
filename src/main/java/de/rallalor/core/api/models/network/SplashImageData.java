package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The splash image file of one orientation.
 */
public class SplashImageData implements Serializable {

    @SerializedName("url")
    private String url;

    public String getURL() {
        return url;
    }
}
