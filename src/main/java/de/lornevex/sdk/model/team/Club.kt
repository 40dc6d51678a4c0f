/*
 * Models a club parsed by Gson: its id, its link and a nested Emblem.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String
)
