/*
 * Gson root of the top-stats payload, splitting player figures into away, home and overall
 * sections.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

data class TopStats(
    @SerializedName("away")
    val away: Away,
    @SerializedName("home")
    val home: Home,
    @SerializedName("overall")
    val overall: Overall
)
