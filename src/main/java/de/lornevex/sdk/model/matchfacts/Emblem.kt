/*
 * Holds the three image sizes of an emblem, which Gson parses; any size may be null.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

data class Emblem(
        @SerializedName("medium") val medium: String?,
        @SerializedName("mini") val mini: String?,
        @SerializedName("small") val small: String?
)
