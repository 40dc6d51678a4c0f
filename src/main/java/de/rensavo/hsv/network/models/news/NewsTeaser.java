/*
 * Serializable Gson model of a news teaser with an optional title, text and image list, where each
 * image carries only a URL. Each of these may be absent and read as null.
 */
package de.rensavo.hsv.network.models.news;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsTeaser implements Serializable {

    @Nullable
    @SerializedName("title")
    public String title;

    @Nullable
    @SerializedName("text")
    public String text;

    @Nullable
    @SerializedName("images")
    public List<TeaserImage> images;

    public static class TeaserImage implements Serializable {

        @Nullable
        @SerializedName("url")
        public String url;
    }
}
