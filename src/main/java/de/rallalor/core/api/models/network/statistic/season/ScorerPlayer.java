/*
 * One ranked scorer row; unlike the goal getter row, it has a single name plus a nickname and
 * counts assists beside goals.
 */
package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Club;

import java.io.Serializable;

/**
 * A row of the scorer table. points is goals plus assists.
 */
public class ScorerPlayer implements Serializable {

    @SerializedName("rank")
    public int rank;

    @SerializedName("name")
    public String name;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("club")
    public Club club;

    @SerializedName("goals")
    public int numberOfGoals;

    @SerializedName("assists")
    public int numberOfAssists;

    /**
     * Taken as sent; it is not computed here from numberOfGoals and numberOfAssists.
     */
    @SerializedName("points")
    public int points;
}
