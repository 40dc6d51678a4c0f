/*
 * Lists the possible goal outcomes. Gson maps each JSON string through @SerializedName, and from()
 * finds a constant by the same tag.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

/**
 * Necessary for the [GoalComment] payload.
 */
enum class GoalOutcome(private val apiTag: String) {
    @SerializedName("scored") SCORED(apiTag = "scored"),
    @SerializedName("missed") MISSED(apiTag = "missed"),
    @SerializedName("saved") SAVED(apiTag = "saved");

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown tag makes first() throw
         * NoSuchElementException.
         */
        fun from(apiTag: String) = values().first { it.apiTag == apiTag }
    }
}
