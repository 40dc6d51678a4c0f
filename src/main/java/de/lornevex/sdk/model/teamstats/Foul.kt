/*
 * Holds seven disciplinary counts for a team, which Gson reads from snake_case JSON keys into
 * camelCase properties.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Every count is a nullable Int, so callers must handle null when a key is absent.
 */
data class Foul(
    @SerializedName("fouls_committed")
    val foulsCommitted: Int?,

    @SerializedName("fouls_suffered")
    val foulsSuffered: Int?,

    @SerializedName("handballs")
    val handballs: Int?,

    @SerializedName("red_cards")
    val redCards: Int?,

    @SerializedName("sent_offs")
    val sentOffs: Int?,

    @SerializedName("yellow_cards")
    val yellowCards: Int?,

    @SerializedName("yellow_red_cards")
    val yellowRedCards: Int?
)
