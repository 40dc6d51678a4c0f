/*
 * Gson model for the overall section of the top-stats payload. It holds four ranked lists, each
 * bound by @SerializedName to its snake_case JSON key.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

data class Overall(
    @SerializedName("accurate_passes_in_percentage")
    val accuratePassesInPercentage: List<AccuratePassesInPercentage>,
    @SerializedName("duels_won_in_percentage")
    val duelsWonInPercentage: List<DuelsWonInPercentage>,
    @SerializedName("shots")
    val shots: List<Shot>,
    @SerializedName("touches")
    val touches: List<Touch>
)
