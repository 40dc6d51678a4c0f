/*
 * Holds one match substitution as Gson reads it from JSON: the player taken off and the one
 * brought on, each by id and position, with club, team and match ids and the period and clock of
 * the change.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Only the three elapsed-minute counts are nullable, so they may be absent; time stays a raw
 * string.
 */
data class Substitution(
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
    @SerializedName("original_player_id")
    val originalPlayerId: Int,
    @SerializedName("original_player_position")
    val originalPlayerPosition: String,
    @SerializedName("period")
    val period: Int,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("replacing_player_id")
    val replacingPlayerId: Int,
    @SerializedName("replacing_player_position")
    val replacingPlayerPosition: String,
    @SerializedName("replacing_player_regular_position")
    val replacingPlayerRegularPosition: String,
    @SerializedName("team_id")
    val teamId: Int,
    @SerializedName("time")
    val time: String
)
