/*
 * Gson-mapped club reference holding its id, a link and an Emblem.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String
)
