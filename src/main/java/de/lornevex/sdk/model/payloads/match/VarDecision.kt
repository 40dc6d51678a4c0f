/*
 * Holds one video-review decision of a match read by Gson, with the timing fields of a timetable
 * action plus season and tournament ids.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * As in the timetable action, only the three elapsed-minute counters are nullable, and reviewing
 * and eventType are plain strings whose values nothing here limits.
 */
data class VarDecision(
    @SerializedName("comment")
    val comment: String,
    @SerializedName("event_type")
    val eventType: String,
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
    @SerializedName("reviewing")
    val reviewing: String,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("tournament_id")
    val tournamentId: Int
)
