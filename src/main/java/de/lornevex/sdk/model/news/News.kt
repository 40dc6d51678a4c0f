/*
 * Models one news article as Gson maps it from JSON: its category, keywords, locale, timestamps
 * kept as raw strings, a Teaser, and its body as a list of NewsComponent items.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

data class News(

    @SerializedName("id")
    val id: Int,

    @SerializedName("author")
    val author: String = "",

    @SerializedName("category")
    val categoryName: String,

    @SerializedName("category_id")
    val categoryId: Int,

    @SerializedName("components")
    val components: List<NewsComponent>,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("keywords")
    val keywords: List<String>,

    @SerializedName("locale")
    val locale: String,

    @SerializedName("published_at")
    val publishedAt: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("teaser")
    val teaser: Teaser,

    @SerializedName("url")
    val url: String
)
