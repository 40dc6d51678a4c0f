/*
 * Holds one substitution event from a match, read from JSON whose snake_case keys are bound to the
 * Kotlin properties by Gson's SerializedName annotations. The class implements both
 * MatchEventPayload and ActivityPayload, so the same object can be passed wherever either type is
 * expected.
 */
package de.lornevex.sdk.model.payloads.substitution

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Only title and the three elapsed-time fields are nullable; the rest are declared non-null.
 * Player data comes in pairs, an original and a replacing player, each with a position. The home
 * and away club and team ids sit beside the teamId and clubId of the event itself.
 */
data class SubstitutionComment(

    @SerializedName("title")
    val title: String?,

    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,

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
    val awayTeamId: Int

): MatchEventPayload, ActivityPayload
