/*
 * Holds one push tag and its subscriber count, mapped by Gson.
 */
package de.lornevex.sdk.model.pushsstatistics

import com.google.gson.annotations.SerializedName

/**
 * Gson fills numberOfSubscribers from the JSON key "total".
 */
data class PushStatistic(
    @SerializedName("tag")
    val tag: String,

    @SerializedName("total")
    val numberOfSubscribers: Int
)
