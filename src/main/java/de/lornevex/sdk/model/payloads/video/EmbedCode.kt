/*
 * Holds one embed snippet for a video, which Gson fills from the matching JSON keys.
 */
package de.lornevex.sdk.model.payloads.video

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
