package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

// Basic info for individual players
data class Player(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("formation_position") val formationPosition: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("position_match") val positionMatch: String,
    @SerializedName("position_regular") val positionRegular: String,
    @SerializedName("status") val status: PlayerStatus,
    @SerializedName("uniform_number") val uniformNumber: Int,
    @SerializedName("portrait_image_url") val portraitImageUrl: String?
)
