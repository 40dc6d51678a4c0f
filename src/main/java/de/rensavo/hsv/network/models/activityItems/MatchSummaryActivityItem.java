/*
 * Activity item summarizing one match, live or not, read from JSON with tournament and round
 * names, teams, substitutions, cards and goals. buildMatch yields a Match that carries only the
 * match id and a Tournament with the tournament id. The event list is built and cached the same
 * way as in MatchFacts: it is merged from the three factories and sorted latest minute first.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rensavo.hsv.network.models.Goal;
import de.rensavo.hsv.network.models.MatchEvent;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchSummaryActivityItem extends AbstractActivityItem {

    @SerializedName("live")
    public boolean isLive;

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
    public List<Team> teams;

    @SerializedName("substitutions")
    private List<Substitution> substitutions;

    @SerializedName("cards")
    private List<Card> cards;

    @SerializedName("goals")
    private List<Goal> goals;

    private List<MatchEvent> events;

    /**
     * Builds a Match object from the available JSON data.
     */
    public Match buildMatch() {
        // Fields other than the match id and tournament id keep the defaults of Match and
        // Tournament.
        Match match = new Match();
        match.id = matchId;

        Tournament tournament = new Tournament();
        tournament.id = tournamentId;
        match.setTournament(tournament);

        return match;
    }

    public List<MatchEvent> getMatchEvents() {
        // Built on the first call and reused afterwards until preGenerateMatchEvent runs again.
        if (this.events == null) {
            preGenerateMatchEvent();
        }
        return this.events;
    }

    public void preGenerateMatchEvent() {

        this.events = new ArrayList<>();

        // Appended as cards, goals, substitutions; the stable sort keeps that order among events
        // of the same minute. teams must be non-null whenever any list has entries.
        this.events.addAll(MatchEvent.getCardMatchEvents(teams, cards));
        this.events.addAll(Goal.getGoalMatchEvents(teams, goals));
        this.events.addAll(MatchEvent.getSubstitutionMatchEvents(teams, substitutions));

        // sort the events
        Collections.sort(this.events);
    }
}
