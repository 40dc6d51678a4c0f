/*
 * Lists the timetable action kinds, each tied to the hyphenated string that appears in JSON.
 */
package de.lornevex.sdk.model.payloads.timetable

import com.google.gson.annotations.SerializedName

enum class TimetableActionType(private val apiTag : String) {
    @SerializedName("period-start") PERIOD_START("period-start"),
    @SerializedName("period-end") PERIOD_END("period-end"),
    @SerializedName("event-end") EVENT_END("event-end");

    companion object {
        /**
         * Searches all constants in order, so from("period-end") returns PERIOD_END. An unmatched
         * tag makes first throw NoSuchElementException.
         */
        fun from(apiTag: String) = enumValues<TimetableActionType>().first {
            predicate -> predicate.apiTag == apiTag
        }
    }
}
