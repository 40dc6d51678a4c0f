/*
 * Gson model of a squad member, adding identity, physical data, positions, match status and season
 * and career statistics to the Person fields. Missing int fields read as 0, while uniformNumber
 * and the enum fields stay null. Team reads status, id and formationPosition to split starters,
 * bench and current players, and rewrites status and formationPosition when a substitution is
 * applied.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Player extends Person implements Serializable {
    public enum PositionMatch {
        @SerializedName("goalie") GOALIE,
        @SerializedName("defenseman") DEFENSEMAN,
        @SerializedName("mid-fielder") MID_FIELDER,
        @SerializedName("striker") STRIKER
    }

    /**
     * Accepts two spellings from the payload, lowercase and capitalized, which map to different
     * constants; lowercase "forward" maps to STRIKER, while "Forward" maps to FORWARD.
     */
    public enum PositionRegular {
        @SerializedName("goalie") GOALIE,
        @SerializedName("defenseman") DEFENSEMAN,
        @SerializedName("mid-fielder") MID_FIELDER,
        @SerializedName("forward") STRIKER,
        @SerializedName("Goalkeeper") GOALKEEPER,
        @SerializedName("Defender") DEFENDER,
        @SerializedName("Midfielder") MIDFIELDER,
        @SerializedName("Forward") FORWARD
    }

    /**
     * REPLACED and REPLACING carry no serialized name; Team assigns REPLACING when this player
     * comes on as a substitute.
     */
    public enum Status {
        @SerializedName("starter") STARTER,
        @SerializedName("substitute") SUBSTITUTE,
        REPLACED,
        REPLACING
    }

    @SerializedName("id")
    public int id;

    @SerializedName("uniform_number")
    public Integer uniformNumber;

    @SerializedName("name")
    public String name;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("height")
    public int height;

    @SerializedName("weight")
    public int weight;

    @SerializedName("portrait_image_url")
    public String portraitImageUrl;

    @SerializedName("position_regular")
    public PositionRegular positionRegular;

    @SerializedName("position_match")
    public PositionMatch positionMatch;

    @SerializedName("status")
    public Status status;

    /**
     * Overwritten with the outgoing player's value when this player comes on as a substitute.
     */
    @SerializedName("formation_position")
    public int formationPosition;

    @SerializedName("career_matches_played")
    public int careerMatchesPlayed;

    @SerializedName("yellow_cards")
    public int yellowCards;

    @SerializedName("yellow_red_cards")
    public int yellowredCards;

    @SerializedName("red_cards")
    public int redCards;

    @SerializedName("career_goals")
    public int careerGoals;

    @SerializedName("matches_played")
    public int matchesPlayed;

    @SerializedName("minutes_played")
    public int minutesPlayed;

    @SerializedName("assists")
    public int assists;

    @SerializedName("goals")
    public int goals;

    @SerializedName("substitutions_in")
    public int substitutionsIn;

    @SerializedName("substitutions_out")
    public int substitutionsOut;

    @SerializedName("bio")
    public String bio;
}
