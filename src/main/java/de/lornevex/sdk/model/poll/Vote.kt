package de.lornevex.sdk.model.poll

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a vote.
 *
 * @property choiceId The ID of the choice voted for.
 * @property uuid The UUID of the vote.
 */
data class Vote(
    @SerializedName("choice_id")
    val choiceId: Int,
    @SerializedName("uuid")
    val uuid: String
)
