/*
 * Holds one player's scoring statistics decoded from JSON by Gson, each property bound to its
 * snake_case key, with the club and portrait image decoded into nested classes.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without this constructor, so a missing key leaves an Int at zero and a
 * reference null despite non-null types; nickname, typed Any, takes whichever JSON type arrives.
 */
data class Player(
    @SerializedName("assists") val assists: Int,
    @SerializedName("club") val club: Club,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("goals") val goals: Int,
    @SerializedName("goals_away") val goalsAway: Int,
    @SerializedName("goals_head") val goalsHead: Int,
    @SerializedName("goals_home") val goalsHome: Int,
    @SerializedName("goals_inside_box") val goalsInsideBox: Int,
    @SerializedName("goals_left") val goalsLeft: Int,
    @SerializedName("goals_outside_box") val goalsOutsideBox: Int,
    @SerializedName("goals_right") val goalsRight: Int,
    @SerializedName("goals_today") val goalsToday: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickname: Any,
    @SerializedName("penalty_shots_scored") val penaltyShotsScored: Int,
    @SerializedName("portrait_image") val portraitImage: PortraitImage,
    @SerializedName("portrait_image_url") val portraitImageUrl: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("team_id") val teamId: Int
)
