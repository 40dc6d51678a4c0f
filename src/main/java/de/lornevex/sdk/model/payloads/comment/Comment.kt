/*
 * Holds a free-text match comment decoded by Gson, with each property bound to its snake_case JSON
 * key through @SerializedName, so Kotlin names can change without touching the wire format.
 */
package de.lornevex.sdk.model.payloads.comment

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * One parsed instance can serve as either an ActivityPayload or a MatchEventPayload; only title
 * and the three elapsed-time fields are declared nullable.
 */
data class Comment(
    @SerializedName("title")
    val title: String?,
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("period")
    val period: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
) : ActivityPayload, MatchEventPayload
