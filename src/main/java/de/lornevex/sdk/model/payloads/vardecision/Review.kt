/*
 * Maps the VAR review tags found in payload JSON to enum constants. Gson reads and writes each
 * constant through its @SerializedName value, while from does the same lookup by hand from a raw
 * string, using the apiTag stored in the constructor.
 */
package de.lornevex.sdk.model.payloads.vardecision

import com.google.gson.annotations.SerializedName

enum class Review(private val apiTag: String) {
    @SerializedName("penalty_awarded") PENALTY_AWARDED("penalty_awarded"),
    @SerializedName("penalty_not_awarded") PENALTY_NOT_AWARDED("penalty_not_awarded"),
    @SerializedName("card_upgrade") CARD_UPGRADE("card_upgrade"),
    @SerializedName("mistaken_identity") MISTAKEN_IDENTITY("mistaken_identity"),
    @SerializedName("referee_decision_confirmed") REFEREE_DECISION_CONFIRMED("referee_decision_confirmed"),
    @SerializedName("referee_decision_cancelled") REFEREE_DECISION_CANCELLED("referee_decision_cancelled"),
    @SerializedName("goal") GOAL("goal"),
    @SerializedName("goal_not_awarded") GOAL_NOT_AWARDED("goal_not_awarded"),
    @SerializedName("red_card_given") RED_CARD_GIVEN("red_card_given"),
    @SerializedName("yellow_card_given") YELLOW_CARD_GIVEN("yellow_card_given"),
    @SerializedName("review") REVIEW("review"),
    @SerializedName("unknown") UNKNOWN("unknown");

    companion object {
        /**
         * Scans the constants in declaration order for an exact, case-sensitive apiTag match; a
         * string such as "Goal" matches nothing, and first then throws NoSuchElementException.
         */
        fun from(apiTag: String): Review = values().first { it.apiTag == apiTag }
    }
}
