/*
 * Pairs a link target with its URL, as read by Gson.
 */
package de.lornevex.sdk.model.payloads.video

import com.google.gson.annotations.SerializedName

data class VideoLink(
    @SerializedName("target")
    val target: String,
    @SerializedName("url")
    val url: String
)
