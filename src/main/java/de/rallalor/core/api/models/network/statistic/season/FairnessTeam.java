/*
 * Holds one club's row in a season table that is ranked with card counts, mapped by Gson: club,
 * rank, name, points, and the red, yellow and yellow-red card totals. Every field is public and
 * also has a getter and a setter. getName can replace the server-sent name with an override,
 * depending on the configured client id.
 */
package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.utils.BlackListUtils;

import java.io.Serializable;

public class FairnessTeam implements Serializable {
    public static final int INVISIBLE_RANK = -1;

    @SerializedName("club")
    public Club club;
    @SerializedName("rank")
    public int rank;
    @SerializedName("name")
    public String name;
    @SerializedName("points")
    public int points;
    /**
     * Each card kind comes from its own JSON field, and the yellow-red count is not derived from
     * the other two.
     */
    @SerializedName("red_cards")
    public int numberOfRedCards;
    @SerializedName("yellow_cards")
    public int numberOfYellowCards;
    @SerializedName("yellow_red_cards")
    public int numberOfYellowRedCards;


    public Club getClub() {
        return club;
    }

    /**
     * When RallaLorApiClient.getClubId() returns 2, the name goes through
     * BlackListUtils.getTeamNameOverride with the club id and the server name. For any other id
     * the stored name is returned unchanged. This path reads club.id, so club must be non-null
     * when the id is 2.
     */
    public String getName() {
        if (RallaLorApiClient.getClubId() == 2) {
            return BlackListUtils.getTeamNameOverride(club.id, name);
        }
        return name;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public int getRedCards() {
        return numberOfRedCards;
    }

    public int getYellowCards() {
        return numberOfYellowCards;
    }

    public int getYellowRedCards() {
        return numberOfYellowRedCards;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRedCards(int numberOfRedCards) {
        this.numberOfRedCards = numberOfRedCards;
    }

    public void setYellowCards(int numberOfYellowCards) {
        this.numberOfYellowCards = numberOfYellowCards;
    }

    public void setYellowRedCards(int numberOfYellowRedCards) {
        this.numberOfYellowRedCards = numberOfYellowRedCards;
    }
}
