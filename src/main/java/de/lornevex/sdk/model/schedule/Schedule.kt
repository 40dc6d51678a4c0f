/*
 * Gson maps each snake_case JSON key named in @SerializedName onto its camelCase property.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

/**
 * Lists a schedule's divisions and names the season and tournament it belongs to by id.
 */
data class Schedule(
    @SerializedName("divisions")
    val divisions: List<Division>,
    @SerializedName("number_of_rounds")
    val numberOfRounds: Int,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("season_name")
    val seasonName: String,
    @SerializedName("tournament_handle")
    val tournamentHandle: String,
    @SerializedName("tournament_id")
    val tournamentId: Int,
    @SerializedName("tournament_name")
    val tournamentName: String
)
