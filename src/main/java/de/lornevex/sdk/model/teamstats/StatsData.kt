/*
 * Groups a team's statistics into defensive, foul, general and offensive sections decoded by Gson,
 * plus an integer score.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class StatsData(

    @SerializedName("defensive")
    val defensive: Defensive,
    @SerializedName("foul")
    val foul: Foul,
    @SerializedName("general")
    val general: General,
    @SerializedName("offensive")
    val offensive: Offensive,
    @SerializedName("score")
    val score: Int
)
