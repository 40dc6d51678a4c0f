/*
 * Gson fills three emblem image strings, one for each size key: medium, mini and small.
 */
package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
