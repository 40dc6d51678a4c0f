/*
 * Gson model of a category, with a numeric id, a name and a type string.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

data class WhitelistedCategory(@SerializedName("id") val id: Int, @SerializedName("name") val name: String,
                          @SerializedName("type") val type: String)
