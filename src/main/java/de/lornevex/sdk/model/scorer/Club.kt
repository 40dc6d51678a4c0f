/*
 * Gson model of a club: numeric id, link string and nested emblem.
 */
package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String
)
