package de.lornevex.sdk.model.places

import com.google.gson.annotations.SerializedName

/**
 * Data class representing location information.
 *
 * @property latitude The latitude of the location.
 * @property longitude The longitude of the location.
 */
data class Location(
    @SerializedName("latitude")
    val latitude: String,

    @SerializedName("longitude")
    val longitude: String
)
