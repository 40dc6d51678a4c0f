/*
 * Holds one substitution record read from JSON by Gson, where each SerializedName key maps to one
 * property. The record pairs the player leaving (original_*) with the player coming on
 * (replacing_*), and ties the event to its match, club and team by id.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * Only the three elapsed-minute counts are nullable, so a record may carry no minute while still
 * having its period and time string. Gson fills the fields by reflection rather than through this
 * constructor, so a JSON key that is missing still leaves a non-null-typed property null.
 */
data class Substitution(
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("replacing_player_firstname")
    val replacingPlayerFirstname: String,
    @SerializedName("replacing_player_lastname")
    val replacingPlayerLastname: String,
    @SerializedName("replacing_player_nickname")
    val replacingPlayerNickname: String,
    @SerializedName("original_player_firstname")
    val originalPlayerFirstname: String,
    @SerializedName("original_player_lastname")
    val originalPlayerLastname: String,
    @SerializedName("original_player_nickname")
    val originalPlayerNickname: String,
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
