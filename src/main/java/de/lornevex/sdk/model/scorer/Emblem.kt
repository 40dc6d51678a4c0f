/*
 * Gson model holding three sized variants of a club emblem as strings.
 */
package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
