/*
 * Holds the url found under an Image's medium key.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

data class Medium(
    @SerializedName("url") val url: String
)
