/*
 * Matchday page component as Gson reads it. The "type" key selects heading, text or gallery. The
 * "html" key lands in originalText, and "images" becomes a list of Image entries, each with a url
 * and an external landing page url.
 */
package de.rallalor.core.api.models.network.matchday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PageComponent implements Serializable {

    @SerializedName("type") public Type type;
    @SerializedName("images") public List<Image> images;
    @SerializedName("html") public String originalText;

    public enum Type implements Serializable {
        @SerializedName("heading") HEADING,
        @SerializedName("text") TEXT,
        @SerializedName("gallery") GALLERY
    }

    public class Image implements Serializable {

        @SerializedName("external_landing_page_url") public String externalLandingPageUrl;
        @SerializedName("url") public String url;
    }
}
