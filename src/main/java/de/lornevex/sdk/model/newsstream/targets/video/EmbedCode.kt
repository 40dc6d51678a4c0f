/*
 * One entry of Video.embedCodes; Gson fills each of its four string fields directly from matching
 * JSON keys.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class EmbedCode(

    @SerializedName("code")
    val code: String,

    @SerializedName("format")
    val format: String,

    @SerializedName("quality")
    val quality: String,

    @SerializedName("target")
    val target: String
)
