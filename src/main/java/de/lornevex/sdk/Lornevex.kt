/*
 * Gives one entry point to the Lornevex backend by passing each public call on to a
 * LornevexApiLiveData instance from LornevexService. Each call returns that instance's LiveData of
 * ApiResponse, a raw value from a suspend call, or a Retrofit Call. The only shared state is the
 * api reference, which notifyConfigChanged replaces, so later calls go through the newly built
 * instance. Most wrappers only adapt arguments: season ids become strings, filter enums become
 * their apiTag strings, and current-season variants leave out the season so the api's default for
 * it applies. Push registration and voting add data to the caller's input before sending.
 */
package de.lornevex.sdk

import androidx.lifecycle.LiveData

import de.lornevex.sdk.common.RequestSigner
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
import de.lornevex.sdk.retrofit.LornevexApiLiveData
import de.lornevex.sdk.retrofit.LornevexService

import retrofit2.Call

/**
 * Singleton implementing PublicApiLiveData, so every caller in the process shares the same api
 * reference below.
 */
object Lornevex : PublicApiLiveData {

	/**
	 * Built when the object is first initialized and reassigned only by notifyConfigChanged, so
	 * each wrapper uses whichever instance is current at the moment it is called.
	 */
	private var api: LornevexApiLiveData = LornevexService.getLiveDataApi()

	override fun getCalendar(calendarId: Int): LiveData<ApiResponse<Calendar>> =
		api.getCalendar(calendarId)

	override fun getCalendarMetas(): LiveData<ApiResponse<List<CalendarMeta>>> =
		api.getCalendarMetas()

	override fun getClub(clubId: Int): LiveData<ApiResponse<Club>> =
		api.getClub(clubId)

	override fun getClubTournamentsOfCurrentSeason(): LiveData<ApiResponse<List<SeasonTournament>>> =
		api.getClubTournamentsOfCurrentSeason()

	override fun getClubs(): LiveData<ApiResponse<List<Club>>> =
		api.getClubs()

	override fun getCommentarySettings(clubId: Int): LiveData<ApiResponse<CommentarySettings>> =
		api.getCommentarySettings(clubId)

	/**
	 * Unlike the other wrappers, this asks LornevexService for an api with getLiveDataApi(true) on
	 * every call instead of using the stored api, so it does not depend on that reference.
	 */
	override fun getCompiledPage(handle: String): LiveData<ApiResponse<String>> =
		LornevexService.getLiveDataApi(true)
			.getCompiledPage(handle)

	override fun getCustomFields(): LiveData<ApiResponse<List<CustomField>>> =
		api.getCustomFields()

	override fun getEpg(): LiveData<ApiResponse<List<Epg>>> =
		api.getEpg()

	/**
	 * The season id is sent as its decimal string, for example seasonId 17 becomes "17"; the same
	 * Int-to-String conversion applies to every seasonId argument below.
	 */
	override fun getFairness(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Fairness>> =
		api.getFairness(tournamentId, seasonId.toString())

	/**
	 * Leaves out the season argument so the api's default value for it is used; the other
	 * OfCurrentSeason wrappers follow the same pattern.
	 */
	override fun getFairnessOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Fairness>> =
		api.getFairness(tournamentId)

	override fun getFile(handle: String): LiveData<ApiResponse<File>> =
		api.getFile(handle)

	override fun getFiles(): LiveData<ApiResponse<List<File>>> =
		api.getFiles()

	override fun getGalleries(): LiveData<ApiResponse<List<Gallery>>> =
		api.getGalleries()

	override fun getGallery(galleryId: Int): LiveData<ApiResponse<Gallery>> =
		api.getGallery(galleryId)

	override fun getGoalGetter(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<GoalGetter>> =
		api.getGoalGetter(tournamentId, seasonId.toString())

	override fun getGoalGetterOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<GoalGetter>> =
		api.getGoalGetter(tournamentId)

	/**
	 * The arguments are reordered: the public signature takes teamId before seasonId, but the api
	 * receives tournamentId, then the season string, then teamId, so swapping them here would mix
	 * up the two ids.
	 */
	override fun getHistory(tournamentId: Int, teamId: Int, seasonId: Int): LiveData<ApiResponse<History>> =
		api.getHistory(tournamentId, seasonId.toString(), teamId)

	/**
	 * teamId is passed by name so that the season parameter between it and tournamentId keeps its
	 * default.
	 */
	override fun getHistoryOfCurrentSeason(tournamentId: Int, teamId: Int): LiveData<ApiResponse<History>> =
		api.getHistory(tournamentId, teamId = teamId)

	/**
	 * Each filter becomes its apiTag string before the request; an empty filter list maps to an
	 * empty list, not to null.
	 */
	override fun getLatestClubActivities(filter: List<ClubActivityFilter>, limit: Int): LiveData<ApiResponse<List<Activity>>> =
		api.getLatestClubActivities(filter.map { it.apiTag }, limit)

	/**
	 * Passes null instead of a list of tags and gives no limit, so both are left to the api's
	 * handling of an absent filter and its default limit.
	 */
	override fun getLatestClubActivity(): LiveData<ApiResponse<List<Activity>>> =
		api.getLatestClubActivities(null)

	override fun getLatestNews(count: Int): LiveData<ApiResponse<List<News>>?> =
		api.getLatestNews(count)

	override fun getLaunchInfo(): LiveData<ApiResponse<LaunchInfo>> =
		api.getLaunchInfo()

	/**
	 * Suspend variant that returns the parsed LaunchInfo, or null, directly instead of wrapping it
	 * in LiveData; it can only be called from a coroutine or another suspend function.
	 */
	override suspend fun getLaunchInfoRaw(): LaunchInfo? =
		api.getLaunchInfoRaw()

	override fun getMatchDay(matchDayId: Int): LiveData<ApiResponse<MatchDay>> =
		api.getMatchDay(matchDayId)

	override fun getMatchDayActivities(matchDayId: Int, audienceHandle: String): LiveData<ApiResponse<List<Activity>>> =
		api.getMatchDayActivities(matchDayId, audienceHandle)

	/**
	 * The LiveData's value type is nullable here, as with the news wrappers, so observers must
	 * handle a null ApiResponse.
	 */
	override fun getMatchDayInfo(): LiveData<ApiResponse<MatchDayInfo>?> =
		api.getMatchDayInfo()

	override fun getMatchEvents(matchId: Int): LiveData<ApiResponse<List<MatchEvent>>> =
		api.getMatchEvents(matchId)

	override fun getMatchFacts(matchId: Int): LiveData<ApiResponse<MatchFacts>> =
		api.getMatchFacts(matchId)

	override fun getMatchQuestion(matchId: Int, questionId: Int): LiveData<ApiResponse<Poll>> =
		api.getMatchQuestion(matchId, questionId)

	override fun getMatchQuestions(matchId: Int): LiveData<ApiResponse<List<Poll>>> =
		api.getMatchQuestions(matchId)

	override fun getMatchdayGalleries(matchDayId: Int): LiveData<ApiResponse<List<Gallery>>> =
		api.getMatchDayGalleries(matchDayId)

	override fun getMatchdayGallery(matchDayId: Int, galleryId: Int): LiveData<ApiResponse<Gallery>> =
		api.getMatchDayGallery(matchDayId, galleryId)

	/**
	 * Maps to getSeasonSchedule with no tournament or team; the overloads at the end of the object
	 * add those arguments.
	 */
	override fun getMatchesOfCurrentSeason(): LiveData<ApiResponse<List<Match>>> =
		api.getSeasonSchedule()

	override fun getNewsBefore(before: String): LiveData<ApiResponse<List<News>>?> =
		api.getNewsBefore(before)

	override fun getNewsByCategory(categoryId: Int): LiveData<ApiResponse<List<News>>?> =
		api.getNewsByCategory(categoryId)

	override fun getNewsStream(handle: String): LiveData<ApiResponse<NewsStream>> =
		api.getNewsStream(handle)

	override fun getPage(handle: String): LiveData<ApiResponse<Page>> =
		api.getPage(handle)

	/**
	 * A null filters list stays null, while null entries inside a list are dropped by mapNotNull;
	 * for example, a list of filter A and null is sent as A's apiTag alone. audienceHandle is
	 * passed on even when it is null.
	 */
	override fun getPagedMatchDayActivities(matchDayId: Int, audienceHandle: String?, filters: List<ActivityFilter?>?): LiveData<ApiResponse<List<Activity>>> =
		api.getPagedMatchDayActivities(matchDayId, audienceHandle, filters?.mapNotNull { it?.apiTag })

	override fun getPages(): LiveData<ApiResponse<List<Page>>> =
		api.getPages()

	override fun getPlace(placeId: Int): LiveData<ApiResponse<Place>> =
		api.getPlace(placeId)

	override fun getPlaces(): LiveData<ApiResponse<List<Place>>> =
		api.getPlaces()

	override fun getPoll(pollId: Int): LiveData<ApiResponse<Poll>> =
		api.getPoll(pollId)

	override fun getPolls(): LiveData<ApiResponse<List<Poll>>> =
		api.getPolls()

	override fun getPushStatistics(): LiveData<ApiResponse<PushStatistics>> =
		api.getPushStatistics()

	override fun getRanking(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Ranking>> =
		api.getRanking(tournamentId, seasonId.toString())

	/**
	 * groupId is passed positionally as the third api argument, after the season string, whereas
	 * getRankingByRound passes roundId by name.
	 */
	override fun getRankingByGroup(tournamentId: Int, groupId: Int, seasonId: Int): LiveData<ApiResponse<Ranking>> =
		api.getRanking(tournamentId, seasonId.toString(), groupId)

	/**
	 * roundId is named so that the group parameter in third position keeps its default.
	 */
	override fun getRankingByRound(tournamentId: Int, roundId: Int, seasonId: Int): LiveData<ApiResponse<Ranking>> =
		api.getRanking(tournamentId, seasonId.toString(), roundId = roundId)

	override fun getRankingOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Ranking>> =
		api.getRanking(tournamentId)

	/**
	 * Overload of the current-season ranking that names groupId and so skips the season parameter.
	 */
	override fun getRankingOfCurrentSeason(tournamentId: Int, groupId: Int): LiveData<ApiResponse<Ranking>> =
		api.getRanking(tournamentId, groupId = groupId)

	override fun getSchedule(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Schedule>> =
		api.getSchedule(tournamentId, seasonId.toString())

	/**
	 * roundId is passed positionally after the season string.
	 */
	override fun getScheduleForRound(tournamentId: Int, seasonId: Int, roundId: Int): LiveData<ApiResponse<Schedule>> =
		api.getSchedule(tournamentId, seasonId.toString(), roundId)

	override fun getScheduleOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Schedule>> =
		api.getSchedule(tournamentId)

	override fun getScorers(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<Scorers>> =
		api.getScorers(tournamentId, seasonId.toString())

	override fun getScorersOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<Scorers>> =
		api.getScorers(tournamentId)

	override fun getSeasonsOfTournament(tournamentId: Int): LiveData<ApiResponse<List<SeasonOfTournament>>> =
		api.getSeasonsOfTournament(tournamentId)

	override fun getSettings(): LiveData<ApiResponse<Settings>> =
		api.getSettings()

	override fun getSingleNews(newsId: Int): LiveData<ApiResponse<News>> =
		api.getSingleNews(newsId)

	/**
	 * Suspend call that returns the model.stream.Stream list directly, or null; getStreams below
	 * returns a different type, model.streams.Stream, wrapped in LiveData.
	 */
	override suspend fun getStream(handle: String): List<Stream>? =
		api.getStream(handle)

	override fun getStreams(): LiveData<ApiResponse<List<de.lornevex.sdk.model.streams.Stream>>> =
		api.getStreams()

	override fun getTeam(tournamentId: Int, teamId: Int, seasonId: Int): LiveData<ApiResponse<Team>> =
		api.getTeam(tournamentId, teamId, seasonId.toString())

	override fun getTeamOfCurrentSeason(tournamentId: Int, teamId: Int): LiveData<ApiResponse<Team>> =
		api.getTeam(tournamentId, teamId)

	override fun getTeamStats(teamId: Int): LiveData<ApiResponse<TeamStats>> =
		api.getTeamStats(teamId)

	override fun getTeams(tournamentId: Int, seasonId: Int): LiveData<ApiResponse<List<Team>>> =
		api.getTeams(tournamentId, seasonId.toString())

	override fun getTeamsOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<List<Team>>> =
		api.getTeams(tournamentId)

	override fun getTime(): LiveData<ApiResponse<ServerTime>> =
		api.getTime()

	override fun getTopStats(tournamentId: Int): LiveData<ApiResponse<TopStats>> =
		api.getTopStats(tournamentId)

	override fun getTournaments(): LiveData<ApiResponse<List<Tournament>>> =
		api.getTournaments()

	override fun getWhitelistedCategories(): LiveData<ApiResponse<List<WhitelistedCategory>>> =
		api.getWhitelistedCategories()

	/**
	 * Creates a new api object and uses the new config to
	 * retrieve the data.
	 */
	fun notifyConfigChanged() {
		// Later calls use the new instance, but LiveData objects already returned by the old one
		// are not replaced, so observers must request again to get data under the new
		// configuration.
		api = LornevexService.getLiveDataApi()
	}

	/**
	 * The locale is read from LornevexSdk at call time, and the registration type is always
	 * GCM.
	 */
	override fun postPushRegistration(simplePushRegistration: SimplePushRegistration): Call<FullPushRegistration> {
		// add locale information to model
		val fullRegistration = FullPushRegistration(
			simplePushRegistration.pushToken,
			LornevexSdk.localeString,
			simplePushRegistration.tags,
			PushRegistrationType.GCM
		)
		// This only builds the Retrofit Call: nothing is sent until the caller runs execute or
		// enqueue on it. The token and tags are copied unchanged from the caller's registration.
		return api.sendPushRegistration(fullRegistration)
	}

	/**
	 * Only the option id goes into RequestSigner; the poll id is passed to the api unsigned, next
	 * to the signed vote.
	 */
	override fun postVote(pollId: Int, optionId: Int): LiveData<ApiResponse<Poll>> {
		// create signed vote
		val vote = RequestSigner.createSignedVote(optionId)

		// post signed vote to api
		return api.postVote(pollId, vote)
	}

	/**
	 * Queues a mocked response for the next request.
	 */
	@Suppress("SameParameterValue")
	fun setNextMockedResponse(mockedResponse: String) {
		// Each call adds one entry to MockedResponseQueue, which lives outside this object;
		// nothing here removes or clears entries.
		MockedResponseQueue.add(mockedResponse)
	}

	/**
	 * Single-argument overload that sends the filter tags without a limit, so the api's default
	 * limit applies.
	 */
	override fun getLatestClubActivity(filter: List<ClubActivityFilter>): LiveData<ApiResponse<List<Activity>>> =
		api.getLatestClubActivities(filter.map { it.apiTag })

	/**
	 * Without an audience handle, the api's default for that parameter is used.
	 */
	override fun getMatchDayActivities(matchDayId: Int): LiveData<ApiResponse<List<Activity>>> =
		api.getMatchDayActivities(matchDayId)

	/**
	 * Passes only the tournament id to getSeasonSchedule, leaving the team argument at its
	 * default.
	 */
	override fun getMatchesOfCurrentSeason(tournamentId: Int): LiveData<ApiResponse<List<Match>>> =
		api.getSeasonSchedule(tournamentId)

	/**
	 * Passes both the tournament id and the team id to getSeasonSchedule, in the same order as
	 * this signature.
	 */
	override fun getMatchesOfCurrentSeason(tournamentId: Int, teamId: Int): LiveData<ApiResponse<List<Match>>> =
		api.getSeasonSchedule(tournamentId, teamId)
}
