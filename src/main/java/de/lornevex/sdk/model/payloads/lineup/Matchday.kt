/*
 * Reads three boolean flags about a matchday from JSON by their SerializedName keys.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Matchday(
    @SerializedName("available") val available: Boolean,
    @SerializedName("link") val link: Boolean,
    @SerializedName("live") val live: Boolean
)
