/*
 * Gson model of one substitution event. Team.getCurrentlyOnFieldPlayers filters these by clubId,
 * takes the player with originalPlayerId off the field and puts the player with replacingPlayerId
 * in that place.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Substitution implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("match_id")
    public int matchId;

    @SerializedName("club_id")
    public int clubId;

    @SerializedName("team_id")
    public int teamId;

    @SerializedName("original_player_id")
    public int originalPlayerId;

    @SerializedName("replacing_player_id")
    public int replacingPlayerId;

    @SerializedName("minutes_elapsed")
    public int minutesElapsed;
}
