/*
 * Holds three defensive counts read from JSON; each is a nullable Int, so an absent key leaves
 * null.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class Defensive(
    @SerializedName("ball_recovery")
    val ballRecovery: Int?,

    @SerializedName("opponent_woodwork_hits")
    val opponentWoodworkHits: Int?,

    @SerializedName("saves")
    val saves: Int?
)
