/*
 * Gson reads the stats in three nested groups, general, offensive and foul, each a small class of
 * boxed numbers keyed as the api names them.
 */
package de.rallalor.core.api.models.network.statistic.match;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One team's match statistics ("stats"). Values are boxed, so a figure the api leaves out stays
 * null.
 */
public class Statistic implements Serializable {

    public static class General implements Serializable {
        /**
         * SaveUnboxing.unboxDecimal and unboxInteger turn a missing value into 0, for example a
         * null possession into 0.0.
         */
        @SerializedName("possession")
        public Double possession;

        @SerializedName("duels_won")
        public Integer duelsWon;

        @SerializedName("duels_won_in_percentage")
        public Double duelsWonInPercentage;

        @SerializedName("passes")
        public Integer passes;

        @SerializedName("accurate_passes_in_percentage")
        public Double accuratePassesInPercentage;
    }

    public static class Offensive implements Serializable {
        @SerializedName("shots")
        public Integer shots;

        @SerializedName("shots_on_goal")
        public Integer shotsOnGoal;

        @SerializedName("corner_kicks")
        public Integer cornerKicks;

        @SerializedName("offsides")
        public Integer offsides;

        @SerializedName("crosses")
        public Integer crosses;
    }

    public static class Foul implements Serializable {
        @SerializedName("fouls_committed")
        public Integer foulsCommitted;
    }

    /**
     * A group stays null when its key is absent, so a read such as general.possession needs a null
     * check on general first.
     */
    @SerializedName("general")
    public General general;

    @SerializedName("offensive")
    public Offensive offensive;

    @SerializedName("foul")
    public Foul foul;
}
