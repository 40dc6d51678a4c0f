/*
 * Holds a club's id, link and Emblem as parsed by Gson.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem") val emblem: Emblem,
    @SerializedName("id") val id: Int,
    @SerializedName("link") val link: String
)
