/*
 * Holds an HTML snippet payload, one of the ActivityPayload kinds, whose fields Gson fills from
 * the JSON keys named in SerializedName.
 */
package de.lornevex.sdk.model.payloads.htmlcode

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * The JSON keys image_width and image_height map to previewWidth and previewHeight, and clickUrl
 * is the only field declared nullable.
 */
data class HtmlCode(
    @SerializedName("html")
    val html: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("origin")
    val origin: HtmlCodeOrigin,
    @SerializedName("preview_url")
    val previewUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image_width")
    val previewWidth: Int,
    @SerializedName("image_height")
    val previewHeight: Int,
    @SerializedName("click_url")
    val clickUrl: String?
) : ActivityPayload
