package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

/**
 * Facebook likes on a post.
 */
data class Likes(@SerializedName("data") val likes: List<Any>,
                 @SerializedName("summary") val summary: SummaryLike)
