package de.lornevex.sdk.model.stream

import com.google.gson.annotations.SerializedName

/**
 * Original image of the stream.
 *
 * @property medium An image derived from an original image.
 */
data class Image(

    @SerializedName("medium")
    val medium: Medium
)
