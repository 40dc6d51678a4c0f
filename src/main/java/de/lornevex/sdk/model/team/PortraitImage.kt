/*
 * Holds four image strings that Gson fills from the JSON keys medium, mini, original and small.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class PortraitImage(

    @SerializedName("medium")
    val medium: String,

    @SerializedName("mini")
    val mini: String,

    @SerializedName("original")
    val original: String,

    @SerializedName("small")
    val small: String
)
