/*
 * Sorts the two teams of a match by club id: a team counts for isHsvTeam only when its club id is
 * 1. getHsvTeam returns the first matching team and getOpponentTeam the first non-matching one,
 * checking home before away.
 */
package de.rensavo.hsv.network.utils;

import com.google.common.collect.FluentIterable;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;

import java.util.List;

public class TeamUtils {

    /**
     * Guava's Optional.get throws IllegalStateException when neither team has club id 1. Likewise
     * getOpponentTeam throws when both teams do.
     */
    public static Team getHsvTeam(Match match) {
        return FluentIterable.from(getTeams(match)).filter(TeamUtils::isHsvTeam).first().get();
    }

    public static Team getOpponentTeam(Match match) {
        return FluentIterable.from(getTeams(match)).filter(team -> !isHsvTeam(team)).first().get();
    }

    /**
     * The Guava immutable list built here rejects null, so both the home team and the away team
     * must be set.
     */
    private static List<Team> getTeams(Match match) {
        return FluentIterable.of(match.getHomeTeam(), match.getAwayTeam()).toList();
    }

    public static boolean isHsvTeam(Team team) {
        return team.getClub().getId().intValue() == 1;
    }
}
