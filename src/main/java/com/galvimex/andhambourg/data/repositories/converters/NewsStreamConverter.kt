/*
 * Turns an SDK news stream into the app's list of NewsItem models. convert sends every item
 * through toNewsStreamItem, which picks a builder by the item's type and casts its target to
 * match. Each builder parses publishedAt with ZonedDateTime into an Instant, replaces missing
 * optional text or URLs with empty strings, and copies the rest. Items of unhandled types,
 * non-YouTube videos and YouTube videos without a link come back as null and are left out.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.NewsItem
import com.galvimex.andhambourg.data.model.news.VideoSourceType

import de.lornevex.sdk.model.news.Orientation
import de.lornevex.sdk.model.newsstream.NewsStream
import de.lornevex.sdk.model.newsstream.NewsStreamItem
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType
import de.lornevex.sdk.model.newsstream.targets.facebook.Facebook
import de.lornevex.sdk.model.newsstream.targets.instagram.Instagram
import de.lornevex.sdk.model.newsstream.targets.news.News
import de.lornevex.sdk.model.newsstream.targets.twitter.Twitter
import de.lornevex.sdk.model.newsstream.targets.video.Video
import de.lornevex.sdk.model.payloads.ActivityType

import org.threeten.bp.ZonedDateTime

object NewsStreamConverter {

    private fun toFacebook(facebook: Facebook) = com.galvimex.andhambourg.data.model.news.Facebook(
        facebook.id.toString(),
        ZonedDateTime
            .parse(facebook.publishedAt)
            .toInstant(),
        facebook.facebookSource.message ?: "",
        facebook.account.name,
        facebook.account.username,
        facebook.profileImageUrl,
        facebook.videoUrl ?: "",
        facebook.imageUrl,
        facebook.externalUrl
    )

    /**
     * Uses the post's own image first, and the source thumbnail URL only when that is null.
     */
    private fun toInstagram(instagram: Instagram) = com.galvimex.andhambourg.data.model.news.Instagram(
        instagram.id.toString(),
        ZonedDateTime
            .parse(instagram.publishedAt)
            .toInstant(),
        instagram.instagramSource.caption ?: "",
        instagram.account.fullName ?: "",
        instagram.account.username ?: "",
        instagram.profileImageUrl,
        instagram.videoUrl ?: "",
        instagram.imageUrl ?: instagram.instagramSource.thumbnailUrl,
        instagram.externalUrl
    )

    private fun toNews(news: News): NewsItem {
        // The instant is parsed once, so the article and the components built by
        // NewsStreamComponentsConverter carry the same timestamp.
        val instant = ZonedDateTime.parse(news.publishedAt).toInstant()
        // The teaser's first non-portrait image fills the first image URL and its first portrait
        // image the second. When either search finds nothing, that field is an empty string.
        return com.galvimex.andhambourg.data.model.news.News(
            news.id.toString(),
            ActivityType.NEWS.apiTag,
            instant,
            0,
            0,
            "",
            news.teaser.title,
            news.category,
            news.url,
            news.teaser.images.firstOrNull { it.orientation != Orientation.PORTRAIT }?.url ?: "",
            news.teaser.images.firstOrNull { it.orientation == Orientation.PORTRAIT }?.url ?: "",
            NewsStreamComponentsConverter.convert(news.newsComponents, instant)
        )
    }

    /**
     * The target must be the class that matches the item's type, or the cast throws
     * ClassCastException. YOUTUBE_VIDEO and VIDEO both go to toVideo, which then decides by source
     * type.
     */
    private fun toNewsStreamItem(item: NewsStreamItem): NewsItem? = when (item.type) {
        NewsStreamType.NEWS_ITEM -> toNews(item.target as News)
        NewsStreamType.TWITTER -> toTwitter(item.target as Twitter)
        NewsStreamType.FACEBOOK -> toFacebook(item.target as Facebook)
        NewsStreamType.GRAPH_INSTAGRAM -> toInstagram(item.target as Instagram)
        NewsStreamType.YOUTUBE_VIDEO, NewsStreamType.VIDEO -> toVideo(item.target as Video)
        else -> null
    }

    /**
     * A retweet shows the retweeted status's full text; the tweet's own text is used only when
     * there is none.
     */
    private fun toTwitter(twitter: Twitter) = com.galvimex.andhambourg.data.model.news.Twitter(
        twitter.id.toString(),
        ZonedDateTime
            .parse(twitter.publishedAt)
            .toInstant(),
        twitter.twitterSource.retweetedStatus?.fullText ?: twitter.twitterSource.text,
        twitter.account.name,
        twitter.account.username,
        twitter.profileImageUrl,
        twitter.videoUrl ?: "",
        twitter.imageUrl ?: "",
        twitter.externalUrl
    )

    /**
     * For example, a link ending in watch?v=abc123&t=10 gives abc123, and a short link whose path
     * ends in /abc123?t=5 also gives abc123. With no link, the return inside the argument list
     * makes the whole function return null.
     */
    private fun toVideo(video: Video): NewsItem? = if (VideoSourceTypeConverter.convert(video.sourceType) == VideoSourceType.YOUTUBE)
        com.galvimex.andhambourg.data.model.news.YouTube(
            video.id.toString(),
            ZonedDateTime
                .parse(video.publishedAt)
                .toInstant(),
            video.title,
            video.description,
            // The YouTube video id is the "v" parameter of the first link, or for a short link its last path segment
            video
                .videoLinks
                .firstOrNull()
                ?.url
                ?.let { url -> if (url.contains("v=")) url.substringAfter("v=").substringBefore("&") else url.substringAfterLast("/").substringBefore("?") }
                ?: return null,
            video.coverImage?.large,
            video.previewImages.large
        )
    else null

    /**
     * ZonedDateTime.parse throws on malformed publishedAt text and nothing here catches it, so one
     * bad item fails the whole list. Otherwise the stream order is kept.
     */
    fun convert(newsStream: NewsStream): List<NewsItem> = newsStream.items.mapNotNull { item ->
        toNewsStreamItem(item)
    }
}
