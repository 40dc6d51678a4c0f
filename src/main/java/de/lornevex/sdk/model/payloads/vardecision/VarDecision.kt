/*
 * Holds one VAR decision as Gson decodes it from a payload: reviewing is resolved through Review's
 * @SerializedName tags, and the three elapsed-time fields are nullable so that absent values stay
 * null.
 */
package de.lornevex.sdk.model.payloads.vardecision

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class VarDecision(
    @SerializedName("id") val id: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("reviewing") val reviewing: Review,
    @SerializedName("period") val period: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int?,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int?,
) : ActivityPayload, MatchEventPayload
