/*
 * Three preview image strings; its third key is "thumbnail" where CoverImage uses "small".
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class PreviewImages(

    @SerializedName("large")
    val large: String,

    @SerializedName("medium")
    val medium: String,

    @SerializedName("thumbnail")
    val thumbnail: String
)
