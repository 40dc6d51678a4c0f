/*
 * Carries three size variants of a stream cover as strings, which Gson reads from the keys small,
 * medium and large.
 */
package de.lornevex.sdk.model.streams

import com.google.gson.annotations.SerializedName

data class Cover(
    @SerializedName("small")
    val small: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("large")
    val large: String,
)
