package de.lornevex.sdk.model.payloads.substitution

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload
import de.lornevex.sdk.model.payloads.goal.PlayerPortraitImage

/**
 * Object description for substitution event
 */
data class Substitution(
        @SerializedName("id")
        val id: Int,

        @SerializedName("comment")
        val comment: String,

        @SerializedName("replacing_player_id")
        val replacingPlayerId: Int,

        @SerializedName("original_player_id")
        val originalPlayerId: Int,

        @SerializedName("original_player_position")
        val originalPlayerPosition: String,

        @SerializedName("replacing_player_position")
        val replacingPlayerPosition: String,

        @SerializedName("replacing_player_regular_position")
        val replacingPlayerRegularPosition: String,

        @SerializedName("original_player_firstname")
        val originalPlayerFirstname: String?,

        @SerializedName("original_player_lastname")
        val originalPlayerLastname: String?,

        @SerializedName("replacing_player_firstname")
        val replacingPlayerFirstname: String?,

        @SerializedName("replacing_player_lastname")
        val replacingPlayerLastname: String?,

        @SerializedName("original_player_uniform_number")
        val originalPlayerUniformNumber: Int,

        @SerializedName("replacing_player_uniform_number")
        val replacingPlayerUniformNumber: Int,

        @SerializedName("replacing_player_portrait_image_url")
        val replacingPlayerImageUrl: String,

        @SerializedName("replacing_player_portrait_image")
        val replacingPlayerImage: PlayerPortraitImage,

        @SerializedName("original_player_portrait_image_url")
        val originalPlayerImageUrl: String,

        @SerializedName("original_player_portrait_image")
        val originalPlayerImage: PlayerPortraitImage,

        @SerializedName("team_id")
        val teamId: Int,

        @SerializedName("club_id")
        val clubId: Int,

        @SerializedName("period")
        val period: Int,

        @SerializedName("minutes_elapsed")
        val minutesElapsed: Int?,

        @SerializedName("period_minutes_elapsed")
        val periodMinutesElapsed: Int?,

        @SerializedName("injury_time_elapsed")
        val injuryTimeElapsed: Int?,

        @SerializedName("home_club_id")
        val homeClubId: Int,

        @SerializedName("away_club_id")
        val awayClubId: Int,

        @SerializedName("home_team_id")
        val homeTeamId: Int,

        @SerializedName("away_team_id")
        val awayTeamId: Int,

        @SerializedName("match_id")
        val matchId: Int,

        @SerializedName("club_emblem_url")
        val clubLogoUrl: String?
) : ActivityPayload, MatchEventPayload
