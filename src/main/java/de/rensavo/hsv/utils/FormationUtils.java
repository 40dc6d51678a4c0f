/*
 * Turns RxJava streams of players, substitutions and team data into the lists shown on the line-up
 * screen. Each public method joins its inputs with Observable.combineLatest and passes them to a
 * package-private pure function. As a result, nothing is emitted until every input has emitted
 * once, and any later emission rebuilds the whole result. The triple list that buildSubstitutions
 * emits has the same type as the substitution input of the other two methods.
 */
package de.rensavo.hsv.utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.formation.BenchAdapterDelegate;
import de.rensavo.hsv.adapter.formation.FormationAdapterDelegate;
import de.rensavo.hsv.adapter.formation.FormationHeaderAdapterDelegate;
import de.rensavo.hsv.adapter.formation.SubstitutionAdapterDelegate;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Builds the line-up screen's lists: the substitutions, the bench and the rows of the formation list.
 */
public final class FormationUtils {

    private FormationUtils() {
    }

    /**
     * Pairs each substitution with the team's players: (replaced player, replacing player, minute),
     * in the order of play. Substitutions naming a player outside the team (those of the other
     * club) are left out.
     */
    public static Observable<ArrayList<Triple<Player, Player, Integer>>> buildSubstitutions(Observable<List<Player>> players,
                                                                                         Observable<List<Substitution>> substitutions) {
        // Emits a freshly paired list whenever either the players or the substitutions change.
        return Observable.combineLatest(players, substitutions, FormationUtils::pairSubstitutions);
    }

    static ArrayList<Triple<Player, Player, Integer>> pairSubstitutions(List<Player> players, List<Substitution> substitutions) {
        final ArrayList<Triple<Player, Player, Integer>> result = new ArrayList<>();
        // A null list gives an empty result instead of a NullPointerException.
        if (players == null || substitutions == null) {
            return result;
        }
        // A copy is sorted so the caller's list keeps its order. Collections.sort is stable, so
        // minutes 60, 46, 60 become 46, 60, 60, and the two 60s keep their input order.
        final List<Substitution> sorted = new ArrayList<>(substitutions);
        Collections.sort(sorted, (s1, s2) -> Integer.compare(s1.minutesElapsed, s2.minutesElapsed));
        for (Substitution substitution : sorted) {
            final Player replaced = findPlayer(players, substitution.originalPlayerId);
            final Player replacing = findPlayer(players, substitution.replacingPlayerId);
            // Both ids must match a player in the list; if either one is missing, the substitution
            // is dropped.
            if (replaced != null && replacing != null) {
                result.add(Triple.create(replaced, replacing, substitution.minutesElapsed));
            }
        }
        return result;
    }

    /**
     * The substitutes who have not come on, by shirt number (players without one last).
     */
    public static Observable<List<Player>> getSortedBenchPlayers(Observable<Team> team,
                                                                 Observable<ArrayList<Triple<Player, Player, Integer>>> substitutions) {
        return Observable.combineLatest(team, substitutions, (t, s) -> benchPlayers(t.getPlayers(), s));
    }

    static List<Player> benchPlayers(List<Player> players, List<Triple<Player, Player, Integer>> substitutions) {
        // Collects the ids of the replacing players (b), that is, the ones who actually came on.
        final Set<Integer> cameOn = new HashSet<>();
        for (Triple<Player, Player, Integer> substitution : substitutions) {
            cameOn.add(substitution.b.id);
        }
        final List<Player> bench = new ArrayList<>();
        for (Player player : players) {
            // For example, if substitutes #12, #17 and #20 are listed and #17 came on in minute
            // 60, the bench is #12 and #20.
            if ((player.status == Player.Status.SUBSTITUTE || player.status == Player.Status.REPLACING) && !cameOn.contains(player.id)) {
                bench.add(player);
            }
        }
        // Nulls sort last. For numbers 23, null, 5: with p1 null and p2 not null the comparator
        // returns 1, so the result is 5, 23, null.
        Collections.sort(bench, (p1, p2) -> {
            if (p1.uniformNumber == null || p2.uniformNumber == null) {
                return p1.uniformNumber == null ? (p2.uniformNumber == null ? 0 : 1) : -1;
            }
            return p1.uniformNumber.compareTo(p2.uniformNumber);
        });
        return bench;
    }

    /**
     * The rows of the formation list: the pitch, then the substitutions and the bench, each under
     * its header when not empty.
     */
    public static Observable<ArrayList<Object>> combineFormationItems(Observable<Triple<List<Player>, Integer, Boolean>> lineup,
                                                                      Observable<ArrayList<Player>> bench,
                                                                      Observable<ArrayList<Triple<Player, Player, Integer>>> substitutions) {
        // Rebuilt on every emission of any of the three inputs, once each has emitted.
        return Observable.combineLatest(lineup, bench, substitutions, FormationUtils::formationItems);
    }

    static ArrayList<Object> formationItems(Triple<List<Player>, Integer, Boolean> lineup, List<Player> bench,
                                            List<Triple<Player, Player, Integer>> substitutions) {
        final ArrayList<Object> items = new ArrayList<>();
        // The pitch row always comes first, even when both lists are empty.
        items.add(new FormationAdapterDelegate.FormationModel(lineup));
        // A header is added only above a non-empty section. For example, two substitutions and an
        // empty bench give four rows: pitch, header, substitution, substitution.
        if (!substitutions.isEmpty()) {
            items.add(new FormationHeaderAdapterDelegate.Model(R.string.formation_substitutions_header));
            for (Triple<Player, Player, Integer> substitution : substitutions) {
                items.add(new SubstitutionAdapterDelegate.Model(substitution.a, substitution.b, substitution.c));
            }
        }
        if (!bench.isEmpty()) {
            items.add(new FormationHeaderAdapterDelegate.Model(R.string.formation_bench_header));
            for (Player player : bench) {
                items.add(new BenchAdapterDelegate.Model(player));
            }
        }
        return items;
    }

    /**
     * Linear search that returns the first player with a matching id, or null if none matches.
     */
    private static Player findPlayer(List<Player> players, int id) {
        for (Player player : players) {
            if (player.id == id) {
                return player;
            }
        }
        return null;
    }
}
