/*
 * Holds one goal from a match payload as Gson reads it, with SerializedName binding each
 * snake_case JSON key to a camelCase property; the outcome is read into GoalOutcome rather than
 * kept as plain text.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.goal.GoalOutcome

/**
 * Only the three minute counts are nullable Ints, so callers must handle null for those values.
 */
data class Goal(
    @SerializedName("assisting_player_id")
    val assistingPlayerId: Int,
    @SerializedName("club_id")
    val clubId: Int,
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
    @SerializedName("outcome")
    val outcome: GoalOutcome,
    @SerializedName("period")
    val period: Int,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("player_id")
    val playerId: Int,
    @SerializedName("team_id")
    val teamId: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("type")
    val type: String
)
