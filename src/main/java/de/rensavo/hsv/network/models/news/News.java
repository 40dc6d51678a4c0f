/*
 * Serializable Gson model of a news article: id, link, creation time, category id and name, an
 * optional teaser and the ordered body components from the "components" key. Only the teaser is
 * marked as possibly null.
 */
package de.rensavo.hsv.network.models.news;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class News implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    @SerializedName("created_at")
    public DateTime createdAt;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("category")
    public String category;

    @Nullable
    @SerializedName("teaser")
    public NewsTeaser teaser;

    @SerializedName("components")
    public List<NewsComponent> components;

}
