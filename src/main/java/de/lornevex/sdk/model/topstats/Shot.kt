/*
 * Gson model of one player entry in the shots list. It holds identity, positions, shirt number and
 * status, plus a nested Stats object with the figures.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

/**
 * nickname is typed Any, so Gson picks its runtime type from whatever JSON value appears, such as
 * a string.
 */
data class Shot(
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
    val nickname: Any,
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
