/*
 * Holds a marketing entry parsed from JSON by Gson, typed as an ActivityPayload.
 */
package de.lornevex.sdk.model.payloads.marketing

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Image URL and name are nullable; link URL and image sizes are not.
 */
data class MarketingItem(
    @SerializedName("id") val id: Int,
    @SerializedName("image_height") val imageHeight: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_width") val imageWidth: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String
) : ActivityPayload
