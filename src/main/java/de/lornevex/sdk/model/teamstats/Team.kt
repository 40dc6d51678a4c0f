/*
 * Describes one team in a match as Gson decodes it: alignment, formation, average age, its players
 * and its StatsData block.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class Team(

    @SerializedName("alignment")
    val alignment: String,
    @SerializedName("average_age")
    val averageAge: Double,
    @SerializedName("formation")
    val formation: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("stats")
    val stats: StatsData
)
