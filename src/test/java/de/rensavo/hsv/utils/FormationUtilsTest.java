/*
 * Checks how FormationUtils pairs substitutions with the lineup and which substitutes it leaves on
 * the bench. The player and substitution helpers build bare models with only an id, uniform number
 * and status, or the two player ids and the minute. The input lists substitutions out of minute
 * order and includes one whose players are not in the lineup.
 */
package de.rensavo.hsv.utils;

import static org.junit.Assert.assertEquals;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.utils.Triple;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FormationUtilsTest {

    /**
     * Sets only the id, uniform number and status.
     */
    private static Player player(int id, Integer number, Player.Status status) {
        final Player player = new Player();
        player.id = id;
        player.uniformNumber = number;
        player.status = status;
        return player;
    }

    /**
     * Sets only the outgoing and incoming player ids and the minute played.
     */
    private static Substitution substitution(int out, int in, int minute) {
        final Substitution substitution = new Substitution();
        substitution.originalPlayerId = out;
        substitution.replacingPlayerId = in;
        substitution.minutesElapsed = minute;
        return substitution;
    }

    @Test
    public void substitutionsArePairedInOrderOfPlayAndTheBenchKeepsWhoStayedOff() {
        final Player starter1 = player(1, 9, Player.Status.STARTER);
        final Player starter2 = player(2, 10, Player.Status.STARTER);
        final Player sub1 = player(3, 17, Player.Status.SUBSTITUTE);
        final Player sub2 = player(4, 12, Player.Status.SUBSTITUTE);
        final Player sub3 = player(5, 21, Player.Status.SUBSTITUTE);
        final Player sub4 = player(6, 2, Player.Status.SUBSTITUTE);
        final List<Player> players = Arrays.asList(starter1, starter2, sub1, sub2, sub3, sub4);

        // The second entry replaces a player of the other club and is left out.
        final List<Triple<Player, Player, Integer>> substitutions = FormationUtils.pairSubstitutions(players,
                Arrays.asList(substitution(2, 5, 80), substitution(99, 98, 60), substitution(1, 3, 46)));

        // Only two of the three entries name players from the list.
        assertEquals(2, substitutions.size());
        // The result is in minute order: the entry for minute 46 comes first, although the input
        // lists it last.
        assertEquals(Triple.create(starter1, sub1, 46), substitutions.get(0));
        assertEquals(Triple.create(starter2, sub3, 80), substitutions.get(1));
        // The bench keeps the substitutes who never came on. They are expected as sub4 (number 2)
        // and then sub2 (number 12), which is not their order in the input list.
        assertEquals(Arrays.asList(sub4, sub2), FormationUtils.benchPlayers(players, substitutions));
    }
}
