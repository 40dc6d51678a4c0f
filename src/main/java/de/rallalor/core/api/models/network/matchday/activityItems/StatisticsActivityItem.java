/*
 * Activity item that carries one match statistic. The "name" key selects a StatisticType, "values"
 * holds float numbers, "teams" lists team entries, and "absolute" is a flag read from JSON. The
 * values and teams lists are decoded independently, and nothing in this class checks that their
 * lengths match or ties an entry in one to an entry in the other.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatisticsActivityItem extends AbstractActivityItem {

    /**
     * Enums
     */
    public enum StatisticType implements Serializable {
        /**
         * Gson matches only this exact key string, so the constant and its JSON spelling must
         * change together or existing payloads stop decoding.
         */
        @SerializedName("posession")
        POSESSION,

        @SerializedName("shots")
        SHOTS,

        @SerializedName("shots_on_goal")
        SHOTS_ON_GOAL,

        @SerializedName("accurate_passes_in_percentage")
        ACCURATE_PASSES_IN_PERCENTAGE,

        @SerializedName("duels_won_in_percentage")
        DUELS_WON_IN_PERCENTAGE,

        @SerializedName("duels_won")
        DUELS_WON,

        @SerializedName("corner_kicks")
        CORNER_KICKS,

        @SerializedName("offsides")
        OFFSIDES,

        @SerializedName("fouls_committed")
        FOULS_COMMITTED,

        @SerializedName("yellow_cards")
        YELLOW_CARDS,

        @SerializedName("red_cards")
        RED_CARDS,

        @SerializedName("yellow_red_cards")
        YELLOW_RED_CARDS,

        @SerializedName("crosses")
        CROSSES,

        @SerializedName("passes")
        PASSES
    }

    /**
     * Variables
     */
    @SerializedName("absolute")
    public boolean absolute;

    /**
     * Boxed Float entries; Gson reads a JSON null inside the array as a null element.
     */
    @SerializedName("values")
    public List<Float> values;

    @SerializedName("teams")
    public List<Team> teams;

    @SerializedName("name")
    public StatisticType statisticType;

    /**
     * Pairs a team id with its club id, both read as ints. A missing key leaves 0.
     */
    public class Team implements Serializable {
        @SerializedName("club_id")
        public int clubId;

        @SerializedName("id")
        public int id;
    }
}
