/*
 * Pairs an extra category name of a news item with its numeric id.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class AdditionalCategory(
    @SerializedName("category") val category: String,
    @SerializedName("category_id") val categoryId: Int
)
