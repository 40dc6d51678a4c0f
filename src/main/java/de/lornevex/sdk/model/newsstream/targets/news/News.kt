/*
 * Models one news item that is delivered as a NewsStreamTarget. Its body sits in a list of
 * NewsComponent entries, each carrying titles, text and Images, with a Teaser and extra categories
 * alongside.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * Gson fills each property from the JSON key in its SerializedName, so the JSON key components
 * fills newsComponents. The created and published timestamps stay unparsed strings.
 */
data class News(
    @SerializedName("additional_categories") val additionalCategories: List<AdditionalCategory>,
    @SerializedName("author") val author: String,
    @SerializedName("category") val category: String,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("components") val newsComponents: List<NewsComponent>,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("highlight") val highlight: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("keywords") val keywords: List<String>,
    @SerializedName("locale") val locale: String,
    @SerializedName("published_at") val publishedAt: String,
    @SerializedName("ranking") val ranking: Int,
    @SerializedName("state") val state: String,
    @SerializedName("teaser") val teaser: Teaser,
    @SerializedName("url") val url: String
) : NewsStreamTarget
