/*
 * Gson reads a JSON object with medium, mini and small strings into this immutable value.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
