/*
 * Live ticker entry read from JSON, with an event type, a sub type, score and minute fields, and
 * portrait, number and name fields for the outgoing and incoming player. The two name getters
 * choose a short display name for each of those players. The enums map the feed's string values to
 * constants through their serialized names.
 */
package de.rensavo.hsv.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public class TickerItem {

    @SerializedName("time")
    public DateTime eventTime;

    @SerializedName("event_type")
    public EventType eventType;

    @SerializedName("title")
    public String title;

    @SerializedName("comment")
    public String comment;

    @SerializedName("commenting_club_id")
    public int commentingClubId;

    /**
     * Read from the JSON "type" key, separate from eventType; its constants cover card kinds,
     * period start, own goal and event end.
     */
    @SerializedName("type")
    public SubType subType;

    @SerializedName("club_id")
    public int clubId;

    @SerializedName("minutes_elapsed")
    public int minutesElapsed;

    @SerializedName("final_score")
    public int finalScore;

    @SerializedName("opponent_final_score")
    public int opponentFinalScore;

    @SerializedName("tournament_id")
    public int tournamentId;

    @SerializedName("player_portrait_image_url")
    public String playerPortraitImageUrl;

    @SerializedName("player_lastname")
    public String playerLastname;

    @SerializedName("original_player_portrait_image_url")
    public String originalPlayerPortraitImageUrl;

    @SerializedName("original_player_uniform_number")
    public int originalPlayerUniformNumber;

    @SerializedName("original_player_lastname")
    public String originalPlayerLastname;

    @SerializedName("original_player_nickname")
    public String originalPlayerNickname;

    @SerializedName("replacing_player_portrait_image_url")
    public String replacingPlayerPortraitImageUrl;

    @SerializedName("replacing_player_uniform_number")
    public int replacingPlayerUniformNumber;

    @SerializedName("replacing_player_lastname")
    public String replacingPlayerLastname;

    @SerializedName("replacing_player_nickname")
    public String replacingPlayerNickname;

    /**
     * True only for text that is non-null and non-empty.
     */
    private boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Prefers the nickname when it is present and no longer than the last name. For example,
     * nickname "Jo" (2 letters) and last name "Johnson" (7) give "Jo". An empty or null nickname,
     * or one longer than the last name, gives the last name.
     */
    public String getOriginalPlayerName() {
        if (hasText(originalPlayerNickname) && originalPlayerNickname.length() <= originalPlayerLastname.length()) return originalPlayerNickname;
        else return originalPlayerLastname;
    }

    /**
     * Same rule as getOriginalPlayerName, applied to the incoming player's fields.
     */
    public String getReplacingPlayerName() {
        if (hasText(replacingPlayerNickname) && replacingPlayerNickname.length() <= replacingPlayerLastname.length()) return replacingPlayerNickname;
        else return replacingPlayerLastname;
    }

    public enum SubType implements Serializable {
        @SerializedName("yellow-card")
        YELLOW_CARD,
        @SerializedName("red-card")
        RED_CARD,
        @SerializedName("yellowred-card")
        YELLOWRED_CARD,
        @SerializedName("period-start")
        MATCH_START,
        @SerializedName("own-goal")
        OWN_GOAL,
        @SerializedName("event-end")
        EVENT_END
    }

    /**
     * Value of the "event_type" key, with separate constants for an event and for a comment on it,
     * e.g. goal_event and goal_comment_event.
     */
    public enum EventType implements Serializable {
        @SerializedName("card_event")
        CARD_EVENT,
        @SerializedName("card_comment_event")
        CARD_COMMENT_EVENT,
        @SerializedName("timetable_action_event")
        TIMETABLE_ACTION_EVENT,
        @SerializedName("lineup_complete_event")
        LINEUP_COMPLETE_EVENT,
        @SerializedName("goal_event")
        GOAL_EVENT,
        @SerializedName("substitution_event")
        SUBSTITUTION_EVENT,
        @SerializedName("substitution_comment_event")
        SUBSTITUTION_COMMENT_EVENT,
        @SerializedName("goal_comment_event")
        GOAL_COMMENT_EVENT,
        @SerializedName("timetable_action_comment_event")
        TIMETABLE_ACTION_COMMENT_EVENT,
        @SerializedName("comment_event")
        COMMENT_EVENT,
        @SerializedName("corner_event")
        CORNER_EVENT,
        @SerializedName("corner_comment_event")
        CORNER_COMMENT_EVENT
    }
}
