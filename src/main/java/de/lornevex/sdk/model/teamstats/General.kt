/*
 * Holds one team's general match statistics, read from JSON by Gson, where each SerializedName
 * annotation maps a snake_case key to its camelCase property.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing from the JSON, or set to null there, leaves
 * that property null, and callers must handle null before using a value.
 */
data class General (

    @SerializedName("accurate_passes_back_zone_in_percentage") val accuratePassesBackZoneInPercentage : Float?,
    @SerializedName("accurate_passes_fwd_zone_in_percentage") val accuratePassesFwdZoneInPercentage : Float?,
    @SerializedName("accurate_passes_in_percentage") val accuratePassesInPercentage : Float?,
    @SerializedName("balls_touched") val ballsTouched : Int?,
    @SerializedName("duels") val duels : Int?,
    @SerializedName("duels_lost") val duelsLost : Int?,
    @SerializedName("duels_won") val duelsWon : Int?,
    @SerializedName("duels_won_in_percentage") val duelsWonInPercentage : Float?,
    @SerializedName("fifty_fifty") val fiftyFifty : Int?,
    @SerializedName("passes") val passes : Int?,
    @SerializedName("possession") val possession : Float?,
    @SerializedName("put_through") val putThrough : Int?,
    @SerializedName("successful_fifty_fifty") val successfulFiftyFifty : Int?,
    @SerializedName("successful_put_through") val successfulPutThrough : Int?
)
