/*
 * Holds a team's offensive match counts as Gson reads them from JSON, with each @SerializedName
 * mapping a snake_case key onto its camelCase property.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable Int, so a key that is missing or null in the payload leaves that
 * count null, and callers must tell null apart from zero. The left and right splits for corners
 * and crosses arrive as their own keys and are not worked out from the totals here.
 */
data class Offensive(
    @SerializedName("clear_cut_chance_shots")
    val clearCutChanceShots: Int?,
    @SerializedName("corner_kicks")
    val cornerKicks: Int?,
    @SerializedName("corner_kicks_left")
    val cornerKicksLeft: Int?,
    @SerializedName("corner_kicks_right")
    val cornerKicksRight: Int?,
    @SerializedName("crosses")
    val crosses: Int?,
    @SerializedName("crosses_left")
    val crossesLeft: Int?,
    @SerializedName("crosses_right")
    val crossesRight: Int?,
    @SerializedName("freekicks")
    val freekicks: Int?,
    @SerializedName("offsides")
    val offsides: Int?,
    @SerializedName("penalty_shots")
    val penaltyShots: Int?,
    @SerializedName("shots")
    val shots: Int?,
    @SerializedName("shots_foot_inside_box")
    val shotsFootInsideBox: Int?,
    @SerializedName("shots_foot_outside_box")
    val shotsFootOutsideBox: Int?,
    @SerializedName("shots_header")
    val shotsHeader: Int?,
    @SerializedName("shots_inside_box")
    val shotsInsideBox: Int?,
    @SerializedName("shots_on_goal")
    val shotsOnGoal: Int?,
    @SerializedName("shots_outside_box")
    val shotsOutsideBox: Int?,
    @SerializedName("woodwork_hits")
    val woodworkHits: Int?
)
