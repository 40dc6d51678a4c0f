/*
 * Gson maps one team row of the fairness table, holding its club, rank, points and card counts.
 */
package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

/**
 * Because nickname is typed Any, Gson stores whatever JSON value arrives there: a String, a Double
 * for numbers, a Map, or null.
 */
data class Team(
    @SerializedName("club")
    val club: Club,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: Any,
    @SerializedName("points")
    val points: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("red_cards")
    val redCards: Int,
    @SerializedName("yellow_cards")
    val yellowCards: Int,
    @SerializedName("yellow_red_cards")
    val yellowRedCards: Int
)
