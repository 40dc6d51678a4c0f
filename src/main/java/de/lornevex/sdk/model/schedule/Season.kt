/*
 * Describes one season decoded by Gson: its id, name, round count and owning tournament, plus link
 * strings for its related views.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

/**
 * The seven link properties are kept as raw String values, with no parsing or checking here, and
 * all are declared non-nullable.
 */
data class Season(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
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
