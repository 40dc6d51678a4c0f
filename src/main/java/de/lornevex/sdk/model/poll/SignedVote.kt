package de.lornevex.sdk.model.poll

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a signed vote.
 *
 * @property hmac The HMAC of the vote.
 * @property vote The vote.
 */
data class SignedVote(
    @SerializedName("hmac")
    val hmac: String,
    @SerializedName("vote")
    val vote: Vote
)
