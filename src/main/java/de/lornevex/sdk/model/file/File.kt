/*
 * Gson maps a file entry with its handle, locale, keywords and URL. An absent or null teaser_image
 * leaves teaserImage null.
 */
package de.lornevex.sdk.model.file

import com.google.gson.annotations.SerializedName

data class File(
    @SerializedName("handle")
    val handle: String,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("teaser_image")
    val teaserImage: TeaserImage?,
    @SerializedName("url")
    val url: String
)
