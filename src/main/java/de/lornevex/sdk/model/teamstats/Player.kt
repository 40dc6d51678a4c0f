/*
 * Describes one player in a team's statistics payload, read by Gson through the @SerializedName
 * keys, with the player's own figures nested in a Stats object.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Unlike the counts in Offensive, these properties are declared non-null, and data class equality
 * compares all of them, including the nested stats.
 */
data class Player(
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("formation_position")
    val formationPosition: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("position_match")
    val positionMatch: String,
    @SerializedName("position_regular")
    val positionRegular: String,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("status")
    val status: String,
    @SerializedName("uniform_number")
    val uniformNumber: Int
)
