/*
 * Holds one Twitter entry that Gson reads from JSON, usable wherever a NewsStreamTarget is
 * expected.
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

data class Twitter(
    @SerializedName("account") val account: Account,
    @SerializedName("external_id") val externalId: String,
    @SerializedName("external_url") val externalUrl: String,
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: Image,
    @SerializedName("image_height") val imageHeight: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_width") val imageWidth: Int,
    @SerializedName("profile_image_url") val profileImageUrl: String,
    @SerializedName("published_at") val publishedAt: String,
    @SerializedName("source") val twitterSource: TwitterSource,
    @SerializedName("type") val type: String,
    @SerializedName("video_url") val videoUrl: String?
    ) : NewsStreamTarget
