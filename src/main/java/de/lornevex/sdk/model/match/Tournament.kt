package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

/**
 * @param handle Handle of the tournament
 * @param id ID of the tournament
 * @param logo Logo of the tournament
 * @param name Name of the tournament
 * @param numberOfRounds Number of rounds
 * @param seasonsLink Link to the seasons of this tournament
 */
data class Tournament(
    @SerializedName("handle") val handle: String,
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: Logo,
    @SerializedName("name") val name: String,
    @SerializedName("number_of_rounds") val numberOfRounds: Int,
    @SerializedName("seasons_link") val seasonsLink: String
)
