/*
 * Holds a club's emblem as three strings that Gson reads from the JSON keys of the same name.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium") val medium: String,
    @SerializedName("mini") val mini: String,
    @SerializedName("small") val small: String
)
