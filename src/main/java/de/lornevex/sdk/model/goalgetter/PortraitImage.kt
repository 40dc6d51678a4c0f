/*
 * Holds four size variants of a portrait image as strings, each read by Gson from its matching
 * key.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class PortraitImage(
    @SerializedName("medium") val medium: String,
    @SerializedName("mini") val mini: String,
    @SerializedName("original") val original: String,
    @SerializedName("small") val small: String
)
