/*
 * Models one VAR review entry of a match, which Gson fills from the JSON keys named in
 * SerializedName, with match, season and tournament ids that place it in its competition.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * Unlike TimetableAction, the event kind and the reviewing value stay raw strings, and no enum
 * checks them.
 */
data class VarDecision(
  @SerializedName("comment")
  val comment: String,
  @SerializedName("event_type")
  val eventType: String,
  @SerializedName("id")
  val id: Int,
  @SerializedName("injury_time_elapsed")
  val injuryTimeElapsed: Int?,
  @SerializedName("match_id")
  val matchId: Int,
  @SerializedName("minutes_elapsed")
  val minutesElapsed: Int?,
  @SerializedName("period")
  val period: Int,
  @SerializedName("period_minutes_elapsed")
  val periodMinutesElapsed: Int?,
  @SerializedName("reviewing")
  val reviewing: String,
  @SerializedName("season_id")
  val seasonId: Int,
  @SerializedName("time")
  val time: String,
  @SerializedName("tournament_id")
  val tournamentId: Int
)
