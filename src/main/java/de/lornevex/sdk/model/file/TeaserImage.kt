/*
 * Gson maps a teaser image's URL together with its integer width and height.
 */
package de.lornevex.sdk.model.file

import com.google.gson.annotations.SerializedName

data class TeaserImage(
    @SerializedName("height")
    val height: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
