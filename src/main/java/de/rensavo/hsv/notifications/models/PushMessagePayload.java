/*
 * Gson model of a push message: a tag naming the kind of message and an optional data object with
 * ids and an event type. Both classes are Serializable.
 */
package de.rensavo.hsv.notifications.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data model to handle the push information with its different data's types.
 *
 */
public class PushMessagePayload implements Serializable {

    /**
     * Each constant is matched by its SerializedName string, so the JSON value hsv_news becomes
     * HSV_NEWS; Gson parses any other string to null.
     */
    public enum Tag {
        @SerializedName("hsv_news")
        HSV_NEWS,

        @SerializedName("hsv_match_goals")
        HSV_MATCH_GOALS,

        @SerializedName("hsv_match_highlights")
        HSV_MATCH_HIGHLIGHTS,

        @SerializedName("hsv_news_breaking")
        HSV_NEWS_BREAKING,

        @SerializedName("matchday_start")
        MATCHDAY_START,

        @SerializedName("matchday_activity")
        MATCHDAY_ACTIVITY
    }

    @SerializedName("tag")
    public Tag tag;

    @SerializedName("data")
    public PushData data;

    @NonNull
    @Override
    public String toString() {
        return "PushMessagePayload{" +
                "tag=" + tag +
                ", data=" + data +
                '}';
    }

    /**
     * When their keys are absent, the int ids stay 0, so a missing id reads as 0; eventType stays
     * null.
     */
    public static class PushData implements Serializable {

        @SerializedName("news_id")
        public int id;

        @SerializedName("match_id")
        public int matchId;

        @SerializedName("season_id")
        public int seasonId;

        @SerializedName("tournament_id")
        public int tournamentId;

        @SerializedName("event_type")
        public String eventType;

        @NonNull
        @Override
        public String toString() {
            return "PushData{" +
                    "id=" + id +
                    ", matchId=" + matchId +
                    ", seasonId=" + seasonId +
                    ", tournamentId=" + tournamentId +
                    ", eventType='" + eventType + '\'' +
                    '}';
        }
    }
}
