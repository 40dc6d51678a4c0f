/*
 * Stadium details nested in Club, holding its own Address, a photo set, a plan image set, a seat
 * count and a surface.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Stadium(
	@field:SerializedName("address")
	val address: Address,

	@field:SerializedName("image")
	val image: StadiumImage,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("plan_image")
	val planImage: StadiumPlanImage,

	@field:SerializedName("seats")
	val seats: Int,

	@field:SerializedName("surface")
	val surface: String
)
