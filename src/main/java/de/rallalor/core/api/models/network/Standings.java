/*
 * Holds one team's season totals that Gson reads from the all key, as a single Outcome of plain
 * ints.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A team's results in the table ("outcomes").
 */
public class Standings implements Serializable {

    /**
     * These are primitive ints, so a count the api leaves out reads as 0 rather than null.
     */
    public static class Outcome implements Serializable {
        @SerializedName("matches_played")
        public int matchesPlayed;

        @SerializedName("wins")
        public int wins;

        @SerializedName("ties")
        public int ties;

        @SerializedName("losses")
        public int losses;

        @SerializedName("goals_scored")
        public int goalsScored;

        @SerializedName("goals_scored_against")
        public int goalsScoredAgainst;

        /**
         * Taken as sent; nothing here works it out from wins and ties.
         */
        @SerializedName("standing_points")
        public int standingPoints;
    }

    @SerializedName("all")
    public Outcome all;
}
