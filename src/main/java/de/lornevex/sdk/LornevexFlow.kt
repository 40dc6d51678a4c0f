/*
 * Wraps a generated API client in one singleton whose suspend functions return a NetworkResponse
 * holding either the model or a ServerError. Each endpoint call except getCompiledPage reads the
 * shared api field, which is built once from LornevexService.getFlowApi and swapped out only by
 * notifyConfigChanged. Most methods just forward their arguments, but some adapt them first: Int
 * season and team ids become strings, filter enums become their apiTag strings, and named
 * arguments pick which optional query slot gets filled. Two methods build a request body before
 * sending: postVote signs the answer, and postPushRegistration adds the locale and push type. Call
 * notifyConfigChanged after changing configuration, or later calls keep using the old client.
 */
package de.lornevex.sdk

import com.haroldadmin.cnradapter.NetworkResponse

import de.lornevex.sdk.common.RequestSigner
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
import de.lornevex.sdk.model.notifications.PushRegistrationType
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
import de.lornevex.sdk.retrofit.LornevexApiFlow
import de.lornevex.sdk.retrofit.LornevexService

/**
 * As a Kotlin object, this is created on first access, and at that point the initializer below
 * builds the first client.
 */
object LornevexFlow {

    /**
     * This is the only client shared between calls. A call that is already suspended keeps the
     * instance it read, so replacing the field does not affect requests already in progress.
     */
    private var api: LornevexApiFlow = LornevexService.getFlowApi()

    // Global Endpoints
    suspend fun getLaunchInfo(): NetworkResponse<LaunchInfo, ServerError> = api.getLaunchInfo()

    suspend fun getClubs(): NetworkResponse<List<Club>, ServerError> = api.getClubs()

    suspend fun getClub(clubId: Int): NetworkResponse<Club, ServerError> = api.getClub(clubId)

    suspend fun getSettings(): NetworkResponse<Settings, ServerError> = api.getSettings()

    suspend fun getFiles(): NetworkResponse<List<File>, ServerError> = api.getFiles()

    suspend fun getFile(fileId: String): NetworkResponse<File, ServerError> = api.getFile(fileId)

    suspend fun getWhitelistedCategories(): NetworkResponse<List<WhitelistedCategory>, ServerError> =
        api.getWhitelistedCategories()

    suspend fun getTime(): NetworkResponse<ServerTime, ServerError> = api.getTime()

    // rebuild the api client so it uses the changed configuration
    fun notifyConfigChanged() {
        // Only calls made after this assignment see the new client. getCompiledPage never reads
        // this field, because it builds its own client on each call.
        api = LornevexService.getFlowApi()
    }

    // Club Based Endpoints
    suspend fun getLatestClubActivity(): NetworkResponse<List<Activity>, ServerError> =
        api.getLatestClubActivities(null)

    /**
     * Each filter is mapped to its apiTag, keeping order and duplicates. An empty list sends an
     * empty list, which is not the same as the no-argument overload, which sends null. The count
     * is left to the API interface.
     */
    suspend fun getLatestClubActivity(filters: List<ClubActivityFilter>): NetworkResponse<List<Activity>, ServerError> =
        api.getLatestClubActivities(
            filters.map { it.apiTag }
        )

    /**
     * Same mapping as the overload above, with count passed straight through.
     */
    suspend fun getLatestClubActivities(
        filters: List<ClubActivityFilter>,
        count: Int
    ): NetworkResponse<List<Activity>, ServerError> =
        api.getLatestClubActivities(filters.map { it.apiTag }, count)

    suspend fun getLatestNews(limit: Int): NetworkResponse<List<News>, ServerError> = api.getLatestNews(limit)

    /**
     * This returns the bare list with no NetworkResponse wrapper, so callers get no ServerError
     * branch to match on.
     */
    suspend fun getStream(streamId: String): List<Stream> = api.getStream(streamId)

    // pages endpoint
    suspend fun getPages(): NetworkResponse<List<Page>, ServerError> = api.getPages()

    suspend fun getPage(slug: String): NetworkResponse<Page, ServerError> = api.getPage(slug)

    /**
     * This uses a separate client from getFlowApi(true) that is created on every call and never
     * stored, so it neither reads nor replaces the shared api field. The body comes back as a raw
     * String rather than a model.
     */
    suspend fun getCompiledPage(slug: String): NetworkResponse<String, ServerError> =
        LornevexService.getFlowApi(true).getCompiledPage(slug)

    suspend fun getSingleNews(newsId: Int): NetworkResponse<News, ServerError> = api.getSingleNews(newsId)

    suspend fun getNewsByCategory(category: Int): NetworkResponse<List<News>, ServerError> =
        api.getNewsByCategory(category)

    /**
     * Unlike getSingleNews, the id here is a String and is forwarded unchanged.
     */
    suspend fun getNewsBefore(newsId: String): NetworkResponse<List<News>, ServerError> = api.getNewsBefore(newsId)

    suspend fun getGalleries(): NetworkResponse<List<Gallery>, ServerError> = api.getGalleries()

    suspend fun getGallery(galleryId: Int): NetworkResponse<Gallery, ServerError> = api.getGallery(galleryId)

    // Team Based endpoint
    suspend fun getMatchDay(matchDayId: Int): NetworkResponse<MatchDay, ServerError> = api.getMatchDay(matchDayId)

    suspend fun getMatchDayActivities(matchDay: Int): NetworkResponse<List<Activity>, ServerError> =
        api.getMatchDayActivities(matchDay)

    /**
     * excludeMatchEvents is passed verbatim, so it must already be in the form the API interface
     * expects.
     */
    suspend fun getMatchDayActivities(
        matchDayId: Int,
        excludeMatchEvents: String
    ): NetworkResponse<List<Activity>, ServerError> =
        api.getMatchDayActivities(matchDayId, excludeMatchEvents)

    suspend fun getMatchesOfCurrentSeason(): NetworkResponse<List<Match>, ServerError> =
        api.getSeasonSchedule()

    /**
     * The overloads narrow the same getSeasonSchedule call: no argument, then tournament only,
     * then tournament and team.
     */
    suspend fun getMatchesOfCurrentSeason(tournamentId: Int): NetworkResponse<List<Match>, ServerError> =
        api.getSeasonSchedule(tournamentId)

    suspend fun getMatchesOfCurrentSeason(
        tournamentId: Int,
        teamId: Int
    ): NetworkResponse<List<Match>, ServerError> =
        api.getSeasonSchedule(tournamentId, teamId)

    suspend fun getClubTournamentsOfCurrentSeason(): NetworkResponse<List<SeasonTournament>, ServerError> =
        api.getClubTournamentsOfCurrentSeason()

    /**
     * seasonId is converted to its decimal string, so 17 becomes "17". getTeamsOfCurrentSeason
     * below leaves that slot out entirely.
     */
    suspend fun getTeams(
        tournamentId: Int,
        seasonId: Int
    ): NetworkResponse<List<Team>, ServerError> = api.getTeams(tournamentId, seasonId.toString())

    suspend fun getTeamsOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<List<Team>, ServerError> = api.getTeams(tournamentId)

    /**
     * The season is converted the same way as in getTeams; the current-season variant below omits
     * it.
     */
    suspend fun getTeam(
        teamId: Int,
        tournamentId: Int,
        seasonId: Int
    ): NetworkResponse<Team, ServerError> = api.getTeam(teamId, tournamentId, seasonId.toString())

    suspend fun getTeamOfCurrentSeason(
        teamId: Int,
        tournamentId: Int
    ): NetworkResponse<Team, ServerError> = api.getTeam(teamId, tournamentId)


    /**
     * teamId is converted to a string and fills the second slot. The current-season variant sends
     * only the tournament.
     */
    suspend fun getGoalGetter(
        tournamentId: Int,
        teamId: Int
    ): NetworkResponse<GoalGetter, ServerError> = api.getGoalGetter(tournamentId, teamId.toString())

    suspend fun getGoalGetterOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<GoalGetter, ServerError> = api.getGoalGetter(tournamentId)

    suspend fun getMatchFacts(matchId: Int): NetworkResponse<MatchFacts, ServerError> = api.getMatchFacts(matchId)

    suspend fun getMatchEvents(matchId: Int): NetworkResponse<List<MatchEvent>, ServerError> =
        api.getMatchEvents(matchId)

    suspend fun getPlace(placeId: Int): NetworkResponse<Place, ServerError> = api.getPlace(placeId)

    suspend fun getPlaces(): NetworkResponse<List<Place>, ServerError> = api.getPlaces()

    //region matchday endpoints
    suspend fun getMatchdayGallery(
        matchId: Int,
        galleryId: Int
    ): NetworkResponse<Gallery, ServerError> {
        return api.getMatchDayGallery(matchId, galleryId)
    }

    suspend fun getMatchdayGalleries(matchId: Int): NetworkResponse<List<Gallery>, ServerError> {
        return api.getMatchDayGalleries(matchId)
    }

    suspend fun getMatchDayInfo(): NetworkResponse<MatchDayInfo, ServerError> {
        return api.getMatchDayInfo()
    }

    /**
     * A null filters list stays null. Otherwise mapNotNull drops null entries before mapping to
     * apiTag, so [A, null, B] sends [A.apiTag, B.apiTag], and a list of only nulls sends an empty
     * list rather than null. lastId, including null, is forwarded unchanged.
     */
    suspend fun getPagedMatchDayActivities(
        matchDayId: Int,
        lastId: String?,
        filters: List<ActivityFilter?>?
    ): NetworkResponse<List<Activity>, ServerError> {
        return api.getPagedMatchDayActivities(
            matchDayId = matchDayId,
            lastId = lastId,
            filters = filters?.mapNotNull { it?.apiTag }
        )
    }

    suspend fun getMatchQuestions(matchId: Int): NetworkResponse<List<Poll>, ServerError> {
        return api.getMatchQuestions(matchId)
    }

    suspend fun getMatchQuestion(matchIdentifier: Int, pollId: Int): NetworkResponse<Poll, ServerError> {
        return api.getMatchQuestion(matchIdentifier, pollId)
    }
    //endregion

    //region Statistic endpoints
    suspend fun getTopStats(matchDayId: Int): NetworkResponse<TopStats, ServerError> {
        return api.getTopStats(matchDayId)
    }

    suspend fun getTeamStats(matchDayId: Int): NetworkResponse<TeamStats, ServerError> {
        return api.getTeamStats(matchDayId)
    }

    suspend fun getFairness(
        tournamentId: Int,
        teamId: Int
    ): NetworkResponse<Fairness, ServerError> {
        // teamId is converted to a string before forwarding; getFairnessOfCurrentSeason below
        // sends only the tournament.
        return api.getFairness(tournamentId, teamId.toString())
    }

    suspend fun getRanking(tournamentId: Int, seasonId: Int): NetworkResponse<Ranking, ServerError> {
        return api.getRanking(tournamentId, seasonId.toString())
    }

    suspend fun getRankingByGroup(
        tournamentId: Int,
        groupId: Int,
        seasonId: Int
    ): NetworkResponse<Ranking, ServerError> {
        // groupId goes third by position, after the season string.
        return api.getRanking(tournamentId, seasonId.toString(), groupId)
    }

    suspend fun getRankingByRound(
        tournamentId: Int,
        round: Int,
        seasonId: Int
    ): NetworkResponse<Ranking, ServerError> {
        // round is passed by name so that it skips the group slot, which the group overload fills.
        return api.getRanking(tournamentId, seasonId.toString(), round = round)
    }

    suspend fun getRankingOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<Ranking, ServerError> {
        return api.getRanking(tournamentId)
    }

    suspend fun getRankingOfCurrentSeason(
        tournamentId: Int,
        groupId: Int
    ): NetworkResponse<Ranking, ServerError> {
        // The group is named so that the season slot stays empty and the current season is used,
        // while still narrowing to one group.
        return api.getRanking(tournamentId, group = groupId)
    }

    suspend fun getSchedule(
        tournamentId: Int,
        seasonId: Int
    ): NetworkResponse<Schedule, ServerError> {
        return api.getSchedule(tournamentId, seasonId.toString())
    }

    suspend fun getScheduleForRound(
        tournamentId: Int,
        seasonId: Int,
        stageId: Int
    ): NetworkResponse<Schedule, ServerError> {
        // stageId goes third by position, after the season string.
        return api.getSchedule(tournamentId, seasonId.toString(), stageId)
    }

    suspend fun getScheduleOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<Schedule, ServerError> {
        return api.getSchedule(tournamentId)
    }

    suspend fun getSeasonsOfTournament(
        tournamentId: Int
    ): NetworkResponse<List<SeasonOfTournament>, ServerError> {
        return api.getSeasonsOfTournament(tournamentId)
    }

    suspend fun getFairnessOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<Fairness, ServerError> {
        return api.getFairness(tournamentId)
    }

    suspend fun getHistory(
        tournamentId: Int,
        historyTeamId: Int,
        teamId: Int
    ): NetworkResponse<History, ServerError> {
        // The order changes on the way through: teamId, as a string, goes second and historyTeamId
        // goes third, even though historyTeamId is this method's second parameter.
        return api.getHistory(tournamentId, teamId.toString(), historyTeamId)
    }

    suspend fun getHistoryOfCurrentSeason(
        tournamentId: Int,
        historyTeamId: Int
    ): NetworkResponse<History, ServerError> {
        // historyTeamId is passed by name, so the team slot stays empty.
        return api.getHistory(tournamentId, historyTeamId = historyTeamId)
    }

    suspend fun getScorers(
        tournamentId: Int,
        teamId: Int
    ): NetworkResponse<Scorers, ServerError> {
        // teamId is converted to a string; the current-season variant below sends only the
        // tournament.
        return api.getScorers(tournamentId, teamId.toString())
    }

    suspend fun getScorersOfCurrentSeason(
        tournamentId: Int
    ): NetworkResponse<Scorers, ServerError> {
        return api.getScorers(tournamentId)
    }

    /**
     * This uses the Stream type from the streams package, which differs from the stream-package
     * Stream returned by getStream.
     */
    suspend fun getStreams(): NetworkResponse<List<de.lornevex.sdk.model.streams.Stream>, ServerError> =
        api.getStreams()

    suspend fun getPolls(): NetworkResponse<List<Poll>, ServerError> = api.getPolls()

    suspend fun getPoll(pollId: Int): NetworkResponse<Poll, ServerError> = api.getPoll(pollId)

    suspend fun postVote(
        pollId: Int,
        answerId: Int
    ): NetworkResponse<Poll, ServerError> {
        // Only answerId goes into the signer, and pollId travels as a separate argument. Signing
        // runs on every call before any request is sent.
        val vote = RequestSigner.createSignedVote(answerId)
        return api.postVote(pollId, vote)
    }

    /**
     * The push type is always GCM, whatever the caller sends. The locale is read from
     * LornevexSdk when this runs, so a later locale change needs a new registration.
     */
    suspend fun postPushRegistration(registration: SimplePushRegistration): NetworkResponse<FullPushRegistration, ServerError> {
        // pushToken and tags are copied from the caller's registration unchanged. Only the locale
        // and the type come from here.
        val fullRegistration =
            FullPushRegistration(
                registration.pushToken,
                LornevexSdk.localeString,
                registration.tags,
                PushRegistrationType.GCM
            )

        return api.sendPushRegistration(fullRegistration)
    }

    suspend fun getNewsStream(streamType: String): NetworkResponse<NewsStream, ServerError> {
        return api.getNewsStream(streamType)
    }

    suspend fun getPushStatistics(): NetworkResponse<PushStatistics, ServerError> {
        return api.getPushStatistics()
    }

    suspend fun getCommentarySettings(matchDayId: Int): NetworkResponse<CommentarySettings, ServerError> {
        return api.getCommentarySettings(matchDayId)
    }

    suspend fun getCalendarMetas(): NetworkResponse<List<CalendarMeta>, ServerError> {
        return api.getCalendarMetas()
    }

    suspend fun getCalendar(month: Int): NetworkResponse<Calendar, ServerError> {
        return api.getCalendar(month)
    }

    suspend fun getCustomFields(): NetworkResponse<List<CustomField>, ServerError> {
        return api.getCustomFields()
    }

    suspend fun getEpg(): NetworkResponse<List<Epg>, ServerError> {
        return api.getEpg()
    }

    suspend fun getTournaments(): NetworkResponse<List<Tournament>, ServerError> {
        return api.getTournaments()
    }

    /**
     * This only appends the raw string to MockedResponseQueue. It goes through neither the api
     * field nor getFlowApi.
     */
    fun setNextMockedResponse(mockedResponse: String) {
        MockedResponseQueue.add(mockedResponse)
    }


}
