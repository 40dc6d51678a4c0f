/*
 * Activity item for an Instagram post. It holds the caption with its author, the posting user, the
 * link and a nested images block. The two getters reach into the nested objects to return the
 * caption text and the standard-resolution image url.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstagramActivityItem extends AbstractActivityItem {

    @SerializedName("caption")
    public Caption caption;

    @SerializedName("user")
    public User user;

    @SerializedName("link")
    public String link;

    @SerializedName("images")
    public Images images;

    /**
     * Getters & Setters
     */
    public String getCaption()
    {
        return caption.text;
    }

    /**
     * Follows images and then standardResolution, and both must be non-null. The result is the
     * "url" found under "standard_resolution".
     */
    public String getImageUri()
    {
        return images.standardResolution.url;
    }

    /** Various Data Package Classes */
    public static class Images implements Serializable {

        @SerializedName("standard_resolution")
        public StandardResolution standardResolution;
    }

    public static class StandardResolution implements Serializable {

        @SerializedName("url")
        public String url;
    }

    /**
     * Used only inside Caption, for the username of the caption's author, which is separate from
     * the top-level user.
     */
    public static class From implements Serializable {

        @SerializedName("username")
        public String username;
    }

    public static class Caption implements Serializable {

        @SerializedName("from")
        public From from;

        @SerializedName("text")
        public String text;
    }

    public static class User implements Serializable {

        @SerializedName("username")
        public String username;
    }
}
