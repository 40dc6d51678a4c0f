/*
 * Holds one season of a tournament as Gson reads it from snake_case JSON keys. It carries the
 * season id, its round count and the id of its owning tournament. It also carries link strings for
 * the season's related resources.
 */
package de.lornevex.sdk.model.season

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover all eleven constructor fields. Name is
 * the only field typed nullable, and the other fields are declared non-null.
 */
data class SeasonOfTournament(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("number_of_rounds")
        val numberOfRounds: Int,
        @SerializedName("season_fairness_link")
        val seasonFairnessLink: String,
        @SerializedName("season_goalgetter_link")
        val seasonGoalgetterLink: String,
        @SerializedName("season_schedule_link")
        val seasonScheduleLink: String,
        @SerializedName("season_scorer_link")
        val seasonScorerLink: String,
        @SerializedName("season_standing_link")
        val seasonStandingLink: String,
        @SerializedName("season_teams_link")
        val seasonTeamsLink: String,
        @SerializedName("standing_history_link")
        val standingHistoryLink: String,
        @SerializedName("tournament_id")
        val tournamentId: Int
)
