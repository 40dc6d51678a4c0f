/*
 * Pairs a target with a url, built by Gson for each list entry.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

data class VideoLink(
    @SerializedName("target")
    val target: String,
    @SerializedName("url")
    val url: String
)
