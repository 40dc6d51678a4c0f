/*
 * Gson model of one player entry: goal, assist and point counts, names, rank, team id, the
 * player's club and portrait image.
 */
package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

/**
 * Each property is filled from the JSON key in its SerializedName, so portrait_image and team_id
 * map to camelCase names; Gson does not check Kotlin nullability, so a missing key can leave a
 * non-null field null.
 */
data class Player(
    @SerializedName("assists")
    val assists: Int,
    @SerializedName("club")
    val club: Club,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("goals")
    val goals: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("points")
    val points: Int,
    @SerializedName("portrait_image")
    val portraitImage: PortraitImage,
    @SerializedName("portrait_image_url")
    val portraitImageUrl: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("team_id")
    val teamId: Int
)
