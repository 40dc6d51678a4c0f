/*
 * Holds one corner event of a match, which Gson fills from JSON. Each @SerializedName maps a
 * snake_case key to a camelCase property.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * The three elapsed-time fields are nullable, so readers must handle null; time and comment stay
 * raw strings.
 */
data class Corner(
        @SerializedName("club_id") val clubId: Int,
        @SerializedName("comment") val comment: String,
        @SerializedName("id") val id: Int,
        @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
        @SerializedName("match_id") val matchId: Int,
        @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
        @SerializedName("period") val period: Int,
        @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
        @SerializedName("team_id") val teamId: Int,
        @SerializedName("time") val time: String
)
