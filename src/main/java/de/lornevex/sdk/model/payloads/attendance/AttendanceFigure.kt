/*
 * Gson maps the JSON keys id, comment and value onto this record, which can be used as both a
 * match event and an activity payload.
 */
package de.lornevex.sdk.model.payloads.attendance

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class AttendanceFigure(
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("value")
    val value: Int,
) : MatchEventPayload, ActivityPayload
