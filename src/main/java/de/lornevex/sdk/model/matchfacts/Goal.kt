/*
 * Holds one goal event of a match, which Gson fills from snake_case JSON keys. Gson turns the
 * outcome and type strings into GoalOutcome and GoalType constants through the @SerializedName
 * tags on those enums.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * The three elapsed-time fields are nullable, as in Corner; player, assisting player, club and
 * team are plain Int ids, not nested objects.
 */
data class Goal(
        @SerializedName("assisting_player_id") val assistingPlayerId: Int,
        @SerializedName("club_id") val clubId: Int,
        @SerializedName("comment") val comment: String,
        @SerializedName("id") val id: Int,
        @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
        @SerializedName("match_id") val matchId: Int,
        @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
        @SerializedName("outcome") val outcome: GoalOutcome,
        @SerializedName("period") val period: Int,
        @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
        @SerializedName("player_id") val playerId: Int,
        @SerializedName("team_id") val teamId: Int,
        @SerializedName("time") val time: String,
        @SerializedName("type") val type: GoalType
)
