/*
 * Pairs the raw like list, left untyped as Any, with its summary.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Likes(
    @SerializedName("data")
    val likeData: List<Any>,
    @SerializedName("summary")
    val likeSummary: LikeSummary
)
