/*
 * Top-level Gson result for one match, linking each team's statistics to the match, season and
 * tournament ids.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class TeamStats(

    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("teams")
    val teams: List<Team>,
    @SerializedName("tournament_id")
    val tournamentId: Int
)
