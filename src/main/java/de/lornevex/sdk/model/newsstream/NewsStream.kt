/*
 * Gson model of a stream, made of a handle string and its items.
 */
package de.lornevex.sdk.model.newsstream

import com.google.gson.annotations.SerializedName

data class NewsStream(@SerializedName("handle") val handle: String, @SerializedName("items") val items: List<NewsStreamItem>)
