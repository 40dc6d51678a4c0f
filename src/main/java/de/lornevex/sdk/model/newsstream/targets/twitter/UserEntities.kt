/*
 * Gson fills both fields from the JSON keys "description" and "url".
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName

data class UserEntities(

    @SerializedName("description")
    val description: Description,

    @SerializedName("url")
    val url: Url
)
