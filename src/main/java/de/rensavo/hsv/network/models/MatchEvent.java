/*
 * Flat display record for one goal, card or substitution, plus factories that build such records
 * from cards and substitutions by looking up the players involved in the match teams. Each factory
 * walks its input list, copies the minute, picks an icon and fills the name, side and isHSV from
 * the first matching team and player. compareTo orders records by minute, latest first, and
 * MatchFacts and MatchSummaryActivityItem use that order when they sort the merged lists.
 */
package de.rensavo.hsv.network.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.activityItems.Card;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.PlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A match goal, card or substitution
 */
public class MatchEvent implements Comparable<MatchEvent>, Serializable {
    /**
     * Drawable id shown for the event; it stays 0 until a factory sets it.
     */
    public int imageResourceId;
    /**
     * Boxed so that compareTo can use Integer.compareTo; all three factories set it from an int,
     * so their records never hold null here.
     */
    public Integer timeElapsed;
    public String name;
    public boolean isHomeTeam;
    public boolean isHSV;
    /**
     * True only for substitution records, whose player names are in originalPlayer and
     * replacementPlayer instead of name.
     */
    public boolean isReplacementEvent;
    public boolean isGoal;

    // properties for substitution event
    public String originalPlayer;
    public int originalPlayerNumber;
    public String replacementPlayer;
    public int replacementPlayerNumber;

    /**
     * Returns one event per card, in input order, and an empty list for null or empty cards.
     * Unlike goals, isHSV comes from the club of the team where the recipient is found, and it
     * stays false when no team has that player.
     */
    public static List<MatchEvent> getCardMatchEvents(@NonNull List<Team> teams, @Nullable List<Card> cards) {

        List<MatchEvent> matchEvents = new ArrayList<>();

        if (cards != null && cards.size() > 0) {

            for (Card c : cards) {

                MatchEvent event = new MatchEvent();
                event.timeElapsed = c.minutesElapsed;
                event.isReplacementEvent = false;

                // The default branch gives the launcher icon to any value outside the three card
                // types.
                switch (c.type) {
                    case YELLOW_CARD:
                        event.imageResourceId = R.drawable.yellow_card_droid;
                        break;
                    case RED_CARD:
                        event.imageResourceId = R.drawable.red_card_droid;
                        break;
                    case YELLOWRED_CARD:
                        event.imageResourceId = R.drawable.yellow_red_card_droid;
                        break;
                    default:
                        event.imageResourceId = R.drawable.ic_launcher;
                        break;
                }

                teamLoop:
                for (Team t : teams) {

                    // only search for player in corresponding team
                    if (t.getId() != c.teamId) continue;

                    for (Player p : t.players) {

                        if (p.id == c.recipientId) {
                            event.name = PlayerUtils.getShortName(p);
                            event.isHomeTeam = t.getAlignment() == Team.Alignment.HOME;
                            event.isHSV = t.getClub().getId() == 1;
                            break teamLoop; // we can leave both loops now
                        }
                    }
                }

                matchEvents.add(event);
            }
        }

        return matchEvents;
    }

    /**
     * The event is added inside the team loop, once for each team whose id equals the
     * substitution's team id, so a substitution whose team id matches no team produces no event.
     * isHSV starts from the substitution's club id, and the team's club overwrites it when either
     * player is found.
     */
    public static List<MatchEvent> getSubstitutionMatchEvents(@NonNull List<Team> teams, @Nullable List<Substitution> substitutions) {

        List<MatchEvent> matchEvents = new ArrayList<>();

        if (substitutions != null && substitutions.size() > 0) {

            for (Substitution s : substitutions) {

                MatchEvent event = new MatchEvent();
                event.timeElapsed = s.minutesElapsed;
                event.isHSV = s.clubId == 1;
                event.imageResourceId = R.drawable.substitution_droid;
                event.isReplacementEvent = true;

                boolean foundReplacingPlayer = false;
                boolean foundOriginalPlayer = false;

                for (Team t : teams) {

                    // only check players of substituting team
                    if (t.getId() != s.teamId) continue;

                    for (Player p : t.players) {

                        if (p.id == s.replacingPlayerId) {
                            event.replacementPlayer = PlayerUtils.getShortName(p);
                            event.replacementPlayerNumber = p.uniformNumber;
                            event.isHomeTeam = t.getAlignment() == Team.Alignment.HOME;
                            event.isHSV = t.getClub().getId() == 1;
                            foundReplacingPlayer = true;
                        }

                        if (p.id== s.originalPlayerId) {
                            event.originalPlayer = PlayerUtils.getShortName(p);
                            event.originalPlayerNumber = p.uniformNumber;
                            event.isHomeTeam = t.getAlignment() == Team.Alignment.HOME;
                            event.isHSV = t.getClub().getId() == 1;
                            foundOriginalPlayer = true;
                        }

                        // we can leave the player loop now
                        if (foundReplacingPlayer && foundOriginalPlayer) break;
                    }

                    matchEvents.add(event);
                }
            }
        }

        return matchEvents;
    }

    @Override
    public int compareTo(@NonNull MatchEvent o) {
        // Negating the comparison sorts in descending order, e.g. minutes 12, 78 and 45 sort as
        // 78, 45, 12.
        return this.timeElapsed.compareTo(o.timeElapsed) * -1;
    }
}
