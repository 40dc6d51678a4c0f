/*
 * Lists the possible goal kinds. Gson reads the JSON tags through @SerializedName, and from()
 * resolves a raw tag string to its constant.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

/**
 * Necessary for the [GoalComment] payload.
 */
enum class GoalType(private val apiTag: String) {
    @SerializedName("regular") REGULAR(apiTag = "regular"),
    @SerializedName("penalty") PENALTY(apiTag = "penalty"),
    /**
     * The JSON tag uses a hyphen, so it differs from the constant name.
     */
    @SerializedName("own-goal") OWN_GOAL(apiTag = "own-goal");

    companion object {
        /**
         * Throws NoSuchElementException when no constant's tag equals the argument exactly.
         */
        fun from(apiTag: String) = values().first { it.apiTag == apiTag }
    }
}
