/*
 * A card is held as one flat, Gson-mapped record that can be used as both an activity and a match
 * event payload. The record combines the card's type, reason and comment, its recipient, the
 * player's details, the match timing, and the home and away club and team ids.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Only the player names, player image URL, logo URL and the three elapsed-time counts are
 * nullable. The property clubLogoUrl reads the JSON key club_emblem_url, so the annotation's key,
 * not the property name, must match the incoming JSON.
 */
data class Card(
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("recipient_type")
    val recipientType: String,
    @SerializedName("recipient_id")
    val recipientId: Int,
    @SerializedName("type")
    val type: CardType,
    @SerializedName("reason")
    val reason: CardReason,
    @SerializedName("player_firstname")
    val playerFirstname: String?,
    @SerializedName("player_lastname")
    val playerLastname: String?,
    @SerializedName("player_nickname")
    val playerNickname: String?,
    @SerializedName("player_uniform_number")
    val playerUniformNumber: Int,
    @SerializedName("player_position_regular")
    val playerPositionRegular: String,
    @SerializedName("player_image_url")
    val playerImageUrl: String?,
    @SerializedName("period")
    val period: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
    @SerializedName("away_club_id")
    val awayClubId: Int,
    @SerializedName("away_team_id")
    val awayTeamId: Int,
    @SerializedName("home_club_id")
    val homeClubId: Int,
    @SerializedName("home_team_id")
    val homeTeamId: Int,
    @SerializedName("club_emblem_url")
    val clubLogoUrl: String?,
) : ActivityPayload, MatchEventPayload
