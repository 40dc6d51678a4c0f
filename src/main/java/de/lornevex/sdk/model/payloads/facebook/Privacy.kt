/*
 * Privacy block of a Facebook post; Gson keeps every field, allow and deny included, as one plain
 * String.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Privacy(
        @SerializedName("allow") val allow: String,
        @SerializedName("deny") val deny: String,
        @SerializedName("description") val description: String,
        @SerializedName("friends") val friends: String,
        @SerializedName("value") val value: String)
