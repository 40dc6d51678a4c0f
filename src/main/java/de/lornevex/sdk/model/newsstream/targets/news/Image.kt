/*
 * Describes one picture of a news component: credit and description text, width and height, an
 * Orientation value and a Size with three string variants.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.news.Orientation

data class Image(
    @SerializedName("copyright") val copyright: String,
    @SerializedName("description") val description: String,
    @SerializedName("height") val height: Int,
    @SerializedName("orientation") val orientation: Orientation,
    @SerializedName("size") val size: Size,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int
)
