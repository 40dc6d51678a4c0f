/*
 * Gson maps a JSON club object onto an immutable value, including its nested emblem.
 */
package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String
)
