/*
 * Uses the same keys as StadiumImage, kept as a separate type for the stadium's plan_image field.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class StadiumPlanImage(
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String
)
