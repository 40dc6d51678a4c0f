/*
 * Gson model read from an Image's medium key, holding a single url string.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

data class Medium(
    @SerializedName("url")
    val url: String
)
