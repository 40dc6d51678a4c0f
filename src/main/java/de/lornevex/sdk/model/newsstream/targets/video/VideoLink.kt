/*
 * One entry of Video.videoLinks, pairing a target string with a url string.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class VideoLink(

    @SerializedName("target")
    val target: String,

    @SerializedName("url")
    val url: String
)
