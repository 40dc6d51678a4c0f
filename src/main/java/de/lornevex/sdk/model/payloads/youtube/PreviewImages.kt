/*
 * Holds three image strings, large, medium and thumbnail, which Gson fills from a nested JSON
 * object.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

data class PreviewImages(
    @SerializedName("large")
    val large: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("thumbnail")
    val thumbnail: String
)
