/*
 * Summary object that Comments reads from its "summary" key, giving commenting permission,
 * ordering and totalCount.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class SummaryComment(
        @SerializedName("can_comment") val canComment: Boolean,
        @SerializedName("order") val order: String,
        @SerializedName("total_count") val totalCount: Int)
