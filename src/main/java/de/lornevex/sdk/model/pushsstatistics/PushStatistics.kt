package de.lornevex.sdk.model.pushsstatistics

import com.google.gson.annotations.SerializedName

/**
 * Representation of the push statistics per tag
 * */
data class PushStatistics(
    @SerializedName("tags")
    val tags: List<PushStatistic>
)
