/*
 * Models one video activity payload as Gson reads it from JSON, with each property bound to a
 * snake_case key by its annotation. Nested lists and objects are built from EmbedCode,
 * PreviewImages, VideoLink and VideoSource. The class implements ActivityPayload, so it can be
 * passed wherever that type is expected.
 */
package de.lornevex.sdk.model.payloads.video

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Duration and publishedAt stay as raw strings, and nothing here parses or checks them.
 */
data class Video(
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("embed_codes")
    val embedCodes: List<EmbedCode>,
    @SerializedName("external_view_count")
    val externalViewCount: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("preview_images")
    val previewImages: PreviewImages,
    @SerializedName("protected")
    val isProtected: Boolean,
    @SerializedName("published_at")
    val publishedAt: String,
    @SerializedName("source_type")
    val sourceType: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("video_links")
    val videoLinks: List<VideoLink>,
    @SerializedName("video_sources")
    val videoSources: List<VideoSource>
) : ActivityPayload
