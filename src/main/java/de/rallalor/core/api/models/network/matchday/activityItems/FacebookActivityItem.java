/*
 * Activity item for a Facebook post. It adds message, description, link and picture, the poster's
 * name under "from", and nested comments and likes whose summaries carry the counts.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookActivityItem extends AbstractActivityItem {

    @SerializedName("message")
    public String message;

    @SerializedName("description")
    public String description;

    @SerializedName("comments")
    public Comments comments;

    @SerializedName("link")
    public String link;

    @SerializedName("picture")
    public String picture;

    @SerializedName("from")
    public From from;

    @SerializedName("likes")
    public Likes likes;

    /** Various Data Package Classes */
    public static class Comments implements Serializable {

        @SerializedName("summary")
        public Summary summary;
    }

    public static class Likes implements Serializable {

        @SerializedName("summary")
        public Summary summary;
    }

    /**
     * Shared by Comments and Likes, so both counts come from the same "summary" shape. A missing
     * summary leaves the parent field null, and a missing total_count leaves 0.
     */
    public static class Summary implements Serializable {

        @SerializedName("total_count")
        public int total_count;
    }

    public static class From implements Serializable {

        @SerializedName("name")
        public String name;
    }
}
