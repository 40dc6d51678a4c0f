/*
 * Retrofit interface for the match-day endpoints, each returning an rx Observable whose body is
 * parsed with the Gson adapters from GsonFactory. Paths are relative to the configured base URL.
 * Several paths contain a literal {clubID} segment with no @Path parameter; the request
 * interceptor in S5RetrofitBuilderConfigurator replaces that segment with the club id.
 */
package de.rallalor.core.api;

import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.MatchFacts;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.SeasonStandings;
import de.rallalor.core.api.models.network.matchday.Gallery;
import de.rallalor.core.api.models.network.matchday.GalleryInformation;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStats;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;
import de.rallalor.core.api.models.network.votes.VoteRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MatchDayApi {
    @GET("tournaments/{tournamentID}/seasons/{seasonID}/schedule.json")
    Observable<Season> getMatchDay(@Path("tournamentID") int tournamentID, @Path("seasonID") int seasonID, @Query("round") int round);

    @GET("tournaments/{tournamentID}/seasons/{seasonID}/matches/{matchID}/team_stats")
    Observable<TeamStats> getTeamStats(@Path("tournamentID") int tournamentID, @Path("seasonID") int seasonID, @Path("matchID") int matchID);

    @GET("tournaments/{tournamentID}/seasons/{seasonID}/matches/{matchID}/match_facts")
    Observable<MatchFacts> getMatchFacts(@Path("tournamentID") int tournamentID, @Path("seasonID") int seasonID, @Path("matchID") int matchID);

    @GET("clubs/{otherClubID}.json")
    Observable<Club> getClub(@Path("otherClubID") Integer clubID);

    @GET("clubs/{clubID}/matches/{match_id}/matchday/activities")
    Observable<List<AbstractActivityItem>> getActivities(@Path("match_id") int matchID, @Query("until") String until, @Query("audience") String audience);

    @GET("tournaments/{tournamentID}/seasons/{seasonID}/standing")
    Observable<SeasonStandings> getStandings(@Path("tournamentID") int tournamentID, @Path("seasonID") int seasonID);

    @GET("clubs/{clubID}/matches/{match_id}/polls/questions")
    Observable<List<PollFragmentPollItem>> getPolls(@Path("match_id") int matchID);
    
    /**
     * The VoteRequest body is serialized to JSON by the Gson converter;
     * PollUtils.createVoteRequest builds one with its hmac. The reply uses the PollActivityItem
     * object registration.
     */
    @POST("clubs/{clubID}/polls/questions/{question_id}/votes")
    Observable<PollActivityItem> voteForQuestion(@Path("question_id") int pollID, @Body VoteRequest vote);

    /**
     * page and limit are primitive ints, so both query parameters are always sent.
     */
    @GET("clubs/{clubID}/matches/{match_id}/matchday/galleries/{id}")
    Observable<Gallery> getGallery(@Path("id") int galleryID, @Path("match_id") int matchID, @Query("page") int page, @Query("limit") int limit);

    @GET("clubs/{clubID}/matches/{match_id}/matchday/galleries")
    Observable<List<GalleryInformation>> getAllGalleryInformation(@Path("match_id") int matchID);

}
