package de.lornevex.sdk.model.stream

import com.google.gson.annotations.SerializedName

/**
 * An account that has posted the stream.
 *
 * @property fullName The full name of the user.
 * @property groupId The group's id.
 * @property id The id of the user.
 * @property name The screen name of the user.
 * @property username The unique username of the user.
 */
data class Account(

    @SerializedName("full_name")
    val fullName: Any,

    @SerializedName("group_id")
    val groupId: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("username")
    val username: String
)
