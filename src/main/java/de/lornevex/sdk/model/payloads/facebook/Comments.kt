package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

/**
 * Facebook comments on a post.
 */
data class Comments(@SerializedName("data") val comments: List<Any>,
                    @SerializedName("summary") val summaryComment: SummaryComment)
