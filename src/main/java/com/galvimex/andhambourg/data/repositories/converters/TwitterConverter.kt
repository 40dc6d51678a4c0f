/*
 * Maps an SDK activity whose payload is a Twitter post into a MatchDayTwitter, taking the post id
 * and text from the payload and author, media, links and timing from the activity, with every
 * nullable text replaced by an empty string.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayTwitter

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.twitter.Twitter

import org.threeten.bp.ZonedDateTime

object TwitterConverter {
    fun convert(activity: Activity): MatchDayActivity {
        // Throws ClassCastException for any other payload type, so only Twitter activities may be
        // passed in.
        val payload = activity.payload as Twitter

        val comment = activity.comment ?: ""

        val postId = payload.id.toString()
        val tweet = payload.text
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesPlayed = activity.minutesElapsed
        val minutesPlayedOverhead = activity.injuryMinutesElapsed

        val name = activity.account?.name ?: ""
        val username = activity.account?.username ?: ""
        val profileImageUrl = activity.profileImageUrl ?: ""
        // An image URL that is null, empty or contains the text missing becomes an empty string,
        // so a URL such as .../missing.png never reaches the model.
        val imageUrl = activity.imageUrl.takeUnless {
            it.isNullOrEmpty() || it?.contains("missing") == true
        } ?: ""
        val videoUrl = activity.videoUrl ?: ""
        val externalUrl = activity.externalUrl ?: ""
        val type = activity.type?.apiTag ?: ""

        // The activity's video URL is passed as imageUrl and the filtered image URL as
        // twitterImageUrl.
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
