/*
 * Describes one source by format, quality and url, and Gson builds one for each list entry.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

data class VideoSource(
    @SerializedName("format")
    val format: String,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("url")
    val url: String
)
