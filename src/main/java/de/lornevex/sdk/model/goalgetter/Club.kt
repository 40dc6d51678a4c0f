/*
 * Holds a club record that Gson maps from JSON, with the emblem nested as its own object.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem") val emblem: Emblem,
    @SerializedName("id") val id: Int,
    @SerializedName("link") val link: String
)
