/*
 * Holds a video's preview image URLs in three sizes, which Gson reads from the matching JSON keys.
 */
package de.lornevex.sdk.model.payloads.video

import com.google.gson.annotations.SerializedName

data class PreviewImages(
    @SerializedName("large")
    val large: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("thumbnail")
    val thumbnail: String
)
