/*
 * Activity item for a tweet. It adds text, link, like and retweet counts, the posting user,
 * attached media under entities, and a nested retweeted status that has its own text and user.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TwitterActivityItem extends AbstractActivityItem {

    @SerializedName("text")
    public String text;

    @SerializedName("link")
    public String link;

    @SerializedName("entities")
    public Entities entities;

    /**
     * Holds the text and user of the retweeted status, separate from the top-level text and user.
     * It stays null when the JSON has no "retweeted_status" key.
     */
    @SerializedName("retweeted_status")
    public RetweetedStatus retweetedStatus;

    @SerializedName("user")
    public User user;

    @SerializedName("favorite_count")
    public int favorite_count;
    @SerializedName("retweet_count")
    public int retweet_count;

    /** Various Data Package Classes */
    public static class Media implements Serializable {

        @SerializedName("media_url")
        public String mediaurl;
    }

    /**
     * Media arrives as a list under "media". A tweet without media leaves mediaList, or entities
     * itself, null.
     */
    public static class Entities implements Serializable {

        @SerializedName("media")
        public List<Media> mediaList;
    }

    public static class User implements Serializable {

        @SerializedName("screen_name")
        public String screenName;

        @SerializedName("name")
        public String name;
    }

    public static class RetweetedStatus implements Serializable {

        @SerializedName("text")
        public String text;

        @SerializedName("user")
        public User user;
    }
}
