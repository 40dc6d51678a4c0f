/*
 * Models one timetable entry of a match, which Gson fills from the JSON keys named in
 * SerializedName and whose type string it decodes into a TimetableActionType constant.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * Only the three elapsed-time counts are nullable; every other field is declared non-null.
 */
data class TimetableAction(
  @SerializedName("comment")
  val comment: String,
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
  @SerializedName("regular_period_duration")
  val regularPeriodDuration: Int,
  @SerializedName("time")
  val time: String,
  @SerializedName("type")
  val type: TimetableActionType
)
