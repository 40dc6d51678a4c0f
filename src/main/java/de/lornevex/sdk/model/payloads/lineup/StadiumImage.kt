/*
 * Gson reads three stadium image strings into this class from the keys icon_mini, medium and mini.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class StadiumImage(
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String
)
