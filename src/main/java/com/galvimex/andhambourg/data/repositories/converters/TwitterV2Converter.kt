/*
 * Builds the same MatchDayTwitter model as the Twitter converter, but from a TwitterV2 payload,
 * whose nested source holds the post id, text and attached media.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayTwitter

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.twitter.TwitterV2

import org.threeten.bp.ZonedDateTime

object TwitterV2Converter {
    fun convert(activity: Activity): MatchDayActivity {
        val payload = activity.payload as TwitterV2

        val comment = activity.comment ?: ""

        // Post id and text are taken from payload.source directly, with no empty-string default,
        // so they pass through exactly as the payload provides them.
        val postId = payload.source.id
        val tweet = payload.source.text
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesPlayed = activity.minutesElapsed
        val minutesPlayedOverhead = activity.injuryMinutesElapsed

        val name = activity.account?.name ?: ""
        val username = activity.account?.username ?: ""
        val profileImageUrl = activity.profileImageUrl ?: ""
        // Only the first media entry's URL is used; a missing or empty media list yields an empty
        // string, and unlike the Twitter converter the URL text is not filtered.
        val imageUrl = payload.source?.media?.firstOrNull()?.url ?: ""
        val videoUrl = activity.videoUrl ?: ""
        // The external link comes from the payload rather than from the activity.
        val externalUrl = payload.externalUrl
        val type = activity.type?.apiTag ?: ""

        return MatchDayTwitter(
            postId = postId,
            type = type,
            tweet = tweet,
            name = name,
            username = username,
            profileImageUrl = profileImageUrl,
            imageUrl = videoUrl,
            twitterImageUrl = imageUrl,
            comment = comment,
            publishedAt = publishedAt,
            minutesPlayed = minutesPlayed,
            minutesPlayedOverhead = minutesPlayedOverhead,
            externalUrl = externalUrl
        )
    }
}
