/*
 * Gson-read matchday flags; link is typed Any, so its runtime shape follows the JSON.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

data class Matchday(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("link")
    val link: Any,
    @SerializedName("live")
    val live: Boolean
)
