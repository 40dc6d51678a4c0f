/*
 * Holds the medium and original variants of an image as strings that Gson maps by key.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("original")
    val original: String
)
