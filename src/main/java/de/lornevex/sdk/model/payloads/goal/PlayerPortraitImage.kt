/*
 * Holds four size variants of a player portrait as strings, each read by Gson from its same-named
 * key.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

data class PlayerPortraitImage(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("original")
    val original: String,
    @SerializedName("small")
    val small: String
)
