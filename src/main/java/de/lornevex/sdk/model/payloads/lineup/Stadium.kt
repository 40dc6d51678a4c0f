/*
 * Holds a stadium as parsed by Gson, with each field bound to the JSON key named in its
 * annotation.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.club.Address

/**
 * The image and plan image use separate classes that have identical fields.
 */
data class Stadium(
    @SerializedName("address")
    val address: Address,
    @SerializedName("image")
    val image: StadiumImage,
    @SerializedName("name")
    val name: String,
    @SerializedName("plan_image")
    val planImage: StadiumPlanImage,
    @SerializedName("seats")
    val seats: Int,
    @SerializedName("surface")
    val surface: String
)
