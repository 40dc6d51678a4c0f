/*
 * Declares the SDK's public data calls. All but three return LiveData<ApiResponse<T>>, so results
 * reach observers wrapped in ApiResponse. getLaunchInfoRaw and getStream are suspend functions
 * that return their values directly. postPushRegistration hands back a Retrofit Call for the
 * caller to run. Many queries come in overloads: the "OfCurrentSeason" forms drop the seasonId
 * their counterparts take, and other overloads add or drop filters, counts, rounds or groups.
 */
package de.lornevex.sdk

import androidx.lifecycle.LiveData
import de.lornevex.sdk.model.ApiResponse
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
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import de.lornevex.sdk.model.pages.Page
import de.lornevex.sdk.model.payloads.ActivityFilter
import de.lornevex.sdk.model.payloads.ClubActivityFilter
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.places.Place
import de.lornevex.sdk.model.pushsstatistics.PushStatistics
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.scorer.Scorers
import de.lornevex.sdk.model.season.SeasonOfTournament
import de.lornevex.sdk.model.season.SeasonTournament
import de.lornevex.sdk.model.servertime.ServerTime
import de.lornevex.sdk.model.settings.Settings
import de.lornevex.sdk.model.stream.Stream
import de.lornevex.sdk.model.team.Team
import de.lornevex.sdk.model.teamstats.TeamStats
import de.lornevex.sdk.model.topstats.TopStats
import de.lornevex.sdk.model.tournaments.Tournament
import retrofit2.Call

/**
 * Methods with the same name differ only in parameters, so Kotlin picks the overload from the
 * arguments given at the call site.
 */
interface PublicApiLiveData {
    fun getLaunchInfo(): LiveData<ApiResponse<LaunchInfo>>

    /**
     * This is the coroutine counterpart of getLaunchInfo. It must be called from a coroutine, and
     * its result is nullable with no ApiResponse wrapper, so callers must handle null themselves.
     */
    suspend fun getLaunchInfoRaw(): LaunchInfo?

    fun getClub(clubId: Int): LiveData<ApiResponse<Club>>

    fun getClubs(): LiveData<ApiResponse<List<Club>>>

    fun getSettings(): LiveData<ApiResponse<Settings>>

    fun getTime(): LiveData<ApiResponse<ServerTime>>

    fun getPushStatistics(): LiveData<ApiResponse<PushStatistics>>

    fun getPages(): LiveData<ApiResponse<List<Page>>>

    fun getPage(slug: String): LiveData<ApiResponse<Page>>

    /**
     * Fetches by the same slug as getPage, but the payload type is String rather than Page.
     */
    fun getCompiledPage(slug: String): LiveData<ApiResponse<String>>

    fun getTournaments(): LiveData<ApiResponse<List<Tournament>>>

    fun getClubTournamentsOfCurrentSeason(): LiveData<ApiResponse<List<SeasonTournament>>>

    fun getEpg(): LiveData<ApiResponse<List<Epg>>>

    fun getPolls(): LiveData<ApiResponse<List<Poll>>>

    fun getPoll(pollId: Int): LiveData<ApiResponse<Poll>>

    fun getGalleries(): LiveData<ApiResponse<List<Gallery>>>

    fun getGallery(galleryId: Int): LiveData<ApiResponse<Gallery>>

    fun getNewsStream(name: String): LiveData<ApiResponse<NewsStream>>

    fun getLatestNews(count: Int): LiveData<ApiResponse<List<News>>>

    fun getNewsByCategory(categoryId: Int): LiveData<ApiResponse<List<News>>>

    /**
     * The before cursor is a String, unlike the Int ids taken by the other news queries.
     */
    fun getNewsBefore(before: String): LiveData<ApiResponse<List<News>>>

    fun getSingleNews(newsId: Int): LiveData<ApiResponse<News>>

    fun getMatchDay(matchDayId: Int): LiveData<ApiResponse<MatchDay>>

    /**
     * Three overloads cover club activity. This one takes both the event filters and a count, the
     * next takes only the filters, and the third takes neither.
     */
    fun getLatestClubActivities(events: List<ClubActivityFilter>, count: Int): LiveData<ApiResponse<List<Activity>>>

    fun getLatestClubActivity(events: List<ClubActivityFilter>): LiveData<ApiResponse<List<Activity>>>

    fun getLatestClubActivity(): LiveData<ApiResponse<List<Activity>>>

    fun getMatchDayActivities(matchDayId: Int): LiveData<ApiResponse<List<Activity>>>

    /**
     * This overload narrows by a single String filter. getPagedMatchDayActivities takes a list of
     * ActivityFilter instead.
     */
    fun getMatchDayActivities(matchDayId: Int, filter: String): LiveData<ApiResponse<List<Activity>>>

    /**
     * Both cursor and filters are nullable, so callers may pass null for either one.
     */
    fun getPagedMatchDayActivities(matchDayId: Int, cursor: String?, filters: List<ActivityFilter>?): LiveData<ApiResponse<List<Activity>>>

    fun getMatchdayGalleries(matchDayId: Int): LiveData<ApiResponse<List<Gallery>>>

    fun getMatchdayGallery(matchDayId: Int, galleryId: Int): LiveData<ApiResponse<Gallery>>

    fun getMatchDayInfo(): LiveData<ApiResponse<MatchDayInfo>>

    fun getCommentarySettings(matchId: Int): LiveData<ApiResponse<CommentarySettings>>

    fun getMatchEvents(matchId: Int): LiveData<ApiResponse<List<MatchEvent>>>

    fun getMatchFacts(matchId: Int): LiveData<ApiResponse<MatchFacts>>

    fun getMatchQuestions(matchId: Int): LiveData<ApiResponse<List<Poll>>>

    fun getMatchQuestion(matchId: Int, questionId: Int): LiveData<ApiResponse<Poll>>

    /**
     * Three overloads share this name. Each adds one more selector: first none, then tournamentId,
     * then tournamentId with seasonId.
     */
    fun getMatchesOfCurrentSeason(): LiveData<ApiResponse<List<Match>>>

    fun getMatchesOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<List<Match>>>

    fun getMatchesOfCurrentSeason(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<List<Match>>>

    fun getSchedule(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Schedule>>

    /**
     * Same as getSchedule with an extra roundId. getScheduleOfCurrentSeason below takes only the
     * tournamentId.
     */
    fun getScheduleForRound(tournamentId: Int, seasonId: Int, roundId: Int): LiveData<ApiResponse<Schedule>>

    fun getScheduleOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Schedule>>

    fun getWhitelistedCategories(): LiveData<ApiResponse<List<WhitelistedCategory>>>

    fun getRanking(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Ranking>>

    /**
     * getRankingByGroup and getRankingByRound share the same three-parameter shape, so the method
     * name alone decides whether the third Int is read as a group or a round.
     */
    fun getRankingByGroup(tournamentId: Int, seasonId: Int, groupId: Int): LiveData<ApiResponse<Ranking>>

    fun getRankingByRound(tournamentId: Int, seasonId: Int, roundId: Int): LiveData<ApiResponse<Ranking>>

    fun getRankingOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Ranking>>

    /**
     * The second current-season overload adds roundId but has no group form.
     */
    fun getRankingOfCurrentSeason(tournamentId: Int, roundId: Int): LiveData<ApiResponse<Ranking>>

    fun getFairness(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Fairness>>

    fun getFairnessOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Fairness>>

    fun getGoalGetter(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<GoalGetter>>

    fun getGoalGetterOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<GoalGetter>>

    fun getScorers(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Scorers>>

    fun getScorersOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Scorers>>

    fun getTeam(tournamentId: Int, seasonId: Int, teamId: Int): LiveData<ApiResponse<Team>>

    fun getTeamOfCurrentSeason(tournamentId: Int, teamId: Int): LiveData<ApiResponse<Team>>

    fun getTeams(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<List<Team>>>

    fun getTeamsOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<List<Team>>>

    fun getTeamStats(teamId: Int): LiveData<ApiResponse<TeamStats>>

    fun getTopStats(teamId: Int): LiveData<ApiResponse<TopStats>>

    /**
     * A write that returns the Poll through LiveData like the read calls, so observers receive the
     * poll rather than a bare success flag.
     */
    fun postVote(pollId: Int, answerOptionId: Int): LiveData<ApiResponse<Poll>>

    fun getPlaces(): LiveData<ApiResponse<List<Place>>>

    fun getPlace(placeId: Int): LiveData<ApiResponse<Place>>

    fun getCalendarMetas(): LiveData<ApiResponse<List<CalendarMeta>>>

    fun getCalendar(calendarId: Int): LiveData<ApiResponse<Calendar>>

    fun getFiles(): LiveData<ApiResponse<List<File>>>

    fun getFile(fileName: String): LiveData<ApiResponse<File>>

    fun getHistory(clubId: Int, tournamentId: Int, seasonId: Int): LiveData<ApiResponse<History>>

    fun getHistoryOfCurrentSeason(clubId: Int, tournamentId: Int): LiveData<ApiResponse<History>>

    fun getSeasonsOfTournament(tournamentId: Int): LiveData<ApiResponse<List<SeasonOfTournament>>>

    fun getCustomFields(): LiveData<ApiResponse<List<CustomField>>>

    /**
     * This list holds model.streams.Stream. The fully qualified name keeps it apart from the
     * imported model.stream.Stream that getStream returns.
     */
    fun getStreams(): LiveData<ApiResponse<List<de.lornevex.sdk.model.streams.Stream>>>

    /**
     * A suspend call returning a plain list with no ApiResponse or LiveData wrapper.
     */
    suspend fun getStream(streamName: String): List<de.lornevex.sdk.model.stream.Stream>

    /**
     * Retrofit sends nothing until the caller runs execute or enqueue on this Call, and a Call can
     * be run only once.
     */
    fun postPushRegistration(pushRegistration: SimplePushRegistration): Call<FullPushRegistration>
}
