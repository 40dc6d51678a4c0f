/*
 * Gson model of a news teaser, holding its title, text, original text and images.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

data class Teaser(
    @SerializedName("images") val images: List<Image>,
    @SerializedName("text") val text: String,
    @SerializedName("text_original") val textOriginal: String,
    @SerializedName("title") val title: String
)
