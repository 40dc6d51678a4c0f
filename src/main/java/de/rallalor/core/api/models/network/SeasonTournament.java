/*
 * Gson model linking a season, a tournament and a team, with setters so an instance can also be
 * built in code. The displayed tournament name is not read directly: it goes through
 * BlackListUtils together with the tournament id and a Context, and the result may replace the
 * name from the payload.
 */
package de.rallalor.core.api.models.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.utils.BlackListUtils;

import java.io.Serializable;

public class SeasonTournament implements Serializable {

    final public static int BUNDESLIGA = 1;
    final public static int BUNDESLIGA_2 = 9;
    final public static int BUNDESLIGA_3 = 12;
    final public static int RELEGATION_BUNDESLIGA = 10;
    final public static int RELEGATION_BUNDESLIGA_2 = 11;
    final public static int DFB_POKAL = 3;
    final public static int CHAMPIONS_LEAGUE = 2;
    final public static int EURO_LEAGUE = 4;
    public final static int CHAMPIONS_LEAGUE_QUALI = Integer.MAX_VALUE;
    public final static int EURO_LEAGUE_QUALI = 19;
    final public static int FRIENDLY_MATCH_STAGING = 5;
    final public static int FRIENDLY_MATCH = 15;
    final public static int FRIENDLY_MATCH_STAGING_2 = 25;

    /**
     * Holds the payload's "id" key, exposed as the season id.
     */
    @SerializedName("id")
    private Integer mSeasonId;

    @SerializedName("tournament_id")
    private Integer mTournamentId;

    @SerializedName("tournament_name")
    private String mTournamentName;

    @SerializedName("team_id")
    private Integer mTeamId;

    public SeasonTournament() {
    }

    public Integer getSeasonId() {
        return mSeasonId;
    }

    public Integer getTeamId() {
        return mTeamId;
    }

    /**
     * Unboxes mTournamentId, so that field must be set before this call; a null value throws
     * NullPointerException.
     */
    public int getTournamentId() {
        return mTournamentId;
    }

    /**
     * Passes the raw name and the id to BlackListUtils and returns its result unchanged.
     */
    public String getTournamentName(@NonNull Context context) {
        return BlackListUtils.getCompetitionNameOverride(context, this.mTournamentId, this.mTournamentName);
    }

    public void setSeasonId(Integer mSeasonId) {
        this.mSeasonId = mSeasonId;
    }

    public void setTeamId(Integer mTeamId) {
        this.mTeamId = mTeamId;
    }

    public void setTournamentId(Integer mTournamentId) {
        this.mTournamentId = mTournamentId;
    }

    public void setTournamentName(String mTournamentName) {
        this.mTournamentName = mTournamentName;
    }
}
