/*
 * Holds one embed entry parsed by Gson, each property bound to its JSON key through
 * SerializedName.
 */
package de.lornevex.sdk.model.payloads.youtube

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
