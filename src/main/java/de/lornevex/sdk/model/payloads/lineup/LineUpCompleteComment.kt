/*
 * Holds a match event payload that Gson fills from JSON, pairing a comment text with the teams and
 * the home and away club and team ids.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.match.Team
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Only title is declared nullable; every other property is expected in the JSON under its
 * SerializedName key.
 */
data class LineUpCompleteComment(
    @SerializedName("title") val title: String?,
    @SerializedName("send_as_notification") val sendAsNotification: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("teams") val teams: List<Team>,
    @SerializedName("home_club_id") val homeClubId: Int,
    @SerializedName("away_club_id") val awayClubId: Int,
    @SerializedName("home_team_id") val homeTeamId: Int,
    @SerializedName("away_team_id") val awayTeamId: Int
) : MatchEventPayload
