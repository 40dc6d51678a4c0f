/*
 * Holds one match official's first name, last name and position, read from JSON by Gson.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

data class Official(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("position") val position: String
)
