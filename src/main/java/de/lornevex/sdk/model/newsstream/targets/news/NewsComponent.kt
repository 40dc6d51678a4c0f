/*
 * Holds one section of a news item: a title, a subhead, text plus a separate text_original value,
 * and the images that go with it.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class NewsComponent(
    @SerializedName("images") val images: List<Image>,
    @SerializedName("subhead") val subhead: String,
    @SerializedName("text") val text: String,
    @SerializedName("text_original") val textOriginal: String,
    @SerializedName("title") val title: String
)
