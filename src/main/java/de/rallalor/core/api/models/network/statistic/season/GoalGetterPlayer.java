/*
 * One ranked player of the goal getter table: rank and goals are ints that read as 0 when absent,
 * beside the first and last name and the player's club.
 */
package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Club;

import java.io.Serializable;

/**
 * A row of the goal getter table.
 */
public class GoalGetterPlayer implements Serializable {

    @SerializedName("rank")
    public int rank;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("club")
    public Club club;

    @SerializedName("goals")
    public int goals;
}
