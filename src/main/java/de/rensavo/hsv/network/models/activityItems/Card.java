/*
 * A card shown to one player in a match, read from JSON. MatchEvent.getCardMatchEvents looks up
 * recipientId among the players of the team with teamId and picks its icon from type.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("minutes_elapsed")
    public int minutesElapsed;
    @SerializedName("team_id")
    public int teamId;
    @SerializedName("recipient_id")
    public int recipientId;
    @SerializedName("club_id")
    public int clubId;
    @SerializedName("type")
    public Type type;

    public enum Type implements Serializable {
        @SerializedName("yellow-card")
        YELLOW_CARD,
        @SerializedName("red-card")
        RED_CARD,
        @SerializedName("yellowred-card")
        YELLOWRED_CARD
    }
}
