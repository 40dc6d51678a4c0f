package de.lornevex.sdk.model.places

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a place.
 *
 * @property category The category of the place.
 * @property description The description of the place.
 * @property id The ID of the place.
 * @property locale The locale of the place.
 * @property location The location of the place.
 * @property name The name of the place.
 * @property url The URL of the place.
 */
data class Place(
    @SerializedName("category")
    val category: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("location")
    val location: Location,
    @SerializedName("marker_icon")
    val markerIcon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
