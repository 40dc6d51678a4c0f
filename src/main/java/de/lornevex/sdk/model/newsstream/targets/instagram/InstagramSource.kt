/*
 * Holds the media record nested under an Instagram post's source key; Gson maps each snake_case
 * JSON name onto its property.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

/**
 * Only caption is nullable, and timestamp stays a plain string.
 */
data class InstagramSource(
    @SerializedName("caption") val caption: String?,
    @SerializedName("id") val id: String,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("media_url") val mediaUrl: String,
    @SerializedName("permalink") val permalink: String,
    @SerializedName("shortcode") val shortcode: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("timestamp") val timestamp: String
)
