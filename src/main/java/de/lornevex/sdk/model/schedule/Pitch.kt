/*
 * An integer x and y pair that Gson reads from JSON.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

data class Pitch(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
)
