/*
 * Holds a post's comment summary as Gson reads it: the permission flag, the order string and the
 * total count.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class CommentSummary(
    @SerializedName("can_comment")
    val canComment: Boolean,
    @SerializedName("order")
    val order: String,
    @SerializedName("total_count")
    val totalCount: Int
)
