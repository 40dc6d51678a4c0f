/*
 * Gson model of one fixture: its id, competition context, start time and how certain that time is,
 * event status, venue and list of teams. Home and away sides are picked out of that list by
 * alignment, so getHomeTeam, getAwayTeam and updateScore rely on it holding exactly two teams. The
 * status helpers derive view states from eventStatus and timeQuality. Equality and the hash use
 * only the numeric id.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.utils.MatchUtils;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Match implements Serializable {
    public enum EventStatus implements Serializable {
        @SerializedName("pre-event") UPCOMING_MATCH,
        @SerializedName("mid-event") CURRENTLY_LIVE,
        @SerializedName("post-event") PAST_MATCH,
        @SerializedName("postponed") POSTPONED_MATCH,
        @SerializedName("rescheduled") RESCHEDULED_MATCH,
        @SerializedName("delayed") DELAYED_MATCH
    }

    public enum TimeQuality implements Serializable {
        @SerializedName("definite") DEFINITE,
        @SerializedName("assumed") ASSUMED
    }

    @SerializedName("id")
    public int id;

    @SerializedName("tournament")
    public Tournament tournament;

    @SerializedName("round")
    public Round round;

    @SerializedName("season")
    public Season season;

    @SerializedName("division")
    public Division division;

    @SerializedName("group")
    public Group group;

    @SerializedName("start_date_time")
    public DateTime startDateTime;

    @SerializedName("start_date_time_quality")
    public TimeQuality timeQuality;

    @SerializedName("event_status")
    public EventStatus eventStatus;

    @SerializedName("site")
    public Site site;

    @SerializedName("teams")
    public List<Team> teams;

    /**
     * Taken straight from the payload; isLive returns it, and it is not derived from eventStatus.
     */
    @SerializedName("live")
    public boolean live;


    /**
     * Compares ids only, so two payloads of the same fixture with different scores or statuses are
     * equal; a null argument fails the instanceof check and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Match)) {
            return false;
        }
        return ((Match) obj).id == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Returns null unless there are exactly two teams. Otherwise it returns the first team if that
     * team has the requested alignment, else the second team without checking its alignment.
     * Example: teams [AWAY, HOME] asked for HOME gives index 1.
     */
    private Team getTeamWithAlignment(Team.Alignment alignment) {
        if (teams.size() != 2) {
            return null;
        }
        Team potentialHomeTeam = teams.get(0);
        if (potentialHomeTeam.getAlignment() == alignment) {
            return potentialHomeTeam;
        }
        return teams.get(1);
    }

    public Team getAwayTeam() {
        return getTeamWithAlignment(Team.Alignment.AWAY);
    }

    public Division getDivision() {
        return division;
    }

    public EventStatus getEventStatus() {
        return eventStatus;
    }

    public Group getGroup() {
        return group;
    }

    public Team getHomeTeam() {
        return getTeamWithAlignment(Team.Alignment.HOME);
    }

    public int getId() {
        return id;
    }

    public Round getRound() {
        return round;
    }

    public Season getSeason() {
        return season;
    }

    public Site getSite() {
        return site;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public Tournament getTournament() {
        return tournament;
    }

    /**
     * True only when both lineups are complete and the status is anything except PAST_MATCH; a
     * null status also gives false. Both teams come from MatchUtils, not from getHomeTeam or
     * getAwayTeam.
     */
    public boolean inProgress() {
        Team homeTeam = MatchUtils.getTeamByAlignment(this, Team.Alignment.HOME);
        Team awayTeam = MatchUtils.getTeamByAlignment(this, Team.Alignment.AWAY);
        if (!homeTeam.getLineupComplete() || !awayTeam.getLineupComplete()) {
            return false;
        }
        EventStatus eventStatus = getEventStatus();
        return eventStatus == EventStatus.UPCOMING_MATCH ||
                eventStatus == EventStatus.CURRENTLY_LIVE ||
                eventStatus == EventStatus.POSTPONED_MATCH ||
                eventStatus == EventStatus.RESCHEDULED_MATCH ||
                eventStatus == EventStatus.DELAYED_MATCH;
    }

    /**
     * A finished match never counts as assumed, even if its time quality says so.
     */
    public boolean isAssumed() {
        return timeQuality == TimeQuality.ASSUMED && getEventStatus() != EventStatus.PAST_MATCH;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPastMatch() {
        return getEventStatus() == EventStatus.PAST_MATCH;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public String toString() {
        return "id: " + id + " - startDateTime: " + startDateTime + " - eventStatus: " + eventStatus;
    }

    /**
     * Writes the two values into the home and away Score objects in place; isFinalScore chooses
     * the final score over the halftime score. It needs exactly two teams with scores set, because
     * getHomeTeam returns null otherwise.
     */
    public void updateScore(Integer scoreHome, Integer scoreAway, boolean isFinalScore) {
        Score homeScores = getHomeTeam().getScore();
        Score awayScores = getAwayTeam().getScore();

        if (isFinalScore) {
            homeScores.setFinalScore(scoreHome);
            awayScores.setFinalScore(scoreAway);
        } else {
            homeScores.setHalftimeScore(scoreHome);
            awayScores.setHalftimeScore(scoreAway);
        }
    }
}
