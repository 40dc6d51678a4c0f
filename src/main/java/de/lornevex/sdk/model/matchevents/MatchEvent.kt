/*
 * Gson-mapped record of one match event, tagged with match, season and tournament ids, with the
 * event's details carried in a MatchEventPayload.
 */
package de.lornevex.sdk.model.matchevents

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.MatchEventPayload

data class MatchEvent(
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("tournament_id")
    val tournamentId: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("event_type")
    val eventType: MatchEventPayload
)
