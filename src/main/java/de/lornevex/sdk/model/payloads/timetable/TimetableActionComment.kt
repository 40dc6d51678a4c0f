/*
 * Carries a timetable action comment decoded by Gson from JSON. It shares the id, comment, type,
 * period, timing, club and team id keys with TimetableAction. It adds an optional title and a
 * notification flag, and has no emblem URLs or final scores.
 */
package de.lornevex.sdk.model.payloads.timetable

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * title may be null. sendAsNotification is a non-null Boolean, unlike the nullable timing counters
 * below.
 */
data class TimetableActionComment (
    @SerializedName("title") val title: String?,
    @SerializedName("send_as_notification") val sendAsNotification: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("type") val type: TimetableActionType,
    @SerializedName("match_summary_text") val matchSummaryText: String?,
    @SerializedName("period") val period: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
    @SerializedName("home_club_id") val homeClubId: Int,
    @SerializedName("away_club_id") val awayClubId: Int,
    @SerializedName("home_team_id") val homeTeamId: Int,
    @SerializedName("away_team_id") val awayTeamId: Int
) : MatchEventPayload, ActivityPayload
