/*
 * Holds one timed match action read by Gson, with each property tied to its snake_case JSON key.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Only the three elapsed-minute fields are nullable, so they may be absent or JSON null, while
 * time stays an unparsed string.
 */
data class TimetableAction(
    @SerializedName("comment")
    val comment: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period")
    val period: Int,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("regular_period_duration")
    val regularPeriodDuration: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("type")
    val type: String
)
