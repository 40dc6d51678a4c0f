/*
 * Describes an image payload, one of the ActivityPayload kinds, which Gson reads from JSON through
 * the SerializedName keys, including a list of keywords and a nested Size object.
 */
package de.lornevex.sdk.model.payloads.image

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Property names are camel-case forms of the JSON keys; description is the only field declared
 * nullable, and createdAt and the URL fields are kept as raw strings without parsing.
 */
data class Image(
    @SerializedName("copyright")
    val copyright: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("external_id")
    val externalId: Int,
    @SerializedName("external_image_url")
    val externalImageUrl: String,
    @SerializedName("external_landing_page_url")
    val externalLandingPageUrl: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("size")
    val size: Size,
    @SerializedName("teaser")
    val teaser: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
) : ActivityPayload
