/*
 * Maps one match corner event from JSON via Gson, with Card's timing fields but no player data.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Only the three minute fields are nullable; period and time are declared non-null.
 */
data class Corner(
    @SerializedName("club_id") val clubId: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("id") val id: Int,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
    @SerializedName("match_id") val matchId: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("period") val period: Int,
    @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
    @SerializedName("team_id") val teamId: Int,
    @SerializedName("time") val time: String
)
