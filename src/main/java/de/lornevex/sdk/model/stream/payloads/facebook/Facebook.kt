/*
 * Describes one Facebook post as Gson reads it and marks it as a StreamPayload, so it can travel
 * with the other stream payloads. Attachments, comments, likes, sender and privacy come from their
 * own nested classes, and times stay raw strings. Gson fills fields by reflection, so a missing
 * key can leave a non-null property null.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.stream.payloads.StreamPayload

data class Facebook(
    @SerializedName("attachments")
    val attachments: Attachments,
    @SerializedName("comments")
    val comments: Comments,
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("from")
    val from: From,
    @SerializedName("full_picture")
    val fullPicture: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("likes")
    val likes: Likes,
    @SerializedName("message")
    val message: String,
    @SerializedName("picture")
    val picture: String,
    @SerializedName("privacy")
    val privacy: Privacy,
    @SerializedName("status_type")
    val statusType: String,
    @SerializedName("updated_time")
    val updatedTime: String
) : StreamPayload
