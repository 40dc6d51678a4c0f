/*
 * Gson model for one activity entry, combining nested Account, Image and Audience objects with a
 * type and payload from the payloads package. Every property is nullable, so a JSON key that is
 * absent simply leaves its property null.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.ActivityType

/**
 * The JSON key source is read into payload rather than a property named source, and image data can
 * arrive both as a nested Image object and as flat image_url, image_width and image_height fields.
 */
data class Activity(

    @SerializedName("external_id")
    val externalId: String?,

    @SerializedName("external_url")
    val externalUrl: String?,

    @SerializedName("image")
    val image: Image?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("image_width")
    val imageWidth: Int?,

    @SerializedName("image_height")
    val imageHeight: Int?,

    @SerializedName("profile_image_url")
    val profileImageUrl: String?,

    @SerializedName("published_at")
    val publishedAt: String?,

    @SerializedName("type")
    val type: ActivityType?,

    @SerializedName("source")
    val payload: ActivityPayload?,

    @SerializedName("account")
    val account: Account?,

    @SerializedName("video_url")
    val videoUrl: String?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("audiences")
    val audiences: List<Audience>?,

    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean?,

    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,

    @SerializedName("injury_minutes_elapsed")
    val injuryMinutesElapsed: Int?
)
