/*
 * A round read by Gson that holds its matches; its name may be null.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

data class Round(
    @SerializedName("id")
    val id: Int,
    @SerializedName("matches")
    val matches: List<Match>,
    @SerializedName("name")
    val name: String?
)
