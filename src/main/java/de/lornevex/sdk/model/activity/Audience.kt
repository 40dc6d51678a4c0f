/*
 * Gson model for one entry of an activity's audiences list, with handle, id and name.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

data class Audience(
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
