/*
 * Describes a corner for one team as a Gson-mapped data class, carrying club and team identity
 * alongside the period and elapsed-time fields that the comment payloads also use.
 */
package de.lornevex.sdk.model.payloads.corner

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * The JSON key club_emblem_url feeds clubLogoUrl, so the key and the property name are separate;
 * Gson sets fields by reflection, so Kotlin's non-null types are not checked while parsing.
 */
data class Corner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("team_id")
    val teamId: Int,
    @SerializedName("team_name")
    val teamName: String,
    @SerializedName("team_nickname")
    val teamNickname: String,
    @SerializedName("period")
    val period: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
    @SerializedName("club_emblem_url")
    val clubLogoUrl: String?,
) : MatchEventPayload, ActivityPayload
