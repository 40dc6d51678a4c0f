/*
 * Wraps an image entry whose only key, medium, holds a Medium.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("medium") val medium: Medium
)
