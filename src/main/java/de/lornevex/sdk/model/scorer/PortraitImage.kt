/*
 * Gson model of a player's portrait as four string variants: original plus medium, mini and small.
 */
package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

data class PortraitImage(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("original")
    val original: String,
    @SerializedName("small")
    val small: String
)
