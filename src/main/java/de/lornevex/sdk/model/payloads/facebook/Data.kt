/*
 * One attachment entry from the "data" array that Attachments deserializes into a list.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Data(@SerializedName("description") val description: String,
                @SerializedName("media_type") val mediaType: String,
                @SerializedName("unshimmed_url") val unshimmedUrl: String)
