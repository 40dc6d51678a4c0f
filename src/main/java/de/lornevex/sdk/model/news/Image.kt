/*
 * Describes one image as Gson reads it from JSON, each field bound to its key by @SerializedName,
 * with the per-resolution URLs grouped in Size.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

data class Image(

    @SerializedName("copyright")
    val copyright: String = "",

    @SerializedName("description")
    val description: String,

    @SerializedName("height")
    val height: Int,

    @SerializedName("size")
    val size: Size,

    @SerializedName("url")
    val url: String,

    @SerializedName("width")
    val width: Int,

    @SerializedName("orientation")
    var orientation: Orientation
)
