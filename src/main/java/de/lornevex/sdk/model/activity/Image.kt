/*
 * Gson model for an activity image, wrapping one Medium under the medium key.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("medium")
    val medium: Medium
)
