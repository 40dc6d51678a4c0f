/*
 * Holds the two strings, overview and preview, from the image's size object.
 */
package de.lornevex.sdk.model.payloads.image

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("overview")
    val overview: String,
    @SerializedName("preview")
    val preview: String
)
