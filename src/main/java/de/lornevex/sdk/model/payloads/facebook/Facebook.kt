/*
 * Models a Facebook post as an ActivityPayload, with Gson mapping each snake_case JSON key onto a
 * camelCase property through @SerializedName. Attachments, comments, likes and privacy are read
 * into their own nested data classes, while both timestamps stay raw strings that nothing here
 * parses.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Every property is non-null in Kotlin, but Gson fills them by reflection, so a key missing from
 * the JSON can still leave one null at runtime.
 */
data class Facebook(@SerializedName("attachments") val attachments: Attachments,
                    @SerializedName("comments") val comments: Comments,

                    /**
                     * The post creation time.
                     */
                    @SerializedName("created_time") val createdTime: String,
                    @SerializedName("from") val from: From,
                    @SerializedName("full_picture") val fullPicture: String,
                    @SerializedName("icon") val icon: String,

                    /**
                     * The ID of the post.
                     */
                    @SerializedName("id") val id: String,
                    @SerializedName("likes") val likes: Likes,

                    /**
                     * The message of the post.
                     */
                    @SerializedName("message") val message: String,

                    /**
                     * The URL of the post's picture.
                     */
                    @SerializedName("picture") val picture: String,
                    @SerializedName("privacy") val privacy: Privacy,
                    @SerializedName("status_type") val statusType: String,
                    @SerializedName("updated_time") val updatedTime: String) : ActivityPayload
