/*
 * Holds one attachment entry: its media type and unshimmed URL, both as plain strings.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("media_type")
    val mediaType: String,
    @SerializedName("unshimmed_url")
    val unshimmedUrl: String
)
