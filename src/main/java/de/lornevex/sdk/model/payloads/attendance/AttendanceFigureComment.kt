/*
 * This record has the same id, comment and value keys as AttendanceFigure, plus a title and a
 * send_as_notification flag, all mapped from JSON by Gson.
 */
package de.lornevex.sdk.model.payloads.attendance

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class AttendanceFigureComment(
    @SerializedName("title")
    val title: String,
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("value")
    val value: Int,
) : MatchEventPayload, ActivityPayload
