/*
 * Holds a post's like summary: whether the viewer may like it, whether they have liked it, and the
 * total like count.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class LikeSummary(
    @SerializedName("can_like")
    val canLike: Boolean,
    @SerializedName("has_liked")
    val hasLiked: Boolean,
    @SerializedName("total_count")
    val totalCount: Int
)
