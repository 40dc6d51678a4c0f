package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * The team field uses de.lornevex.sdk.model.match.Team, not this package's Team. The full name
 * keeps the two apart.
 */
data class TeamLineUpComplete(
    @SerializedName("id") val id: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("team") val team: de.lornevex.sdk.model.match.Team,
    @SerializedName("home_club_id") val homeClubId: Int,
    @SerializedName("away_club_id") val awayClubId: Int,
    @SerializedName("home_team_id") val homeTeamId: Int,
    @SerializedName("away_team_id") val awayTeamId: Int
) : ActivityPayload, MatchEventPayload
