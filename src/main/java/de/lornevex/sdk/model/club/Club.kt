/*
 * Top-level club record that Gson builds from JSON, nesting an Address, an Emblem and a Stadium,
 * which itself carries a second Address and two image sets.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

/**
 * The annotations sit on the backing fields, so Gson matches snake_case keys such as calendars_url
 * to these camelCase properties.
 */
data class Club(

	@field:SerializedName("address")
	val address: Address,

	@field:SerializedName("calendars_url")
	val calendarsUrl: String,

	@field:SerializedName("emblem")
	val emblem: Emblem,

	@field:SerializedName("handle")
	val handle: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("international_name")
	val internationalName: String,

	@field:SerializedName("link")
	val link: String,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("news_link")
	val newsLink: String,

	@field:SerializedName("stadium")
	val stadium: Stadium,

	@field:SerializedName("videos_link")
	val videosLink: String,

	@field:SerializedName("website_url")
	val websiteUrl: String
)
