/*
 * Maps one card event of a match from snake_case JSON keys to Kotlin properties, read through
 * Gson's SerializedName annotations.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * The three elapsed-minute fields are nullable but period is not, so callers must handle a card
 * with no minute; recipientId is read together with recipientType, and match, team and club come
 * as ids.
 */
data class Card(
    @SerializedName("club_id") val clubId: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("id") val id: Int,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
    @SerializedName("match_id") val matchId: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("period") val period: Int,
    @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
    @SerializedName("player_image_url") val playerImageUrl: String,
    @SerializedName("player_position_regular") val playerPositionRegular: String,
    @SerializedName("player_uniform_number") val playerUniformNumber: Int,
    @SerializedName("reason") val reason: String,
    @SerializedName("recipient_id") val recipientId: Int,
    @SerializedName("recipient_type") val recipientType: String,
    @SerializedName("team_id") val teamId: Int,
    @SerializedName("time") val time: String,
    @SerializedName("type") val type: String
)
