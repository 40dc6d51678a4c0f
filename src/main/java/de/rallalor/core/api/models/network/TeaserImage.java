package de.rallalor.core.api.models.network;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.utils.DeviceUtils;

import java.io.Serializable;

public class TeaserImage implements Serializable {

    /**
     * The JSON key "size" holds the phone and tablet urls. getUrlString throws
     * NullPointerException if it is absent.
     */
    @SerializedName("size")
    private Size images;

    /**
     * Returns the tablet url if the device is considered a tablet and that url is not null,
     * otherwise the phone url.
     *
     * @param context used to check the device type
     * @return url string
     */
    public String getUrlString(Context context) {
        if (DeviceUtils.isTablet(context) && this.images.tablet != null) {
            return this.images.tablet;
        }
        return this.images.phone;
    }

    public static class Size implements Serializable {
        @SerializedName("phone")
        public String phone;

        @SerializedName("tablet")
        public String tablet;
    }
}
