/*
 * Holds one match's facts parsed from JSON: Gson maps each snake_case key named in @SerializedName
 * onto a camelCase property, and fills nested lists and objects through the types in this package
 * plus EventStatus from the schedule package.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.schedule.EventStatus

/**
 * Gson matches JSON keys to the annotation strings, not to property names, so renaming a property
 * keeps parsing intact while editing an annotation does not. Int? and String? properties accept
 * null or absent values. videoId is Any, so Gson picks its runtime type from the JSON: a number
 * becomes Double, text a String, an object a map. As a data class, equals, hashCode and copy cover
 * every property, and lists compare element by element.
 */
data class MatchFacts(

	@SerializedName("attendees")
	val attendees: Int,

	@SerializedName( "cards")
	val cards: List<Card>,

	@SerializedName( "corners")
	val corners: List<Corner>,

	@SerializedName( "division_id")
	val divisionId: Int,

	@SerializedName( "division_name")
	val divisionName: String?,

	@SerializedName("event_status")
	val eventStatus: EventStatus,

	@SerializedName( "goals")
	val goals: List<Goal>,

	@SerializedName( "has_overtime")
	val hasOvertime: Boolean,

	@SerializedName( "has_overtime_2")
	val hasOvertime2: Boolean,

	@SerializedName( "has_penalty_shootout")
	val hasPenaltyShootout: Boolean,

	@SerializedName( "in_break")
	val inBreak: Boolean,

	@SerializedName( "injury_time_elapsed")
	val injuryTimeElapsed: Int?,

	@SerializedName( "live")
	val live: Boolean,

	@SerializedName( "match_id")
	val matchId: Int,

	@SerializedName( "minutes_elapsed")
	val minutesElapsed: Int?,

	@SerializedName( "officials")
	val officials: List<Official>,

	@SerializedName( "period")
	val period: Int,

	@SerializedName( "period_in_words")
	val periodInWords: String,

	@SerializedName( "period_minutes_elapsed")
	val periodMinutesElapsed: Int?,

	@SerializedName( "round_id")
	val roundId: Int,

	@SerializedName( "round_name")
	val roundName: String?,

	@SerializedName( "season_id")
	val seasonId: Int,

	@SerializedName( "season_name")
	val seasonName: String,

	@SerializedName( "site")
	val site: Site,

	@SerializedName( "start_date_time")
	val startDateTime: String,

	@SerializedName( "substitutions")
	val substitutions: List<Substitution>,

	@SerializedName("teams")
	val teams: List<Team>,

	@SerializedName( "timetable_actions")
	val timetableActions: List<TimetableAction>,

	@SerializedName( "tournament_handle")
	val tournamentHandle: String,

	@SerializedName( "tournament_id")
	val tournamentId: Int,

	@SerializedName("match_name")
	val matchName: String?,

	@SerializedName( "tournament_name")
	val tournamentName: String,

	@SerializedName( "var_decisions")
	val varDecisions: List<VarDecision>,

	@SerializedName( "video_id")
	val videoId: Any
)
