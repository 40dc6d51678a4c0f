/*
 * Holds one match day as read by Gson: its live flag, time window and links to activities and
 * galleries.
 */
package de.lornevex.sdk.model.matchday

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by their SerializedName keys, and the start and end times stay unparsed
 * strings.
 */
data class MatchDay(
    @SerializedName("activities_link") val activitiesLink: String,
    @SerializedName("ends_at") val endsAt: String, //date
    @SerializedName("galleries_link") val galleriesLink: String,
    @SerializedName("live") val live: Boolean,
    @SerializedName("starts_at") val startsAt: String   //date
)
