/*
 * Holds the account block of an Instagram news-stream item; Gson maps each snake_case JSON key
 * onto its property.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("group_id") val groupId: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("username") val username: String?
)
