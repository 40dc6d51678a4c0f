/*
 * Declares the HTTP endpoints of the club and tournament service as a Retrofit interface. Each
 * method maps to one request and returns an RxJava Observable that performs the call when
 * subscribed; the two push-tag methods instead return a Call, which runs only on execute or
 * enqueue. Paths are either club-scoped under clubs/{clubID} or tournament-scoped under
 * tournaments/{tournamentId}/seasons/…, where a season is addressed by id or by the literal
 * current_season. Several methods share one endpoint and differ only in fixed query parameters or
 * in the model the body is read into.
 */
package de.rallalor.core.api;

import de.rallalor.core.api.models.network.Calendar;
import de.rallalor.core.api.models.network.ClubCalendar;
import de.rallalor.core.api.models.network.MatchFacts;
import de.rallalor.core.api.models.network.MatchLiveTickerEvent;
import de.rensavo.hsv.network.models.news.News;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.SeasonStandings;
import de.rallalor.core.api.models.network.SeasonTournament;
import de.rallalor.core.api.models.network.SplashImageData;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.api.models.network.imprint.Imprint;
import de.rallalor.core.api.models.network.matchday.Page;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.media.Video;
import de.rallalor.core.api.models.network.privacy.DataPrivacy;
import de.rallalor.core.api.models.network.push.Device;
import de.rallalor.core.api.models.network.push.Tag;
import de.rallalor.core.api.models.network.social.SocialNews;
import de.rallalor.core.api.models.network.statistic.match.ScheduleStatistic;
import de.rallalor.core.api.models.network.statistic.season.Fairness;
import de.rallalor.core.api.models.network.statistic.season.GoalGetter;
import de.rallalor.core.api.models.network.statistic.season.Scorer;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface of the club and tournament REST api.
 */
public interface RallaLorApi {

    /**
     * The fixed query string selects ten tournament ids, including 5 and 15. No previous or next
     * counts are sent, so the size of the schedule window is left to the server.
     */
    @GET("clubs/{clubID}/current_seasons/schedule.json?tournament_ids[]=1&tournament_ids[]=2&tournament_ids[]=3&tournament_ids[]=4&tournament_ids[]=5&tournament_ids[]=9&tournament_ids[]=10&tournament_ids[]=11&tournament_ids[]=15&tournament_ids[]=19")
    Observable<List<de.rallalor.core.api.models.network.Match>> getMatchOverview();

    /**
     * Same schedule endpoint, but with eight tournament ids: 5 and 15 are left out. previous and
     * next are primitive ints, so both are always sent; previous=2, next=3 appends
     * previous=2&next=3 to the fixed query. The two getNextTopMatchsWithFriendlies variants add
     * ids 15 and 5 back. The no-argument one fixes the window at 4 previous and 3 next, and the
     * other takes Integer counts that Retrofit omits when null.
     */
    @GET("clubs/{clubID}/current_seasons/schedule.json?tournament_ids[]=1&tournament_ids[]=2&tournament_ids[]=3&tournament_ids[]=4&tournament_ids[]=9&tournament_ids[]=10&tournament_ids[]=11&tournament_ids[]=19")
    Observable<List<de.rallalor.core.api.models.network.Match>> getNextTopSchedules(@Query("previous") int previous, @Query("next") int next);

    /**
     * get the previous 4 and the next 3 matches of the listed tournaments
     */
    @GET("clubs/{clubID}/current_seasons/schedule.json?previous=4&next=3&tournament_ids[]=1&tournament_ids[]=2&tournament_ids[]=3&tournament_ids[]=4&tournament_ids[]=9&tournament_ids[]=10&tournament_ids[]=11&tournament_ids[]=15&tournament_ids[]=5&tournament_ids[]=19")
    Observable<List<de.rallalor.core.api.models.network.Match>> getNextTopMatchsWithFriendlies();

    /**
     * get the given number of previous and next matches of the listed tournaments
     */
    @GET("clubs/{clubID}/current_seasons/schedule.json?tournament_ids[]=1&tournament_ids[]=2&tournament_ids[]=3&tournament_ids[]=4&tournament_ids[]=9&tournament_ids[]=10&tournament_ids[]=11&tournament_ids[]=15&tournament_ids[]=5&tournament_ids[]=19")
    Observable<List<de.rallalor.core.api.models.network.Match>> getNextTopMatchsWithFriendlies(@Query("previous") Integer previous, @Query("next") Integer next);

    /**
     * Club-scoped list of current seasons; it takes no parameters, so the club segment is the only
     * variable part of the path.
     */
    @GET("clubs/{clubID}/current_seasons.json")
    Observable<List<SeasonTournament>> getCurrentSeasons();

    /**
     * The only endpoint without a club or tournament segment; no parameter filters the returned
     * list.
     */
    @GET("tournaments.json")
    Observable<List<Tournament>> getTournaments();

    /**
     * Reads one round of the current season. roundId is an Integer, so null drops the round
     * parameter and requests the schedule without a round filter. getCurrentRound and
     * getSeasonForRound call the same path with a fixed round value or a string one.
     */
    @GET("tournaments/{tournamentId}/seasons/current_season/schedule.json")
    Observable<Season> getRound(@Path("tournamentId") Integer tournamentId, @Query("round") Integer roundId);

    /**
     * The Java parameter is named tournamentId but fills the calendarId path segment. Retrofit
     * expands the array into one categories[] pair per element, so {"a","b"} gives
     * categories[]=a&categories[]=b; a null array omits the parameter.
     */
    @GET("clubs/{clubID}/calendars/{calendarId}.json")
    Observable<Calendar> getCalendar(@Path("calendarId") Integer tournamentId, @Query("categories[]") String[] category);

    @GET("clubs/{clubID}/calendars.json")
    Observable<List<ClubCalendar>> getClubCalendars();

    /**
     * Like getCalendar, but the categories[] key is fixed in the URL without a value, so the
     * caller passes no category list.
     */
    @GET("clubs/{clubID}/calendars/{calendarId}.json?categories[]=")
    Observable<Calendar> getEmptyCalendar(@Path("calendarId") Integer tournamentId);

    /**
     * Mixes boxed and primitive ids: tournamentId is an Integer while seasonId and teamId are
     * ints. Only the first can be null, and Retrofit rejects a null path value with an exception.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/teams/{teamId}.json")
    Observable<Team> getSquad(@Path("tournamentId") Integer tournamentId, @Path("seasonId") int seasonId, @Path("teamId") int teamId);

    @GET("tournaments/{tournamentId}/seasons/current_season/standing.json")
    Observable<SeasonStandings> getStandings(@Path("tournamentId") Integer tournamentId);

    /**
     * Schedule of a season given by id rather than current_season. club_id is sent as a string
     * query value and is omitted when null.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonID}/schedule.json")
    Observable<Season> getScheduleForSeason(@Path("tournamentId") Integer tournamentId, @Path("seasonID") int seasonId, @Query("club_id") String id);

    /**
     * round=current_round is fixed in the URL, so this call needs no round argument.
     */
    @GET("tournaments/{tournamentId}/seasons/current_season/schedule.json?round=current_round")
    Observable<Season> getCurrentRound(@Path("tournamentId") Integer tournamentId);

    /**
     * Paged list; page and limit are boxed, so either can be null to leave it out of the query.
     */
    @GET("clubs/{clubID}/news.json")
    Observable<List<News>> getNews(@Query("page") Integer page, @Query("limit") Integer limit);

    @GET("clubs/{clubID}/news/{newsId}.json")
    Observable<News> getNewsDetails(@Path("newsId") int newsId);

    /**
     * The stream handle fills the path. The overload below adds a networks query filter and
     * otherwise builds the same URL.
     */
    @GET("clubs/{clubID}/streams/{stream}.json")
    Observable<List<SocialNews>> getStream(@Path("stream") String league, @Query("page") Integer page, @Query("limit") Integer limit);

    @GET("clubs/{clubID}/streams/{stream}.json")
    Observable<List<SocialNews>> getStream(@Path("stream") String league, @Query("networks") String networks, @Query("page") Integer page,
                                           @Query("limit") Integer limit);

    /**
     * Uses the same page and limit paging as getNews.
     */
    @GET("clubs/{clubID}/videos.json")
    Observable<List<Video>> getVideos(@Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * The placeholder name only binds the parameter; the caller's handle string picks the page.
     * getPageHead, getPage and getImprint use the same clubs/{clubID}/pages path and differ only
     * in the model the body is read into.
     */
    @GET("clubs/{clubID}/pages/{bvb_datenschutz}.json")
    Observable<DataPrivacy> getDataPrivacy(@Path("bvb_datenschutz") String handle);

    /**
     * All three ids are boxed Integers used as path segments, so none of them may be null.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/matches/{matchId}/match_events.json")
    Observable<List<MatchLiveTickerEvent>> getLiveTickerEvents(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId, @Path("matchId") Integer matchId);

    /**
     * The caller's density qualifier string selects the file resource, and the body is read as
     * splash image data.
     */
    @GET("clubs/{clubID}/files/{densityQualifier}.json")
    Observable<SplashImageData> getSplashImageData(@Path("densityQualifier") String densityQualifier);

    // ----- § push notifications

    /**
     * RX
     */
    @POST("notifications/devices.json")
    Observable<retrofit2.Response<Void>> registerPushNotificationDevice(@Body Device device);

    /**
     * Sync
     */
    @POST("notifications/devices/{deviceId}/tags.json")
    retrofit2.Call<Void> registerPushNotificationTag(@Path("deviceId") String deviceId, @Body Tag device);

    /**
     * Sync
     */
    @DELETE("notifications/devices/{deviceId}/tags/{tag}.json")
    retrofit2.Call<Void> deletePushNotificationTag(@Path("deviceId") String deviceId, @Path("tag") String handle);

    // ----- § push notifications end


    @HEAD("clubs/{clubID}/pages/{handle}.json")
    Observable<retrofit2.Response<Void>> getPageHead(@Path("handle") String handle);

    /**
     * Fetches the full page for a handle. getPageHead above sends a HEAD request to the same URL
     * and returns only the raw response, so callers can check status or headers without
     * downloading the body. Because getPageHead and registerPushNotificationDevice return
     * Response<Void>, HTTP error codes arrive in onNext as a response instead of failing the
     * Observable.
     */
    @GET("clubs/{clubID}/pages/{handle}.json")
    Observable<Page> getPage(@Path("handle") String handle);


    // ----- § Matchday

    @GET("tournaments/{tournamentId}/seasons/current_season/schedule.json")
    Observable<Season> getSeasonForRound(@Path("tournamentId") int tournamentId, @Query("round") String round);


    /**
     * Matchday calls take primitive int ids, so the tournament, season and match segments are
     * always filled.
     */
    @GET("tournaments/{tournamentID}/seasons/{seasonID}/matches/{matchID}/match_facts.json")
    Observable<MatchFacts> getMatchFacts(@Path("tournamentID") int tournamentId, @Path("seasonID") int seasonId, @Path("matchID") int matchId);

    /**
     * Reads a stream with a fixed handle, but its items are parsed as AbstractActivityItem. When
     * ActivityItemDeserializer handles them, each item's type field picks the concrete subclass.
     */
    @GET("clubs/{clubID}/streams/immerwiederBVB.json")
    Observable<List<AbstractActivityItem>> getPokalFinalStream(@Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * Per-match team statistics, addressed by the same tournament, season and match triple as
     * getLiveTickerEvents.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/matches/{matchId}/team_stats.json")
    Observable<ScheduleStatistic> getScheduleStatistic(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId, @Path("matchId") Integer matchId);

    // ----- § Statistiks

    @GET("tournaments/{tournamentId}/seasons/{seasonId}/goalgetter.json")
    Observable<GoalGetter> getGoalgetter(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

    /**
     * getGoalgetter above, this call and getFairness below share tournament and season addressing.
     * They differ only in the statistic file and its model.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/scorer.json")
    Observable<Scorer> getScorer(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

    @GET("tournaments/{tournamentId}/seasons/{seasonId}/fairness.json")
    Observable<Fairness> getFairness(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

    /**
     * Reads the imprint through the pages endpoint; handle selects the page.
     */
    @GET("clubs/{clubID}/pages/{imprint}.json")
    Observable<Imprint> getImprint(@Path("imprint") String handle);
}
