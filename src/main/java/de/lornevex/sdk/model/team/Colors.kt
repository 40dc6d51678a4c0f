/*
 * Pairs two colour strings that Gson reads from the keys one and two.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class Colors(
    @SerializedName("one")
    val one: String,
    @SerializedName("two")
    val two: String
)
