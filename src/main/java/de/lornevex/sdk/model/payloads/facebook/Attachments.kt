package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

/**
 * Attachments of a Facebook post.
 */
data class Attachments(@SerializedName("data") val attachments: List<Data>)
