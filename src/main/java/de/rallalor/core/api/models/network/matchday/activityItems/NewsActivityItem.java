/*
 * A news entry of the match-day feed, read by Gson: the article's web url and a teaser with title,
 * text and images, in addition to what AbstractActivityItem holds.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.TeaserImage;

import java.io.Serializable;
import java.util.List;

/**
 * A club news article in the feed; sourceId is the news id, url its web page.
 */
public class NewsActivityItem extends AbstractActivityItem {

    /**
     * The fields are private and can only be read through the getters, since Gson sets them by
     * reflection.
     */
    public static class Teaser implements Serializable {
        @SerializedName("title")
        private String title;

        @SerializedName("text")
        private String text;

        @SerializedName("images")
        private List<TeaserImage> images;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public List<TeaserImage> getImages() {
            return images;
        }
    }

    @SerializedName("url")
    public String url;

    @SerializedName("teaser")
    public Teaser teaser;
}
