/*
 * Holds an Image's large, medium and small URLs, read by Gson from keys of those names.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

data class Size(

    @SerializedName("large")
    val largeUrl: String,

    @SerializedName("medium")
    val mediumUrl: String,

    @SerializedName("small")
    val smallUrl: String
)
