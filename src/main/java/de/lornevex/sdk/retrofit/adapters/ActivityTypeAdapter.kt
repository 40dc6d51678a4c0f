/*
 * Turns one JSON object into an Activity by walking its entries in document order, skipping JSON
 * nulls and storing each recognised key in a local variable before building the Activity from
 * them. The "source" payload's class depends on "type", and the two keys may come in either order,
 * so whichever of them arrives second triggers parseSource. Nested accounts, images, audiences and
 * payloads are parsed by a private Gson that has NewsComponentTypeAdapter registered. Keys with no
 * branch are ignored, and absent or null keys leave their field null (audiences empty).
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import de.lornevex.sdk.model.activity.Account
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.activity.Audience
import de.lornevex.sdk.model.news.NewsComponent
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigure
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigureComment
import de.lornevex.sdk.model.payloads.card.Card
import de.lornevex.sdk.model.payloads.card.CardComment
import de.lornevex.sdk.model.payloads.comment.Comment
import de.lornevex.sdk.model.payloads.corner.Corner
import de.lornevex.sdk.model.payloads.corner.CornerComment
import de.lornevex.sdk.model.payloads.facebook.Facebook
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.goal.GoalComment
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCode
import de.lornevex.sdk.model.payloads.image.Image
import de.lornevex.sdk.model.payloads.injurytime.InjuryTime
import de.lornevex.sdk.model.payloads.injurytime.InjuryTimeComment
import de.lornevex.sdk.model.payloads.instagram.Instagram
import de.lornevex.sdk.model.payloads.lineup.LineUpComplete
import de.lornevex.sdk.model.payloads.lineup.TeamLineUpComplete
import de.lornevex.sdk.model.payloads.marketing.MarketingItem
import de.lornevex.sdk.model.payloads.match.Match
import de.lornevex.sdk.model.payloads.news.News
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.payloads.stats.Statistics
import de.lornevex.sdk.model.payloads.substitution.Substitution
import de.lornevex.sdk.model.payloads.substitution.SubstitutionComment
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionComment
import de.lornevex.sdk.model.payloads.twitter.Twitter
import de.lornevex.sdk.model.payloads.twitter.TwitterV2
import de.lornevex.sdk.model.payloads.vardecision.VarDecision
import de.lornevex.sdk.model.payloads.vardecision.VarDecisionComment
import de.lornevex.sdk.model.payloads.video.Video
import de.lornevex.sdk.model.payloads.youtube.YouTube

import java.lang.reflect.Type

/**
 * Registered as the deserializer for Activity; it only reads, and it keeps no state between calls
 * apart from the Gson below.
 */
class ActivityTypeAdapter : JsonDeserializer<Activity> {
    /**
     * Separate from the context passed to deserialize, so nested values use only the adapters
     * registered here, NewsComponentTypeAdapter being the sole one.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(NewsComponent::class.java, NewsComponentTypeAdapter())
        .create()

    private fun parseAudience(array: JsonArray): List<Audience> {
        // The element type must travel with List, because the class object alone loses it, and
        // Gson would then build generic maps instead of Audience objects.
        val listType: Type = TypeToken.getParameterized(List::class.java, Audience::class.java).type
        return gson.fromJson(array, listType)
    }

    /**
     * Chooses the payload class from the activity type alone; the JSON in element is not checked
     * for that shape. Some types share a class: COMMENT and COMMENT_EVENT both give Comment, and
     * NEWS and NEWS_ITEM both give News.
     */
    private fun parseSource(element: JsonElement, type: ActivityType): ActivityPayload =
        when (type) {
            ActivityType.ATTENDANCE_FIGURE_COMMENT_EVENT ->
                gson.fromJson(element, AttendanceFigureComment::class.java)
            ActivityType.ATTENDANCE_FIGURE_EVENT ->
                gson.fromJson(element, AttendanceFigure::class.java)
            ActivityType.CARD_COMMENT_EVENT ->
                gson.fromJson(element, CardComment::class.java)
            ActivityType.CARD_EVENT ->
                gson.fromJson(element, Card::class.java)
            ActivityType.CLUB_GALLERY -> TODO("CLUB_GALLERY")
            ActivityType.COMMENT ->
                gson.fromJson(element, Comment::class.java)
            ActivityType.COMMENT_EVENT ->
                gson.fromJson(element, Comment::class.java)
            ActivityType.CORNER_COMMENT_EVENT ->
                gson.fromJson(element, CornerComment::class.java)
            ActivityType.CORNER_EVENT ->
                gson.fromJson(element, Corner::class.java)
            ActivityType.EXTERNAL_MARKETING_ITEM ->
                gson.fromJson(element, MarketingItem::class.java)
            ActivityType.EXTERNAL_PROMOTION -> TODO("EXTERNAL_PROMOTION")
            ActivityType.EXTERNAL_SWEEPSTAKE -> TODO("EXTERNAL_SWEEPSTAKE")
            ActivityType.FACEBOOK ->
                gson.fromJson(element, Facebook::class.java)
            ActivityType.FRIENDLY_MATCH -> TODO("FRIENDLY_MATCH")
            ActivityType.GOAL_COMMENT_EVENT ->
                gson.fromJson(element, GoalComment::class.java)
            ActivityType.GOAL_EVENT ->
                gson.fromJson(element, Goal::class.java)
            ActivityType.GRAPH_INSTAGRAM ->
                gson.fromJson(element, Instagram::class.java)
            ActivityType.HTML_CODE ->
                gson.fromJson(element, HtmlCode::class.java)
            ActivityType.IMAGE ->
                gson.fromJson(element, Image::class.java)
            ActivityType.INJURY_TIME_ANNOUNCEMENT_COMMENT_EVENT ->
                gson.fromJson(element, InjuryTimeComment::class.java)
            ActivityType.INJURY_TIME_ANNOUNCEMENT_EVENT ->
                gson.fromJson(element, InjuryTime::class.java)
            ActivityType.INSTAGRAM -> TODO("INSTAGRAM")
            ActivityType.LINEUP_COMPLETE_EVENT ->
                gson.fromJson(element, LineUpComplete::class.java)
            ActivityType.MATCH ->
                gson.fromJson(element, Match::class.java)
            ActivityType.NEWS ->
                gson.fromJson(element, News::class.java)
            ActivityType.NEWS_ITEM ->
                gson.fromJson(element, News::class.java)
            ActivityType.POLLS_QUESTION ->
                gson.fromJson(element, Poll::class.java)
            ActivityType.PRODUCT -> TODO("PRODUCT")
            ActivityType.STATS ->
                gson.fromJson(element, Statistics::class.java)
            ActivityType.SUBSTITUTION_COMMENT_EVENT ->
                gson.fromJson(element, SubstitutionComment::class.java)
            ActivityType.SUBSTITUTION_EVENT ->
                gson.fromJson(element, Substitution::class.java)
            ActivityType.TEAM_LINEUP_COMPLETE_EVENT ->
                gson.fromJson(element, TeamLineUpComplete::class.java)
            ActivityType.TIMETABLE_ACTION_COMMENT_EVENT ->
                gson.fromJson(element, TimetableActionComment::class.java)
            ActivityType.TIMETABLE_ACTION_EVENT ->
                gson.fromJson(element, TimetableAction::class.java)
            ActivityType.TWITTER ->
                gson.fromJson(element, Twitter::class.java)
            ActivityType.TWITTER_V2 ->
                gson.fromJson(element, TwitterV2::class.java)
            ActivityType.VAR_DECISION_COMMENT_EVENT ->
                gson.fromJson(element, VarDecisionComment::class.java)
            ActivityType.VAR_DECISION_EVENT ->
                gson.fromJson(element, VarDecision::class.java)
            ActivityType.VIDEO ->
                gson.fromJson(element, Video::class.java)
            ActivityType.YOUTUBE_VIDEO ->
                gson.fromJson(element, YouTube::class.java)
            // UNKNOWN has no payload class. The exception would abort deserializing the whole
            // Activity, so the payload is not parsed when the type resolves to UNKNOWN.
            ActivityType.UNKNOWN ->
                throw IllegalArgumentException("unknown Activity found: $type")
        }

    /**
     * Builds a single Activity from a single object, using neither type nor context.
     */
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Activity {
        // The element must be a JSON object; an array, a primitive or a null reference fails this
        // cast.
        val jsonObject = element as JsonObject

        // Stays UNKNOWN if "type" is missing. In that case parseSource is never called and payload
        // stays null even when "source" is present.
        var activityType = ActivityType.UNKNOWN
        var audiences: List<Audience> = emptyList()
        // Holds the raw "source" until the type is known. Example: for
        // {"source":{…},"type":"GOAL_EVENT"} the source is stored first and then parsed as Goal
        // when "type" is read.
        var sourceElement: JsonElement? = null
        var externalId: String? = null
        var externalUrl: String? = null
        var image: de.lornevex.sdk.model.activity.Image? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var profileImageUrl: String? = null
        var publishedAt: String? = null
        var payload: ActivityPayload? = null

        // These fields, like those above, have no required key; the Activity gets null for any of
        // them the JSON omits.
        var account: Account? = null
        var videoUrl: String? = null
        var id: Int? = null
        var comment: String? = null
        var sendAsNotification: Boolean? = null
        var minutesElapsed: Int? = null
        var injuryMinutesElapsed: Int? = null

        // Gson's JsonObject keeps keys in insertion order, so the order of the two branches below
        // follows the order in the incoming JSON.
        for ((key, v) in jsonObject.entrySet()) {
            // Explicit JSON nulls are skipped so the default stays; asInt or asString on a
            // JsonNull would throw.
            if (v is JsonNull) {
                continue
            }
            if (v == null) {
                continue
            }

            // The asInt, asString and asBoolean accessors throw when a value has the wrong shape,
            // for example an object under "id", and that aborts the whole Activity.
            when (key) {
                "minutes_elapsed" -> minutesElapsed = v.asInt
                "published_at" -> publishedAt = v.asString
                "image_width" -> imageWidth = v.asInt
                "external_url" -> externalUrl = v.asString
                "account" -> account = gson.fromJson(v, Account::class.java)
                "external_id" -> externalId = v.asString
                // "source" may come before "type", so it is kept and parsed once the type is known
                "source" -> {
                    // Handles the order type-then-source: the type is already resolved, so the
                    // payload is parsed at once.
                    if (activityType != ActivityType.UNKNOWN) {
                        payload = parseSource(v, activityType)
                    }
                    // Stored even after parsing, so a "type" read later can use it again.
                    sourceElement = v
                }
                "image_url" -> imageUrl = v.asString
                "profile_image_url" -> profileImageUrl = v.asString
                "id" -> id = v.asInt
                "type" -> {
                    val stringType = v.asString
                    // Whatever this resolves to replaces the current type; payload is rebuilt only
                    // if the new type is not UNKNOWN.
                    activityType = ActivityType.from(stringType)

                    if (sourceElement != null && activityType != ActivityType.UNKNOWN) {
                        // Handles the order source-then-type, where the source was stored without
                        // being parsed.
                        payload = parseSource(sourceElement!!, activityType)
                    }
                }
                "image" -> image =
                    gson.fromJson(v, de.lornevex.sdk.model.activity.Image::class.java)
                "send_as_notification" -> sendAsNotification = v.asBoolean
                "audiences" -> audiences = parseAudience(v.asJsonArray)
                "image_height" -> imageHeight = v.asInt
                "comment" -> comment = v.asString
                "video_url" -> videoUrl = v.asString
                "injury_minutes_elapsed" -> injuryMinutesElapsed = v.asInt
            }
        }
        // The arguments are positional, so their order must match the Activity constructor.
        // Neighbours of the same type, such as imageWidth and imageHeight (both Int?) or the
        // String fields, would still compile if swapped.
        return Activity(
            externalId,
            externalUrl,
            image,
            imageUrl,
            imageWidth,
            imageHeight,
            profileImageUrl,
            publishedAt,
            activityType,
            payload,
            account,
            videoUrl,
            id,
            comment,
            audiences,
            sendAsNotification,
            minutesElapsed,
            injuryMinutesElapsed
        )
    }


}
