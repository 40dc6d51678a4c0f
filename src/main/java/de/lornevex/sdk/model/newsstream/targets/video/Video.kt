/*
 * Gson builds one video entry of the news stream from JSON, nesting EmbedCode, PreviewImages,
 * CoverImage, VideoLink and VideoSource objects under it. The class can be used wherever a
 * NewsStreamTarget is expected.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * Only coverImage is declared nullable, so readers must check it before use. duration is typed
 * Any, so Gson keeps whatever JSON type arrives: a number such as 90 becomes the Double 90.0, and
 * a string stays a String.
 */
data class Video(

    @SerializedName("categories")
    val categories: List<String>,

    @SerializedName("description")
    val description: String,

    @SerializedName("duration")
    val duration: Any,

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

    @SerializedName("cover_image")
    val coverImage: CoverImage?,

    @SerializedName("protected")
    val isProtected: Boolean,

    @SerializedName("published_at")
    val publishedAt: String,

    @SerializedName("ranking")
    val ranking: Int,

    @SerializedName("source_type")
    val sourceType: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("video_links")
    val videoLinks: List<VideoLink>,

    @SerializedName("video_sources")
    val videoSources: List<VideoSource>
) : NewsStreamTarget
