/*
 * One Serializable section of a news article as read by Gson: title, subhead, the text stored
 * under "text_original" and a list of images, each with a URL and a description.
 */
package de.rensavo.hsv.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsComponent implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("subhead")
    public String subhead;

    @SerializedName("text_original")
    public String originalText;

    @SerializedName("images")
    public List<Image> images;

    public class Image implements Serializable {

        @SerializedName("url")
        public String url;

        @SerializedName("description")
        public String description;
    }
}
