/*
 * Carries every field of VarDecision plus a title and a send_as_notification flag. The two are
 * separate data classes, not one extending the other, and both implement the same two payload
 * interfaces, so Gson decodes each one on its own.
 */
package de.lornevex.sdk.model.payloads.vardecision

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class VarDecisionComment(
    @SerializedName("title") val title: String,
    @SerializedName("send_as_notification") val sendAsNotification: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("reviewing") val reviewing: Review,
    @SerializedName("period") val period: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
) : MatchEventPayload, ActivityPayload
