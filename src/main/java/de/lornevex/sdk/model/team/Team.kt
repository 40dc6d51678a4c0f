/*
 * Groups a team's club, colors, image and name with its officials and players, each filled by Gson
 * from the matching JSON key.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("club")
    val club: Club,

    @SerializedName("colors")
    val colors: Colors,

    @SerializedName("image")
    val image: Image,

    @SerializedName("name")
    val name: String,

    @SerializedName("officials")
    val officials: List<Official>,

    @SerializedName("players")
    val players: List<Player>
)
