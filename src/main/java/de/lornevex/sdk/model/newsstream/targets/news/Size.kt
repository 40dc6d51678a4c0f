/*
 * Groups three string variants of an image, read from the JSON keys large, medium and small.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("large") val large: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("small") val small: String
)
