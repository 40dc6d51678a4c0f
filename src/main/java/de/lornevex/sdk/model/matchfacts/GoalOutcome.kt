/*
 * Gson maps goal outcome tags to constants through @SerializedName, and from does the same by
 * hand.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class GoalOutcome(private val apiTag: String) {
    @SerializedName("scored") SCORED("scored"),
    @SerializedName("missed") MISSED("missed"),
    @SerializedName("saved") SAVED("saved");

    companion object {
        fun from(apiTag: String): GoalOutcome {
            // The match is exact and case-sensitive; an unknown tag makes first throw
            // NoSuchElementException.
            return values().first { it.apiTag == apiTag }
        }
    }
}
