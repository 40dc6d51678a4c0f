/*
 * Maps goal type tags to constants, either through Gson or through from.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class GoalType(private val apiTag: String) {
    @SerializedName("regular") REGULAR("regular"),
    @SerializedName("penalty") PENALTY("penalty"),
    /**
     * The tag is "own-goal" with a hyphen, so it differs from the constant name.
     */
    @SerializedName("own-goal") OWN_GOAL("own-goal");

    companion object {
        fun from(apiTag: String): GoalType {
            // An unknown or differently cased tag makes first throw NoSuchElementException.
            return values().first { it.apiTag == apiTag }
        }
    }
}
