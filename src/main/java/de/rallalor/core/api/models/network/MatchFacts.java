/*
 * Gson model of a match's live facts: tournament labels, start time, teams and the substitutions
 * made so far. Its team and substitution lists have the types that Team.getCurrentlyOnFieldPlayers
 * works on. period and inBreak are boxed, so they are null when the payload omits them, while live
 * then reads false.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class MatchFacts implements Serializable {
    @SerializedName("tournament_id")
    public int tournamentId;

    @SerializedName("tournament_handle")
    public String tournamentHandle;

    @SerializedName("tournament_name")
    public String tournamentName;

    @SerializedName("live")
    public boolean live;

    @SerializedName("division_name")
    public String divisionName;

    @SerializedName("round_name")
    public String roundName;

    @SerializedName("start_date_time")
    public DateTime startDateTime;

    @SerializedName("teams")
    public List<Team> teams;

    @SerializedName("substitutions")
    public List<Substitution> substitutions;

    @SerializedName(value = "period")
    public Integer period;

    @SerializedName(value = "in_break")
    public Boolean inBreak;
}
