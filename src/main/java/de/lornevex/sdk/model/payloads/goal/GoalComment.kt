package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Publish the score, outcome, type, player and assisting player of a football match goal.
 * @param title Optional. The title of the event.
 * @param sendAsNotification Whether the event should be sent as a push notification.
 * @param id The unique identifier of the event.
 * @param comment The message of the event.
 * @param finalScore The score of your club at the time of the goal, regardless of its type.
 * @param clubId The club id of your club.
 * @param teamId The id of your competing team.
 * @param teamName The comprehensive team name of your competing team (e.g. FC Anytown I. Division).
 * @param teamNickname The neutral team name of your competing team (e.g. FC Anytown I).
 * @param opponentClubId The club id of the opponent club.
 * @param opponentTeamId The id of the opponent competing team.
 * @param opponentTeamName The comprehensive team name of the opponent competing team (e.g. FC Anytown I. Division).
 * @param opponentTeamNickname The neutral team name of the opponent competing team (e.g. FC Anytown I).
 * @param opponentFinalScore The score of the opponent team at the time of the goal, regardless of its type.
 * @param playerId The id of the player who scored the goal.
 * @param playerFirstname The first name of the player who scored the goal.
 * @param playerLastname The last name of the player who scored the goal.
 * @param playerNickname The nickname of the player who scored the goal.
 * @param playerPortraitImageUrl The URL of the portrait image of the player who scored the goal.
 * @param assistingPlayerId The id of the player, who assisted the scorer.
 * @param type The type of the goal (penalty, own-goal, ...).
 * @param outcome The outcome of the goal (scored, missed, ...)
 * @param period The match period at the time of the goal.
 * @param minutesElapsed Since the kick-off of the match.
 * @param periodMinutesElapsed Since the start of the given period.
 * @param injuryTimeElapsed The injury time elapsed.
 */
data class GoalComment(
    @SerializedName("title")
    val title: String?,
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("final_score")
    val finalScore: Int,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("team_id")
    val teamId: Int,
    @SerializedName("team_name")
    val teamName: String,
    @SerializedName("team_nickname")
    val teamNickname: String,
    @SerializedName("opponent_club_id")
    val opponentClubId: Int,
    @SerializedName("opponent_team_id")
    val opponentTeamId: Int,
    @SerializedName("opponent_team_name")
    val opponentTeamName: String,
    @SerializedName("opponent_team_nickname")
    val opponentTeamNickname: String,
    @SerializedName("opponent_final_score")
    val opponentFinalScore: Int,
    @SerializedName("player_id")
    val playerId: Int,
    @SerializedName("player_firstname")
    val playerFirstname: String,
    @SerializedName("player_lastname")
    val playerLastname: String,
    @SerializedName("player_nickname")
    val playerNickname: String,
    @SerializedName("player_portrait_image_url")
    val playerPortraitImageUrl: String,
    @SerializedName("assisting_player_id")
    val assistingPlayerId: Int,
    @SerializedName("type")
    val type: GoalType,
    @SerializedName("outcome")
    val outcome: GoalOutcome,
    @SerializedName("period")
    val period: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?
): MatchEventPayload, ActivityPayload
