/*
 * Gson model of one player's figures: counts as Int and rates as Double, all read from JSON with
 * nothing computed in Kotlin.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

/**
 * Percentage fields are read as sent, not derived from the matching counts here. assistsForGoals
 * is typed Any, so its runtime type follows the JSON value.
 */
data class Stats(
    @SerializedName("accurate_passes_in_percentage")
    val accuratePassesInPercentage: Double,
    @SerializedName("assists_for_goals")
    val assistsForGoals: Any,
    @SerializedName("assists_for_shots_on_goal")
    val assistsForShotsOnGoal: Int,
    @SerializedName("duels")
    val duels: Int,
    @SerializedName("duels_won")
    val duelsWon: Int,
    @SerializedName("duels_won_in_percentage")
    val duelsWonInPercentage: Double,
    @SerializedName("fouls")
    val fouls: Int,
    @SerializedName("goals")
    val goals: Int,
    @SerializedName("offsides")
    val offsides: Int,
    @SerializedName("passes")
    val passes: Int,
    @SerializedName("shots")
    val shots: Int,
    @SerializedName("touches")
    val touches: Int
)
