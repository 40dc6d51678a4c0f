/*
 * Joins the comment fields title and send_as_notification with the team fields of a corner, so one
 * Gson-decoded object carries both a notifiable text and the team it concerns.
 */
package de.lornevex.sdk.model.payloads.corner

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Unlike Corner, no club emblem URL is mapped here; Gson binds by key name, not position, so
 * property order does not affect parsing but does fix the constructor and componentN order.
 */
data class CornerComment(
    @SerializedName("title")
    val title: String?,
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("team_id")
    val teamId: Int,
    @SerializedName("team_name")
    val teamName: String,
    @SerializedName("team_nickname")
    val teamNickname: String,
    @SerializedName("period")
    val period: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
) : MatchEventPayload, ActivityPayload
