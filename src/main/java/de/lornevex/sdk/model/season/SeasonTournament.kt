/*
 * Maps a season-to-tournament entry from JSON through Gson, renaming the JSON keys id and name to
 * seasonId and seasonName.
 */
package de.lornevex.sdk.model.season

import com.google.gson.annotations.SerializedName

/**
 * Besides the season, it carries team and tournament ids plus the tournament handle and name; only
 * seasonName is nullable.
 */
data class SeasonTournament(
        @SerializedName("id")
        val seasonId: Int,
        @SerializedName("name")
        val seasonName: String?,
        @SerializedName("team_id")
        val teamId: Int,
        @SerializedName("tournament_handle")
        val tournamentHandle: String,
        @SerializedName("tournament_id")
        val tournamentId: Int,
        @SerializedName("tournament_name")
        val tournamentName: String
)
