package de.lornevex.sdk.model.stream

import com.google.gson.annotations.SerializedName

/**
 * An image derived from an original image.
 *
 * @property url The url of the medium.
 */
data class Medium(

    @SerializedName("url")
    val url: String
)
