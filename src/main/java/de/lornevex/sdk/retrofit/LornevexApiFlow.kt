/*
 * Declares the suspend HTTP endpoints of a club and tournament sports API as a Retrofit service
 * interface, which Retrofit implements at runtime. Most methods return NetworkResponse<T,
 * ServerError>, so a caller receives success, an error carrying a decoded ServerError body, or a
 * network failure as a value rather than as an exception. A few paging methods return bare lists
 * instead, and their failures surface as thrown exceptions. Club-scoped paths contain literal
 * |clubId| and |locale| markers that Retrofit does not treat as parameters, so no method argument
 * supplies them.
 */
package de.lornevex.sdk.retrofit

import com.haroldadmin.cnradapter.NetworkResponse

import de.lornevex.sdk.model.ServerError
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.calendar.Calendar
import de.lornevex.sdk.model.calendar.CalendarMeta
import de.lornevex.sdk.model.club.Club
import de.lornevex.sdk.model.commentarysettings.CommentarySettings
import de.lornevex.sdk.model.customfields.CustomField
import de.lornevex.sdk.model.epg.Epg
import de.lornevex.sdk.model.fairness.Fairness
import de.lornevex.sdk.model.file.File
import de.lornevex.sdk.model.gallery.Gallery
import de.lornevex.sdk.model.goalgetter.GoalGetter
import de.lornevex.sdk.model.history.History
import de.lornevex.sdk.model.launch.LaunchInfo
import de.lornevex.sdk.model.matchday.MatchDay
import de.lornevex.sdk.model.matchdayinfo.MatchDayInfo
import de.lornevex.sdk.model.matchevents.MatchEvent
import de.lornevex.sdk.model.matchfacts.MatchFacts
import de.lornevex.sdk.model.news.News
import de.lornevex.sdk.model.news.WhitelistedCategory
import de.lornevex.sdk.model.newsstream.NewsStream
import de.lornevex.sdk.model.notifications.FullPushRegistration
import de.lornevex.sdk.model.pages.Page
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.places.Place
import de.lornevex.sdk.model.poll.SignedVote
import de.lornevex.sdk.model.pushsstatistics.PushStatistics
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.scorer.Scorers
import de.lornevex.sdk.model.season.SeasonOfTournament
import de.lornevex.sdk.model.season.SeasonTournament
import de.lornevex.sdk.model.servertime.ServerTime
import de.lornevex.sdk.model.settings.Settings
import de.lornevex.sdk.model.team.Team
import de.lornevex.sdk.model.teamstats.TeamStats
import de.lornevex.sdk.model.topstats.TopStats
import de.lornevex.sdk.model.tournaments.Tournament

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function, so Retrofit runs the call and resumes the caller with the
 * result. Any query parameter declared nullable is left out of the URL when it is passed as null.
 */
interface LornevexApiFlow {

    /**
     * Here {clubId} is a real Retrofit path parameter, unlike the |clubId| marker used elsewhere,
     * so the caller chooses the club. For example, getClub(7) requests clubs/7.
     */
    @GET("clubs/{clubId}")
    suspend fun getClub(@Path("clubId") clubId: Int): NetworkResponse<Club, ServerError>

    /**
     * Lists all clubs, with no club marker and no locale involved.
     */
    @GET("clubs")
    suspend fun getClubs(): NetworkResponse<List<Club>, ServerError>

    /**
     * Get the current server time.
     */
    @GET("time")
    suspend fun getTime(): NetworkResponse<ServerTime, ServerError>

    /**
     * Returns the global tournament list, which is not scoped to a club.
     */
    @GET("tournaments")
    suspend fun getTournaments(): NetworkResponse<List<Tournament>, ServerError>

    /**
     * The whole URL is fixed text. Retrofit treats |clubId| and |locale| as plain characters, so
     * this method takes no arguments and passes neither value itself.
     */
    @GET("clubs/|clubId|/files?locale=|locale|")
    suspend fun getFiles(): NetworkResponse<List<File>, ServerError>

    /**
     * handle fills {handle} and is percent-encoded by Retrofit, because encoded is not set. The
     * |clubId| part stays as written.
     */
    @GET("clubs/|clubId|/files/{handle}")
    suspend fun getFile(@Path("handle") handle: String): NetworkResponse<File, ServerError>

    /**
     * Takes no arguments, and the club comes only from the |clubId| marker.
     */
    @GET("clubs/|clubId|/launch_screen")
    suspend fun getLaunchInfo(): NetworkResponse<LaunchInfo, ServerError>

    /**
     * This is club-level matchday info. getMatchDay below fetches the matchday of one specific
     * match.
     */
    @GET("clubs/|clubId|/matchday")
    suspend fun getMatchDayInfo(): NetworkResponse<MatchDayInfo, ServerError>

    /**
     * Returns the club's custom field definitions as a list.
     */
    @GET("clubs/|clubId|/custom_fields")
    suspend fun getCustomFields(): NetworkResponse<List<CustomField>, ServerError>

    /**
     * Returns the categories listed for the club; getNewsByCategory takes one category id as a
     * filter.
     */
    @GET("clubs/|clubId|/whitelisted_categories")
    suspend fun getWhitelistedCategories(): NetworkResponse<List<WhitelistedCategory>, ServerError>

    /**
     * Returns club-wide poll questions. Match-scoped questions come from getMatchQuestions
     * instead.
     */
    @GET("clubs/|clubId|/polls/questions")
    suspend fun getPolls(): NetworkResponse<List<Poll>, ServerError>

    /**
     * Fetches a single question by its numeric id.
     */
    @GET("clubs/|clubId|/polls/questions/{questionId}")
    suspend fun getPoll(@Path("questionId") questionId: Int): NetworkResponse<Poll, ServerError>

    /**
     * The configured converter serialises the SignedVote as the request body, and the response
     * decodes as the Poll.
     */
    @POST("clubs/|clubId|/polls/questions/{questionId}/votes")
    suspend fun postVote(
        @Path("questionId") questionId: Int,
        @Body vote: SignedVote,
    ): NetworkResponse<Poll, ServerError>

    /**
     * This is the first of three overloads. It takes the club as a real path parameter while the
     * locale stays a marker. Kotlin picks the overload by argument count: getSeasonSchedule(3)
     * resolves here, and getSeasonSchedule(3, 12) resolves to the seasonId variant.
     */
    @GET("clubs/{clubId}/current_seasons/schedule?locale=|locale|")
    suspend fun getSeasonSchedule(@Path("clubId") clubId: Int): NetworkResponse<List<Match>, ServerError>

    /**
     * This overload requests the same resource with no arguments and relies on the |clubId| marker
     * instead of a caller-given club.
     */
    @GET("clubs/|clubId|/current_seasons/schedule?locale=|locale|")
    suspend fun getSeasonSchedule(): NetworkResponse<List<Match>, ServerError>

    /**
     * Replaces current_seasons with the caller's seasonId. For example, (3, 12) requests
     * clubs/3/12/schedule.
     */
    @GET("clubs/{clubId}/{seasonId}/schedule?locale=|locale|")
    suspend fun getSeasonSchedule(
        @Path("clubId") clubId: Int,
        @Path("seasonId") seasonId: Int,
    ): NetworkResponse<List<Match>, ServerError>

    /**
     * Returns the tournaments the club plays in the current season, and takes no arguments.
     */
    @GET("clubs/|clubId|/current_seasons")
    suspend fun getClubTournamentsOfCurrentSeason(): NetworkResponse<List<SeasonTournament>, ServerError>

    /**
     * Returns calendar metadata only. The entries of one calendar come from getCalendar by its id.
     */
    @GET("clubs/|clubId|/calendars")
    suspend fun getCalendarMetas(): NetworkResponse<List<CalendarMeta>, ServerError>

    /**
     * calendarId fills its path segment, while the query part keeps the |locale| marker.
     */
    @GET("clubs/|clubId|/calendars/{calendarId}?locale=|locale|")
    suspend fun getCalendar(@Path("calendarId") calendarId: Int): NetworkResponse<Calendar, ServerError>

    /**
     * Returns the club galleries list, using the locale marker.
     */
    @GET("clubs/|clubId|/galleries?locale=|locale|")
    suspend fun getGalleries(): NetworkResponse<List<Gallery>, ServerError>

    /**
     * Fetches a single gallery by id, and this URL has no locale query.
     */
    @GET("clubs/|clubId|/galleries/{galleryId}")
    suspend fun getGallery(@Path("galleryId") galleryId: Int): NetworkResponse<Gallery, ServerError>

    /**
     * In this method and the other tournament endpoints, seasonId is a String, unlike the Int
     * seasonId of getSeasonSchedule. A null round leaves the round query out entirely, while
     * round=5 appends &round=5 after the locale part.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/schedule?locale=|locale|")
    suspend fun getSchedule(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
        @Query("round") round: Int?,
    ): NetworkResponse<Schedule, ServerError>

//    GET     /tournaments/:tournament_id/seasons/:season_id/history if you want to have historical data for a vs b.
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/history")
    suspend fun getHistory(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
        @Query("match_id") matchId: Int,
    ): NetworkResponse<History, ServerError>

//    GET     /tournaments/:tournament_id/seasons/:season_id/fairness for fairness details
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/fairness")
    suspend fun getFairness(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
    ): NetworkResponse<Fairness, ServerError>

//    GET     /tournaments/:tournament_id/seasons/:season_id/scorer for scorers
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/scorer")
    suspend fun getScorers(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
    ): NetworkResponse<Scorers, ServerError>

    /**
     * seasonId here is a path segment only, with no query parameters.
     */
    @GET("tournaments/{tournamentId}/seasons")
    suspend fun getSeasonsOfTournament(@Path("tournamentId") tournamentId: Int): NetworkResponse<List<SeasonOfTournament>, ServerError>

    //    GET     /tournaments/:tournament_id/seasons/:season_id/standing for the ranking of a certain tournament and season
//    you can use &round=:round-id to access historic rankings
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/standing")
    suspend fun getRanking(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
        @Query("group_id") groupId: Int?,
        @Query("round") round: Int?,
    ): NetworkResponse<Ranking, ServerError>

    //    GET     /tournaments/:tournament_id/seasons/:season_id/goalgetter just goalgetter, no scorer, again for tournament & season
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/goalgetter")
    suspend fun getGoalGetter(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
    ): NetworkResponse<GoalGetter, ServerError>

    @GET("tournaments/{tournamentId}/seasons/{seasonId}/teams/{teamId}")
    suspend fun getTeam(
        @Path("tournamentId") tournamentId: Int,
        @Path("teamId") teamId: Int,
        @Path("seasonId") seasonId: String,
    ): NetworkResponse<Team, ServerError>

    /**
     * Returns all teams for the given tournament and season.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/teams")
    suspend fun getTeams(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
    ): NetworkResponse<List<Team>, ServerError>

    /**
     * Four methods call this same news URL and differ only in the single query each adds. For
     * example, limit=10 appends &limit=10 to locale=|locale|.
     */
    @GET("clubs/|clubId|/news?locale=|locale|")
    suspend fun getLatestNews(@Query("limit") limit: Int): NetworkResponse<List<News>, ServerError>

    /**
     * until is sent unchanged as a string, and no date formatting happens here.
     */
    @GET("clubs/|clubId|/news?locale=|locale|")
    suspend fun getNewsBefore(@Query("until") until: String): NetworkResponse<List<News>, ServerError>

    /**
     * Sends category_id, with the same base URL as the other news queries.
     */
    @GET("clubs/|clubId|/news?locale=|locale|")
    suspend fun getNewsByCategory(@Query("category_id") categoryId: Int): NetworkResponse<List<News>, ServerError>

    /**
     * This method returns the bare list instead of a NetworkResponse. An HTTP error or I/O failure
     * therefore reaches the caller as a thrown exception rather than as a value.
     */
    @GET("clubs/|clubId|/news?locale=|locale|")
    suspend fun getPagedNews(@Query("page") page: Int): List<News>?

    @GET("clubs/|clubId|/news/{newsId}")
    suspend fun getSingleNews(@Path("newsId") newsId: Int): NetworkResponse<News, ServerError>

    /**
     * Returns the club's programme guide entries, with no locale query.
     */
    @GET("clubs/|clubId|/epg")
    suspend fun getEpg(): NetworkResponse<List<Epg>, ServerError>

    /**
     * The type is fully qualified because this list uses model.streams.Stream, while getStream
     * returns model.stream.Stream. They are two distinct classes sharing one simple name.
     */
    @GET("clubs/|clubId|/streams?locale=|locale|")
    suspend fun getStreams(): NetworkResponse<List<de.lornevex.sdk.model.streams.Stream>, ServerError>

    /**
     * Paged by page and limit, which are always sent because both are non-null. The result is not
     * wrapped, so failures arrive as exceptions.
     */
    @GET("clubs/|clubId|/streams/{handle}")
    suspend fun getStream(
        @Path("handle") handle: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): List<de.lornevex.sdk.model.stream.Stream>?

    @GET("clubs/|clubId|/matches/{matchId}/match_commentary")
    suspend fun getCommentarySettings(@Path("matchId") matchId: Int): NetworkResponse<CommentarySettings, ServerError>

    /**
     * Requests match events under the club path for one match, using the locale marker.
     */
    @GET("clubs/|clubId|/matches/{matchId}/match_events?locale=|locale|")
    suspend fun getMatchEvents(@Path("matchId") matchId: Int): NetworkResponse<List<MatchEvent>, ServerError>

    /**
     * This path starts at matches/ with no club segment, as does getMatchFacts.
     */
    @GET("matches/{matchId}/team_stats?locale=|locale|")
    suspend fun getTeamStats(@Path("matchId") matchId: Int): NetworkResponse<TeamStats, ServerError>

    /**
     * Each element of sources becomes its own source[] pair, so ["news","video"] gives
     * source[]=news&source[]=video. A null sources or until drops that query. The return type is a
     * non-null bare list, so failures are thrown.
     */
    @GET("clubs/|clubId|/activities?locale=|locale|")
    suspend fun getPagedClubActivities(
        @Query("source[]") sources: List<String>?,
        @Query("until") until: String?,
    ): List<Activity>

    /**
     * This overload adds a caller-chosen limit and wraps the result in NetworkResponse.
     */
    @GET("clubs/|clubId|/activities?locale=|locale|")
    suspend fun getLatestClubActivities(
        @Query("source[]") sources: List<String>?,
        @Query("limit") limit: Int,
    ): NetworkResponse<List<Activity>, ServerError>

    /**
     * limit=1 is fixed in the URL, so only the newest single activity is requested.
     */
    @GET("clubs/|clubId|/activities?locale=|locale|&limit=1")
    suspend fun getLatestClubActivities(
        @Query("source[]") sources: List<String>?,
    ): NetworkResponse<List<Activity>, ServerError>

    /**
     * Fetches the matchday for one match id under the club path.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday")
    suspend fun getMatchDay(@Path("matchId") matchId: Int): NetworkResponse<MatchDay, ServerError>

    /**
     * Returns unfiltered matchday activities. The overloads below add audience, paging or type
     * filters to the same path.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities")
    suspend fun getMatchDayActivities(@Path("matchId") matchId: Int): NetworkResponse<List<Activity>, ServerError>

    /**
     * audiences is one string and is sent as a single audience value; it is not split into
     * elements.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities")
    suspend fun getMatchDayActivities(
        @Path("matchId") matchId: Int,
        @Query("audience") audiences: String,
    ): NetworkResponse<List<Activity>, ServerError>

    /**
     * JvmSuppressWildcards drops the wildcard Kotlin gives List<String> in the JVM signature, so
     * Retrofit sees the parameter as List<String>. Each element is sent as its own types[] pair,
     * and a null until or types omits that query.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities")
    @JvmSuppressWildcards
    suspend fun getPagedMatchDayActivities(
        @Path("matchId") matchId: Int,
        @Query("until") until: String?,
        @Query(value = "types[]") types: List<String>?,
    ): NetworkResponse<List<Activity>, ServerError>

    /**
     * Pages the same endpoint by page number and returns a bare nullable list, so failures are
     * thrown.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities")
    suspend fun getPagedMatchDayActivitiesPage(
        @Path("matchId") matchId: Int,
        @Query("page") page: Int,
    ): List<Activity>?

    @GET("clubs/|clubId|/matches/{matchId}/matchday/galleries?locale=|locale|")
    suspend fun getMatchDayGalleries(@Path("matchId") matchId: Int): NetworkResponse<List<Gallery>, ServerError>

    /**
     * Both ids are path segments, and this URL has no locale query.
     */
    @GET("clubs/|clubId|/matches/{matchId}/matchday/galleries/{galleryId}")
    suspend fun getMatchDayGallery(
        @Path("matchId") matchId: Int,
        @Path("galleryId") galleryId: Int,
    ): NetworkResponse<Gallery, ServerError>

    /**
     * Has no club segment, like getTeamStats.
     */
    @GET("matches/{matchId}/match_facts?locale=|locale|")
    suspend fun getMatchFacts(@Path("matchId") matchId: Int): NetworkResponse<MatchFacts, ServerError>

    /**
     * Returns match-scoped poll questions, kept separate from the club-wide getPolls.
     */
    @GET("clubs/|clubId|/matches/{matchId}/polls/questions")
    suspend fun getMatchQuestions(@Path("matchId") matchId: Int): NetworkResponse<List<Poll>, ServerError>

    /**
     * Fetches one question of the match by both ids.
     */
    @GET("clubs/|clubId|/matches/{matchId}/polls/questions/{questionId}")
    suspend fun getMatchQuestion(
        @Path("matchId") matchId: Int,
        @Path("questionId") questionId: Int,
    ): NetworkResponse<Poll, ServerError>

    // All settings of the club
    @GET("clubs/|clubId|/settings")
    suspend fun getSettings(): NetworkResponse<Settings, ServerError>

    /**
     * Returns all pages with the locale marker. A single page is fetched by handle below.
     */
    @GET("clubs/|clubId|/pages?locale=|locale|")
    suspend fun getPages(): NetworkResponse<List<Page>, ServerError>

    /**
     * handle is percent-encoded into the path.
     */
    @GET("clubs/|clubId|/pages/{handle}")
    suspend fun getPage(@Path("handle") handle: String): NetworkResponse<Page, ServerError>

    /**
     * The success body is a String, so Retrofit needs a registered converter that can produce
     * String for this call to succeed.
     */
    @GET("clubs/|clubId|/pages/{handle}/compile")
    suspend fun getCompiledPage(@Path("handle") handle: String): NetworkResponse<String, ServerError>

    /**
     * placeId fills the path, and the locale marker stays in the query.
     */
    @GET("clubs/|clubId|/places/{placeId}?locale=|locale|")
    suspend fun getPlace(@Path("placeId") placeId: Int): NetworkResponse<Place, ServerError>

    /**
     * Returns all places of the club, using the locale marker.
     */
    @GET("clubs/|clubId|/places?locale=|locale|")
    suspend fun getPlaces(): NetworkResponse<List<Place>, ServerError>

    /**
     * Fetches one news stream by handle, with no locale query.
     */
    @GET("clubs/|clubId|/news_streams/{handle}")
    suspend fun getNewsStream(@Path("handle") handle: String): NetworkResponse<NewsStream, ServerError>

    /**
     * This is a global endpoint with no club marker. It posts the registration as the body and
     * reads the response back as the same type.
     */
    @POST("notifications/devices")
    suspend fun sendPushRegistration(@Body registration: FullPushRegistration): NetworkResponse<FullPushRegistration, ServerError>

    /**
     * The success type is declared nullable, so a caller must handle a null PushStatistics even on
     * success.
     */
    @GET("clubs/|clubId|/statistics/push")
    suspend fun getPushStatistics(): NetworkResponse<PushStatistics?, ServerError>

    /**
     * Fetches top stats for one match under the club path.
     */
    @GET("clubs/|clubId|/matches/{matchId}/top_stats")
    suspend fun getTopStats(@Path("matchId") matchId: Int): NetworkResponse<TopStats, ServerError>
}
