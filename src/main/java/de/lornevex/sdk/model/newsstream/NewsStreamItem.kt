/*
 * Gson model of one stream entry: a nullable id and target, plus a type decoded through
 * NewsStreamType's serialized names.
 */
package de.lornevex.sdk.model.newsstream

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType

data class NewsStreamItem(
        @SerializedName("id") val id: Int?, @SerializedName("type") val type: NewsStreamType,
        @SerializedName("target") val target: NewsStreamTarget?
)
