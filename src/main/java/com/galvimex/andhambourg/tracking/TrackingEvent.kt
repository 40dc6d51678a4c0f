/*
 * Models every tracked user or app event as a closed set of subtypes, each carrying its own
 * payload fields and an `Action` category passed to the shared base constructor. Events without a
 * payload are singleton objects. Events with one are data classes, so two instances with the same
 * fields compare equal. Because the hierarchy is sealed, a `when` over `TrackingEvent` can cover
 * all cases without an `else` branch.
 */
package com.galvimex.andhambourg.tracking

import com.galvimex.andhambourg.tracking.model.Action
import com.galvimex.andhambourg.tracking.model.Source
import org.threeten.bp.Instant

/**
 * `action` defaults to `Action.None`, so any subtype that passes no argument reports `None`. In
 * this file those are the three app lifecycle objects, `Fixtures`, `Deeplink` and `Consent`.
 */
sealed class TrackingEvent(val action: Action = Action.None) {
    data object AppStart : TrackingEvent()
    data object AppInstall : TrackingEvent()
    data object AppLeave : TrackingEvent()
    data object NewsTop : TrackingEvent(Action.View)
    data object NewsAll : TrackingEvent(Action.View)
    data class NewsTopPosition(val title: String, val category: String, val position: Int) : TrackingEvent(Action.Swipe)
    data class NewsDetail(val id: String, val title: String, val category: String) : TrackingEvent(Action.View)
    data object NewsSponsor : TrackingEvent(Action.Tap)
    data object NewsTV : TrackingEvent(Action.Tap)
    data object Polls : TrackingEvent(Action.View)
    data object Splash : TrackingEvent(Action.View)
    data class TeamCenter(val name: String, val clubId: Int) : TrackingEvent(Action.View)
    data class Schedule(val title: String, val clubId: Int?) : TrackingEvent(Action.View)
    /**
     * The season, round and group ids are nullable, so a standings view can be recorded with only
     * the tournament id.
     */
    data class Standings(val tournamentId: Int, val seasonId: Int?, val roundId: Int?, val groupId: Int?) : TrackingEvent(Action.View)
    /**
     * Unlike `Standings` and `Scorer`, this constructor passes no action, so `action` falls back
     * to `None`.
     */
    data class Fixtures(val tournamentId: Int, val seasonId: Int?, val roundId: Int?) : TrackingEvent()
    data class Scorer(val tournamentId: Int, val seasonId: Int?) : TrackingEvent(Action.View)
    data class Goalgetter(val tournamentId: Int, val seasonId: Int?) : TrackingEvent(Action.View)
    data class MatchCenter(val name: String, val id: Int, val date: Instant) : TrackingEvent(Action.View)
    data class MatchInfo(val name: String, val id: Int, val date: Instant) : TrackingEvent(Action.View)
    data class Lineup(val name: String, val id: Int, val date: Instant) : TrackingEvent(Action.View)
    data class Squad(val name: String, val id: Int, val date: Instant) : TrackingEvent(Action.View)
    /**
     * Both states are typed `Any?`, so the generated equality and hash of this event rely on the
     * held values' own `equals` and `hashCode`.
     */
    data class UserPreferences(val title: String, val previousState: Any?, val newState: Any?) :
        TrackingEvent(Action.Toggle)

    data class MyHSVServices(val name: String, val url: String) : TrackingEvent(Action.Tap)
    data class FanzoneShop(val name: String, val url: String) : TrackingEvent(Action.Tap)
    data class FanzoneServices(val name: String, val url: String) : TrackingEvent(Action.Tap)
    /**
     * `date` defaults to null, so callers may build a ticket event from just a name and URL.
     */
    data class FanzoneTickets(val name: String, val url: String, val date: Instant? = null) :
        TrackingEvent(Action.Tap)

    data class MatchdayStream(val name: String, val id: Int?, val date: Instant?) :
        TrackingEvent(Action.View)

    /**
     * `id` is non-null here, while `MatchdayStream` and `MatchdayCountdown` allow a null id, so
     * this event can only be built once an id is known.
     */
    data class MatchdayStreamEvent(
        val name: String,
        val id: Int,
        val date: Instant?,
        val event: String,
        val eventId: String,
        val url: String?,
    ) : TrackingEvent(Action.Tap)

    data class MatchdayCountdown(val name: String, val id: Int?, val date: Instant?) :
        TrackingEvent(Action.View)

    data class Vote(val title: String, val pollId: Int, val choiceId: Int) :
        TrackingEvent(Action.Voted)
    data class Deeplink(val source: Source, val target: String, val id: Int? = null) : TrackingEvent() 
    /**
     * Equality compares the map entries, so two consent events with the same key-to-flag pairs are
     * equal.
     */
    data class Consent(val consentMap: Map<String, Boolean>) : TrackingEvent()
    data class Share(val url: String): TrackingEvent(Action.Share)
    data class PageDetail(val handle: String): TrackingEvent(Action.View)
    data object Fanzone : TrackingEvent(Action.View)
    data class WebDetail(val url: String): TrackingEvent(Action.View)
    data class PlayerDetail(val title: String): TrackingEvent(Action.View)
    data class VideoDetail(val title: String, val category: String): TrackingEvent(Action.View)
    data object FanzoneSponsor : TrackingEvent(Action.Tap)
    data object MyHSV : TrackingEvent(Action.View)
    data object TeamCenterSelection : TrackingEvent(Action.View)
    /**
     * Here the caller picks the action for each instance instead of a fixed one. The private
     * property is still read through the inherited `action` and still counts in the generated
     * equality and `toString`.
     */
    data class Account(private val eventAction: Action): TrackingEvent(eventAction)
    data class Netradio(private val eventAction: Action): TrackingEvent(eventAction)
    data class Download(val title: String, val category: String): TrackingEvent(Action.Download)
}
