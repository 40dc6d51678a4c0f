/*
 * Holds a named location with street, postal code, city and lat/lng coordinates, read from JSON by
 * Gson; Club and Stadium each embed one.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Address(

	@field:SerializedName("city")
	val city: String,

	@field:SerializedName("lat")
	val lat: Float,

	@field:SerializedName("lng")
	val lng: Float,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("postal_code")
	val postalCode: String,

	@field:SerializedName("street")
	val street: String
)
