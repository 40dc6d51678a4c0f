/*
 * Wraps the list found under the JSON key data as attachment entries.
 */
package de.lornevex.sdk.model.stream.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Attachments(
    @SerializedName("data")
    val attachmentData: List<Data>
)
