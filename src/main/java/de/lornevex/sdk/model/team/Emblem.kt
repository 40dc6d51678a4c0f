/*
 * Holds an emblem in three size variants (medium, mini and small) as strings that Gson maps by
 * key.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
