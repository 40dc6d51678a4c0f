/*
 * Groups four Size values, each read by Gson from its own JSON key; the large key fills the field
 * named size.
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName

data class Sizes(
    @SerializedName("large") val size: Size,
    @SerializedName("medium") val medium: Size,
    @SerializedName("small") val small: Size,
    @SerializedName("thumb") val thumb: Size
)
