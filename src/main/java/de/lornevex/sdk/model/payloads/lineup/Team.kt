/*
 * Gson-bound model of one team in a lineup payload, combining its club, matchday, score,
 * liveticker, formation and player list.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

/**
 * Only nickname is declared nullable, but Gson sets fields reflectively, so a key missing from the
 * JSON can still leave other fields null.
 */
data class Team(
    @SerializedName("alignment")
    val alignment: Alignment,
    @SerializedName("club")
    val club: Club,
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lineup_complete")
    val lineupComplete: Boolean,
    @SerializedName("liveticker")
    val liveTicker: Liveticker,
    @SerializedName("matchday")
    val matchDay: Matchday,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("score")
    val score: Score,
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("formation")
    val formation: Int
)
