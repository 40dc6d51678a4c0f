/*
 * Describes one scheduled match as Gson reads it from JSON, with each SerializedName mapping a
 * snake_case key onto a Kotlin property. A match nests its round, division, site, season,
 * tournament and teams. Round lists its matches in turn, so the two types nest inside each other.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.match.Season

/**
 * Only startDateTime, matchName and videoId are nullable. The start time stays an unparsed string
 * alongside startDateTimeQuality, and the three links are plain strings.
 */
data class Match(
    @SerializedName("event_status")
    val eventStatus: EventStatus,
    @SerializedName("group")
    val group: Group,
    @SerializedName("has_overtime")
    val hasOvertime: Boolean,
    @SerializedName("has_overtime_2")
    val hasOvertime2: Boolean,
    @SerializedName("has_penalty_shootout")
    val hasPenaltyShootout: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("in_break")
    val inBreak: Boolean,
    @SerializedName("live")
    val isLive: Boolean,
    @SerializedName("match_events_link")
    val matchEventsLink: String,
    @SerializedName("match_facts_link")
    val matchFactsLink: String,
    @SerializedName("round")
    val round: Round,
    @SerializedName("division")
    val division: Division,
    @SerializedName("site")
    val site: Site,
    @SerializedName("season")
    val season: Season,
    @SerializedName("start_date_time")
    val startDateTime: String?,
    @SerializedName("start_date_time_quality")
    val startDateTimeQuality: StartDateTimeQuality,
    @SerializedName("start_weekday")
    val startWeekday: String,
    @SerializedName("team_stats_link")
    val teamStatsLink: String,
    @SerializedName("teams")
    val teams: List<Team>,
    @SerializedName("tournament")
    val tournament: Tournament,
    @SerializedName("match_name")
    val matchName: String?,
    @SerializedName("video_id")
    val videoId: Int?
)
