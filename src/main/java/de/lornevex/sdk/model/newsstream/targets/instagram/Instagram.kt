/*
 * Models one Instagram post as a NewsStreamTarget, so it can be used wherever that type is
 * expected. Gson builds it from JSON and nests Account, Image and InstagramSource objects under
 * the keys account, image and source.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * The JSON key source fills instagramSource; only the image URLs, profile image URL and video URL
 * are nullable here.
 */
data class Instagram(
    @SerializedName("account") val account: Account,
    @SerializedName("external_id") val externalId: String,
    @SerializedName("external_url") val externalUrl: String,
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: Image,
    @SerializedName("image_height") val imageHeight: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_width") val imageWidth: Int,
    @SerializedName("profile_image_url") val profileImageUrl: String?,
    @SerializedName("published_at") val publishedAt: String,
    @SerializedName("source") val instagramSource: InstagramSource,
    @SerializedName("type") val type: String,
    @SerializedName("video_url") val videoUrl: String?,
) : NewsStreamTarget
