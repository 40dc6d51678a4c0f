/*
 * Uses the same three keys as StadiumImage but is a separate type, so plan images and photos stay
 * distinct.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class StadiumPlanImage(

	@field:SerializedName("icon_mini")
	val iconMini: String,

	@field:SerializedName("medium")
	val medium: String,

	@field:SerializedName("mini")
	val mini: String
)
