/*
 * Stadium photo in three variants, read from the JSON keys icon_mini, medium and mini.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class StadiumImage(

	@field:SerializedName("icon_mini")
	val iconMini: String,

	@field:SerializedName("medium")
	val medium: String,

	@field:SerializedName("mini")
	val mini: String
)
