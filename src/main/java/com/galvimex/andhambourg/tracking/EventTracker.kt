/*
 * Turns each kind of TrackingEvent into a Firebase Analytics event: a fixed event name plus a map
 * of string parameters built from the event's fields. trackEvent picks the name and keys for each
 * subtype. It then hands the map to trackEventWithMap, which drops entries whose value is null and
 * writes a debug line through Timber. trackWithFirebase URL-encodes values that look like web
 * URLs, copies the pairs into a Bundle and logs it. The class keeps no mutable state, so calls
 * need no particular order.
 */
package com.galvimex.andhambourg.tracking

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.URLEncoder
import timber.log.Timber
import kotlin.text.Charsets

/**
 * The context is used only to get the FirebaseAnalytics instance each time an event is sent.
 */
class EventTracker(private val context: Context) {

    /**
     * Chooses an event name and parameter keys for the given event, then sends them through
     * trackEventWithMap. Several subtypes share one event name and differ only in their keys and
     * action string. Branches that are alike in shape are kept separate, so each event's keys can
     * change on their own.
     */
    fun trackEvent(event: TrackingEvent) {
        when (event) {
            is TrackingEvent.AppInstall -> {
                // The install, start and leave events all carry the same fixed version string
                // under "version". That string is a literal in each branch, so a new release means
                // editing all three.
                trackEventWithMap(
                    eventName = "app_installation", map = mapOf(
                        "version" to "4.0.7+2051400201"
                    )
                )
            }
            is TrackingEvent.AppStart -> {
                trackEventWithMap(
                    eventName = "app_start", map = mapOf(
                        "version" to "4.0.7+2051400201"
                    )
                )
            }
            is TrackingEvent.AppLeave -> {
                trackEventWithMap(
                    eventName = "app_leave", map = mapOf(
                        "version" to "4.0.7+2051400201"
                    )
                )
            }

            is TrackingEvent.Splash -> {
                trackEventWithMap(
                    eventName = "splash", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.Share -> {
                // Share, Download and Vote all use the event name "user_interaction". Reports can
                // tell them apart only by the action string and the keys present. A Share URL is
                // sent URL-encoded if it matches the web URL pattern in trackWithFirebase.
                trackEventWithMap(
                    eventName = "user_interaction", map = mapOf(
                        "action" to event.action.trackingString,
                        "url" to event.url
                    )
                )
            }

            is TrackingEvent.Download -> {
                trackEventWithMap(
                    eventName = "user_interaction", map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "category" to event.category
                    )
                )
            }

            is TrackingEvent.Vote -> {
                // Plain toString without a safe call gives a real string for any value, so
                // "poll_id" and "answer_id" are never removed by the null filter in
                // trackEventWithMap.
                trackEventWithMap(
                    eventName = "user_interaction", map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "poll_id" to event.pollId.toString(),
                        "answer_id" to event.choiceId.toString()
                    )
                )
            }

            is TrackingEvent.UserPreferences -> {
                // Both states are written as "on" or "off" for true and false. Any other value is
                // sent as its toString text, and that includes null if the property type allows
                // it. So these two keys are never dropped by the null filter.
                trackEventWithMap(
                    eventName = "user_preferences", map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "previousState" to when {
                            // Comparing with == true and == false, rather than testing the value
                            // as a condition, lets this compile whether previousState is nullable
                            // or not.
                            event.previousState == true -> "on"
                            event.previousState == false -> "off"
                            else -> event.previousState.toString()
                        },
                        "newState" to when (event.newState) {
                            true -> "on"
                            false -> "off"
                            else -> event.newState.toString()
                        }
                    )
                )
            }

            is TrackingEvent.Consent -> {
                // Every entry of consentMap becomes its own parameter, with the consent key as the
                // key and "yes" or "no" as the value. An empty map still sends the "consent"
                // event, but with no parameters.
                trackEventWithMap(eventName = "consent", map = event.consentMap.map { (k, v) ->
                    k to if (v) "yes" else "no"
                }
                    .toMap())
            }

            is TrackingEvent.Deeplink -> {
                // id?.toString() gives null when there is no id, so the "id" key is left out of
                // the event instead of being sent as the text "null".
                trackEventWithMap(
                    eventName = "deeplink", map = mapOf(
                        "source" to event.source.trackingName,
                        "target" to event.target,
                        "id" to event.id?.toString()
                    )
                )
            }

            is TrackingEvent.Netradio -> {
                trackEventWithMap(
                    eventName = "netradio", map = mapOf(
                        "source" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.Account -> {
                trackEventWithMap(
                    eventName = "account", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.NewsTop -> {
                trackEventWithMap(
                    eventName = "news_top", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.NewsAll -> {
                trackEventWithMap(
                    eventName = "news_all", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.NewsTV -> {
                trackEventWithMap(
                    eventName = "news_tv", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.NewsSponsor -> {
                trackEventWithMap(
                    eventName = "news_sponsor", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.NewsTopPosition -> {
                // The position is left-padded to at least two digits and becomes part of the event
                // name, not a parameter. For example, position 3 gives "news_top_position_03", 12
                // gives "news_top_position_12", and 123 stays "news_top_position_123".
                trackEventWithMap(
                    eventName = "news_top_position_${event.position.toString().padStart(2, '0')}",
                    map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "category" to event.category
                    )
                )
            }

            is TrackingEvent.NewsDetail -> {
                // The id is passed without conversion, so its type must already fit the String?
                // values of the map. A null id is dropped.
                trackEventWithMap(
                    eventName = "news_detail", map = mapOf(
                        "action" to event.action.trackingString,
                        "id" to event.id,
                        "title" to event.title,
                        "category" to event.category
                    )
                )
            }

            is TrackingEvent.VideoDetail -> {
                trackEventWithMap(
                    eventName = "video_detail", map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "category" to event.category
                    )
                )
            }

            is TrackingEvent.PageDetail -> {
                trackEventWithMap(
                    eventName = "page_detail", map = mapOf(
                        "action" to event.action.trackingString, "handle" to event.handle
                    )
                )
            }

            is TrackingEvent.WebDetail -> {
                trackEventWithMap(
                    eventName = "web_detail", map = mapOf(
                        "action" to event.action.trackingString, "url" to event.url
                    )
                )
            }

            is TrackingEvent.PlayerDetail -> {
                trackEventWithMap(
                    eventName = "player_detail", map = mapOf(
                        "action" to event.action.trackingString, "title" to event.title
                    )
                )
            }

            is TrackingEvent.Fanzone -> {
                trackEventWithMap(
                    eventName = "fanzone", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.FanzoneServices -> {
                trackEventWithMap(
                    eventName = "fanzone_services", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "url" to event.url
                    )
                )
            }

            is TrackingEvent.FanzoneTickets -> {
                // The date is sent in whatever text form its type's toString produces. A null date
                // leaves the "date" key out.
                trackEventWithMap(
                    eventName = "fanzone_tickets", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "url" to event.url,
                        "date" to event.date?.toString()
                    )
                )
            }

            is TrackingEvent.FanzoneShop -> {
                trackEventWithMap(
                    eventName = "fanzone_shop", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "url" to event.url
                    )
                )
            }

            is TrackingEvent.FanzoneSponsor -> {
                trackEventWithMap(
                    eventName = "fanzone_sponsor", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.MyHSV -> {
                trackEventWithMap(
                    eventName = "mein_hsv", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.MyHSVServices -> {
                trackEventWithMap(
                    eventName = "mein_hsv_services", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "url" to event.url
                    )
                )
            }

            is TrackingEvent.MatchdayCountdown -> {
                // Here id and date both use safe calls, so a countdown with neither is sent with
                // only action and name, as long as those are not null.
                trackEventWithMap(
                    eventName = "matchday_countdown", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id?.toString(),
                        "date" to event.date?.toString()
                    )
                )
            }

            is TrackingEvent.MatchdayStream -> {
                trackEventWithMap(
                    eventName = "matchday_stream", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id?.toString(),
                        "date" to event.date?.toString()
                    )
                )
            }

            is TrackingEvent.MatchdayStreamEvent -> {
                // The id is always sent through toString. The event, event_id and url values are
                // passed as they are, and each one is left out if it is null.
                trackEventWithMap(
                    eventName = "matchday_stream_event", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id.toString(),
                        "date" to event.date?.toString(),
                        "event" to event.event,
                        "event_id" to event.eventId,
                        "url" to event.url
                    )
                )
            }

            is TrackingEvent.TeamCenter -> {
                trackEventWithMap(
                    eventName = "teamcenter", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "club_id" to event.clubId.toString()
                    )
                )
            }

            is TrackingEvent.TeamCenterSelection -> {
                trackEventWithMap(
                    eventName = "teamcenter_selection", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }

            is TrackingEvent.MatchCenter -> {
                // MatchCenter, MatchInfo, Lineup and Squad convert id and date without safe calls.
                // Both keys are therefore always present, unlike MatchdayCountdown and
                // MatchdayStream.
                trackEventWithMap(
                    eventName = "matchcenter", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id.toString(),
                        "date" to event.date.toString()
                    )
                )
            }

            is TrackingEvent.MatchInfo -> {
                trackEventWithMap(
                    eventName = "matchinfo", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id.toString(),
                        "date" to event.date.toString()
                    )
                )
            }

            is TrackingEvent.Lineup -> {
                trackEventWithMap(
                    eventName = "lineup", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id.toString(),
                        "date" to event.date.toString()
                    )
                )
            }

            is TrackingEvent.Squad -> {
                trackEventWithMap(
                    eventName = "squad", map = mapOf(
                        "action" to event.action.trackingString,
                        "name" to event.name,
                        "id" to event.id.toString(),
                        "date" to event.date.toString()
                    )
                )
            }

            is TrackingEvent.Standings -> {
                // Only tournament_id is always sent. The season, round and group ids are left out
                // when they are null, so a standings event can carry anywhere from two to five
                // parameters.
                trackEventWithMap(
                    eventName = "standings", map = mapOf(
                        "action" to event.action.trackingString,
                        "tournament_id" to event.tournamentId.toString(),
                        "season_id" to event.seasonId?.toString(),
                        "round_id" to event.roundId?.toString(),
                        "group_id" to event.groupId?.toString()
                    )
                )
            }

            is TrackingEvent.Fixtures -> {
                trackEventWithMap(
                    eventName = "fixtures", map = mapOf(
                        "action" to event.action.trackingString,
                        "tournament_id" to event.tournamentId.toString(),
                        "season_id" to event.seasonId?.toString(),
                        "round_id" to event.roundId?.toString()
                    )
                )
            }

            is TrackingEvent.Schedule -> {
                // The title is sent as it is, and clubId is optional through its safe call. Either
                // one is left out when it is null.
                trackEventWithMap(
                    eventName = "schedule", map = mapOf(
                        "action" to event.action.trackingString,
                        "title" to event.title,
                        "club_id" to event.clubId?.toString()
                    )
                )
            }

            is TrackingEvent.Goalgetter -> {
                trackEventWithMap(
                    eventName = "goalgetter", map = mapOf(
                        "action" to event.action.trackingString,
                        "tournament_id" to event.tournamentId.toString(),
                        "season_id" to event.seasonId?.toString()
                    )
                )
            }

            is TrackingEvent.Scorer -> {
                trackEventWithMap(
                    eventName = "scorer", map = mapOf(
                        "action" to event.action.trackingString,
                        "tournament_id" to event.tournamentId.toString(),
                        "season_id" to event.seasonId?.toString()
                    )
                )
            }

            is TrackingEvent.Polls -> {
                // The event name here is the singular "poll", even though the subtype is Polls.
                trackEventWithMap(
                    eventName = "poll", map = mapOf(
                        "action" to event.action.trackingString
                    )
                )
            }
        }
    }

    /**
     * Builds the map that is sent by keeping only entries with non-null values. For example,
     * {"action" to "open", "id" to null} is sent as {"action" to "open"}.
     */
    private fun trackEventWithMap(eventName: String, map: Map<String, String?>) {
        // Entries with null values are not sent
        trackWithFirebase(
            map = map
                .mapNotNull { entry -> entry.value?.let { entry.key to it } }
                .toMap(),
            eventName = eventName
        )
        // The debug line prints the unfiltered map, nulls included, before any URL encoding. This
        // runs after the Firebase call, so the log does not show exactly what was sent.
        Timber.tag(TAG).d("$eventName -> $map")
    }

    /**
     * Builds the Bundle for one event. Each value is tested with Patterns.WEB_URL using matches(),
     * which needs the whole value to fit the pattern, not just part of it. A value that matches is
     * replaced by its URL-encoded form before being stored as a string.
     */
    private fun trackWithFirebase(map: Map<String, String>, eventName: String) {
        val bundle = Bundle()
        // Values that look like URLs are sent URL-encoded
        map.map { entry ->
            if (Patterns.WEB_URL.matcher(entry.value).matches()) {
                entry.key to URLEncoder.encode(entry.value, Charsets.UTF_8.name())
            } else {
                // A value that does not match the URL pattern is stored unchanged, including
                // free-text titles and the "on", "off", "yes" and "no" flags.
                entry.key to entry.value
            }
        }.toMap().forEach { entry ->
            bundle.putString(entry.key, entry.value)
        }
        // The instance is looked up from the stored context on every call. The event name and
        // bundle are passed on with no further checks here.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    companion object {
        /**
         * The tag is used only for the Timber debug line in trackEventWithMap, so all tracking
         * output can be filtered under one name.
         */
        private const val TAG = "FirebaseAnalytics"
    }
}
