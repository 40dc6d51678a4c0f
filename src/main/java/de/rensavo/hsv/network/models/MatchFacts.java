/*
 * Match details read from JSON that merge cards, goals and substitutions into one sorted
 * MatchEvent list. getMatchEvents builds that list on first use and then returns the cached one,
 * and calling preGenerateMatchEvent again rebuilds it from the current fields.
 */
package de.rensavo.hsv.network.models;

import com.google.gson.annotations.SerializedName;

import de.rensavo.hsv.network.models.activityItems.Card;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchFacts implements Serializable {

    @SerializedName("match_id")
    public int matchId;
    @SerializedName("tournament_id")
    public int tournamentId;
    @SerializedName("tournament_name")
    public String tournamentName;
    @SerializedName("division_name")
    public String divisionName;
    @SerializedName("round_name")
    public String roundName;
    @SerializedName("teams")
    public ArrayList<Team> teams;
    @SerializedName("substitutions")
    public List<Substitution> substitutions;
    @SerializedName("cards")
    private List<Card> cards;
    @SerializedName("goals")
    private List<Goal> goals;
    private List<MatchEvent> events;

    public List<MatchEvent> getMatchEvents() {
        if (this.events == null) {
            preGenerateMatchEvent();
        }
        return this.events;
    }

    public void preGenerateMatchEvent() {

        this.events = new ArrayList<>();

        // The lists are appended as cards, goals, substitutions, and Collections.sort is stable,
        // so events of the same minute keep that order. teams must be non-null whenever any of
        // these lists has entries.
        this.events.addAll(MatchEvent.getCardMatchEvents(teams, cards));
        this.events.addAll(Goal.getGoalMatchEvents(teams, goals));
        this.events.addAll(MatchEvent.getSubstitutionMatchEvents(teams, substitutions));

        // sort the events
        Collections.sort(this.events);
    }
}
