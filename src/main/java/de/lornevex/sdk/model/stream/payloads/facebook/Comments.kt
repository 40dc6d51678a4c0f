/*
 * Pairs the raw comment list, left untyped as Any, with its summary.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Comments(
    @SerializedName("data")
    val commentData: List<Any>,
    @SerializedName("summary")
    val commentSummary: CommentSummary
)
