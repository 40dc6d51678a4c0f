/*
 * Holds one account entry of a stream, which Gson fills from snake_case JSON keys such as
 * group_id.
 */
package de.lornevex.sdk.model.streams

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String
)
