/*
 * Gson model for the account nested in an activity, mapping keys such as group_id onto camelCase
 * properties.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String
)
