/*
 * Declares the Retrofit endpoints of the club data service, each returning an RxJava Observable
 * that performs the call when subscribed. Paths holding the literal {clubID} segment take no
 * parameter for it: RallaLorRequestInterceptor replaces that segment with the configured club id
 * and appends auth_token to every request. Retrofit drops null query arguments from the URL, while
 * a null @Path argument fails the call.
 */
package de.rensavo.hsv.network;

import de.rensavo.hsv.network.models.MatchFacts;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.network.models.anchor.PlacesData;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.network.models.page.Page;
import de.rensavo.hsv.network.models.push.Device;
import de.rensavo.hsv.network.models.standings.SeasonStandings;
import de.rallalor.core.api.models.SocialStream;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.CustomFields;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.NetRadioPrerollResponse;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.SplashImageData;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.api.models.network.media.Video;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;
import de.rallalor.core.api.models.network.statistic.match.ScheduleStatistic;
import de.rallalor.core.api.models.network.statistic.season.Fairness;
import de.rallalor.core.api.models.network.statistic.season.GoalGetter;
import de.rallalor.core.api.models.network.statistic.season.Scorer;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RallaLorApi {

  /**
   * Season statistics come from tournament and season ids; both are boxed, so passing null fails
   * rather than omitting the segment.
   */
  @GET("tournaments/{tournamentId}/seasons/{seasonId}/scorer.json")
  Observable<Scorer> getScorer(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

  @GET("tournaments/{tournamentId}/seasons/{seasonId}/goalgetter.json")
  Observable<GoalGetter> getGoalGetter(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

  @GET("tournaments/{tournamentId}/seasons/{seasonId}/fairness.json")
  Observable<Fairness> getFairness(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId);

  /**
   * Uses the literal current_season path instead of a season id, with the round passed as a
   * string.
   */
  @GET("tournaments/{tournamentId}/seasons/current_season/schedule.json")
  Observable<Season> getSeason(@Path("tournamentId") int tournamentId, @Query("round") String round);

  /**
   * A null round omits the parameter, so the request carries only the tournament and season.
   */
  @GET("tournaments/{tournamentID}/seasons/{seasonID}/schedule.json")
  Observable<Season> getMatchDay(@Path("tournamentID") int tournamentID, @Path("seasonID") int seasonID, @Query("round") Integer round);

  /**
   * The club id comes solely from the interceptor's path substitution.
   */
  @GET("clubs/{clubID}/current_seasons.json")
  Observable<List<Tournament>> getSeasonTournaments();

  @GET("clubs/{clubID}/custom_fields.json")
  Observable<CustomFields> getCustomFields();

  /**
   * Both paging values are optional; null page or limit leaves that parameter to the server
   * default.
   */
  @GET("clubs/{clubID}/news.json")
  Observable<List<News>> getNews(@Query("page") Integer page, @Query("limit") Integer limit);

  /**
   * Unlike the list endpoints, this path has no .json suffix.
   */
  @GET("clubs/{clubID}/news/{newsId}")
  Observable<News> getNewsDetails(@Path("newsId") int newsId);

  /**
   * Filters the same news collection by category_id, again without a .json suffix.
   */
  @GET("clubs/{clubID}/news")
  Observable<List<News>> getNewsByCategory(@Query("category_id") String id, @Query("page") Integer page, @Query("limit") Integer limit);

  @GET("clubs/{clubID}/videos.json")
  Observable<List<Video>> getVideos(@Query("page") Integer page, @Query("limit") Integer limit);

  /**
   * The path has no club segment; Device is serialised as the request body by the configured
   * converter, and the raw response body is returned.
   */
  @POST("notifications/devices")
  Observable<ResponseBody> registerPushNotificationDevice(@Body Device device);

  /**
   * Lists the streams the server offers; their ids correspond to the values returned by
   * getServerIdentifier in the stream classes.
   */
  @GET("clubs/{clubID}/streams.json")
  Observable<List<SocialStream>> getAvailableSocialStreams();

  /**
   * Each varargs element becomes its own tournament_ids[] parameter, so ids 1 and 2 produce two
   * repeated parameters.
   */
  @GET("clubs/{clubID}/current_seasons/schedule.json")
  Observable<List<Match>> getSchedules(@Query("previous") Integer previous, @Query("next") Integer next, @Query("tournament_ids[]") Integer... tournamentIds);

  /**
   * Same path as getSchedules but sends no filters at all.
   */
  @GET("clubs/{clubID}/current_seasons/schedule.json")
  Observable<List<Match>> getNextTopMatchesWithFriendlies();

  /**
   * Calling this with no ids sends no tournament filter.
   */
  @GET("clubs/{clubID}/current_seasons/schedule.json")
  Observable<List<Match>> getAllSchedules(@Query("tournament_ids[]") Integer... tournamentIds);

  /**
   * Overloads getSeason with an explicit season id and a club_id filter; the overloads are told
   * apart by their parameter lists.
   */
  @GET("tournaments/{tournamentId}/seasons/{seasonID}/schedule.json")
  Observable<Season> getSeason(@Path("tournamentId") Integer tournamentID, @Path("seasonID") int seasonID, @Query("club_id") Integer clubIds);

  @GET("tournaments/{tournamentID}/seasons/{seasonID}/standing.json")
  Observable<SeasonStandings> getStandingItem(@Path("tournamentID") int tournamentId, @Path("seasonID") int seasonId);

  /**
   * Ticker events and match facts both need tournament, season and match ids in this order.
   */
  @GET("tournaments/{tournamentID}/seasons/{seasonID}/matches/{matchID}/match_events.json")
  Observable<List<TickerItem>> getTickerItems(@Path("tournamentID") int tournamentId, @Path("seasonID") int seasonId, @Path("matchID") int matchId);

  @GET("tournaments/{tournamentID}/seasons/{seasonID}/matches/{matchID}/match_facts.json")
  Observable<MatchFacts> getMatchFacts(@Path("tournamentID") int tournamentId, @Path("seasonID") int seasonId, @Path("matchID") int matchId);

  /**
   * No .json suffix here, unlike the other tournament paths.
   */
  @GET("tournaments/{tournamentID}/seasons/{seasonID}/teams/{teamID}")
  Observable<Team> getTeam(@Path("tournamentID") int tournamentId, @Path("seasonID") int seasonId, @Path("teamID") int teamId);

  /**
   * Pages activities by an until string rather than a page number.
   */
  @GET("clubs/{clubID}/activities.json")
  Observable<List<AbstractActivityItem>> getActivityItems(@Query("until") String until, @Query("limit") Integer limit);

  @GET("tournaments/{tournamentId}/seasons/{seasonId}/matches/{matchId}/team_stats.json")
  Observable<ScheduleStatistic> getScheduleStatistic(@Path("tournamentId") Integer tournamentId, @Path("seasonId") Integer seasonId, @Path("matchId") Integer matchId);

  /**
   * The handle comes from SocialMediaStream.getHandle, and this overload sends no network filter.
   */
  @GET("clubs/{clubID}/streams/{handle}.json")
  Observable<List<AbstractActivityItem>> getSocialStream(@Path("handle") String handle, @Query("page") Integer page, @Query("limit") Integer limit);

  /**
   * networks is usually getApiNetworkString; when that is null, Retrofit drops it and the request
   * matches the shorter overload.
   */
  @GET("clubs/{clubID}/streams/{handle}.json")
  Observable<List<AbstractActivityItem>> getSocialStream(@Path("handle") String handle, @Query("page") Integer page, @Query("limit") Integer limit, @Query("networks") String networks);

  /**
   * The keyword filter is fixed in the path string, and the interceptor adds auth_token after it.
   */
  @GET("clubs/{clubID}/files?keywords[]=selfie-filter")
  Observable<List<SelfieFilter>> getSelfieFilters();

  @GET("clubs/{clubID}/files/{netRadioPrerollHandle}.json")
  Observable<NetRadioPrerollResponse> getNetRadioPreRollData(@Path("netRadioPrerollHandle") String netRadioPrerollHandle);

  /**
   * The density qualifier is used directly as the file handle, so each screen density maps to its
   * own splash file.
   */
  @GET("clubs/{clubID}/files/{densityQualifier}.json")
  Observable<SplashImageData> getSplashImageData(@Path("densityQualifier") String densityQualifier);

  @GET("clubs/{clubID}/places.json")
  Observable<PlacesData> gePlacesData();

  /**
   * Pages are looked up by handle, without a .json suffix.
   */
  @GET("clubs/{clubID}/pages/{handle}")
  Observable<Page> getPage(@Path("handle") String handle);
  
}
