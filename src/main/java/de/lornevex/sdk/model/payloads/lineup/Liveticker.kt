/*
 * Reads from JSON whether live-ticker comments are available.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Liveticker(
    @SerializedName("comments_available") val commentsAvailable: Boolean
)
