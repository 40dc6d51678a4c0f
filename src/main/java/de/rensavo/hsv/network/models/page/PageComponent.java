/*
 * One Serializable block of a content page as read by Gson: its type, the markup from the "html"
 * key stored as originalText, and a list of image URLs.
 */
package de.rensavo.hsv.network.models.page;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PageComponent implements Serializable {

    @SerializedName("type")
    public Type type;

    @SerializedName("html")
    public String originalText;

    @SerializedName("images")
    public List<Image> images;

    /**
     * Gson maps the lowercase JSON values "heading", "text" and "gallery" to these constants. An
     * unlisted value leaves the type field null.
     */
    public enum Type implements Serializable {
        @SerializedName("heading")
        HEADING,
        @SerializedName("text")
        TEXT,
        @SerializedName("gallery")
        GALLERY;
    }

    public class Image implements Serializable {

        @SerializedName("url")
        public String url;

    }
}
