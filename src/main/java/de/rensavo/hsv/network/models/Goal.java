/*
 * Holds one goal as read from JSON and turns a list of goals into MatchEvent rows by finding the
 * scorer among the given teams. getGoalMatchEvents uses the type checks below to decide which
 * teams to search and which side to credit; MatchFacts and MatchSummaryActivityItem then merge its
 * output with card and substitution events.
 */
package de.rensavo.hsv.network.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.PlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A complete match goal
 */
public class Goal implements Serializable {

    @SerializedName("player_id")
    public int playerId;
    @SerializedName("team_id")
    public int teamId;
    @SerializedName("club_id")
    public int clubId;
    @SerializedName("minutes_elapsed")
    public int minutesElapsed;
    @SerializedName("type")
    public String type;

    /**
     * The type checks accept a null type: a goal with no type is neither penalty, own goal nor
     * regular.
     */
    public boolean isPenaltyGoal() {
        return type != null && type.equals("penalty");
    }

    public boolean isOwnGoal() {
        return type != null && type.equals("own-goal");
    }

    public boolean isRegularGoal() {
        return type != null && type.equals("regular");
    }

    /**
     * Returns one event per goal, in input order, and an empty list for null or empty goals. A
     * goal whose player is in no team still yields an event, with a null name, image id 0 and
     * isHomeTeam false.
     */
    public static List<MatchEvent> getGoalMatchEvents(@NonNull List<Team> teams, @Nullable List<Goal> goals) {

        List<MatchEvent> matchEvents = new ArrayList<>();

        if (goals != null && goals.size() > 0) {

            for (Goal g : goals) {

                MatchEvent event = new MatchEvent();
                event.timeElapsed = g.minutesElapsed;
                event.isHSV = g.clubId == 1;
                event.isReplacementEvent = false;
                event.isGoal = true;

                teamLoop:
                for (Team t : teams) {

                    // only search for player in corresponding team in regular case
                    if (g.isRegularGoal() && t.getId() != g.teamId) continue;

                    for (Player p : t.players) {

                        if (p.id == g.playerId) {

                            if (g.isOwnGoal()) {
                                event.name = PlayerUtils.getShortName(p) + " (ET)";
                                // For an own goal the side is inverted, so a home player's own
                                // goal gives isHomeTeam false.
                                event.isHomeTeam = t.getAlignment() != Team.Alignment.HOME; // mark opponent team because goal was wrongly shot
                            } else {
                                event.name = PlayerUtils.getShortName(p);
                                event.isHomeTeam = t.getAlignment() == Team.Alignment.HOME;
                            }

                            event.imageResourceId = R.drawable.goal_droid;
                            break teamLoop; // we can leave both loops now
                        }
                    }
                }

                matchEvents.add(event);
            }
        }

        return matchEvents;
    }
}
