/*
 * Finds one team's statistic in a list by scanning it in order and returning the first entry whose
 * alignment or own-club flag matches, so any later duplicate is ignored.
 */
package de.rallalor.core.utils;

import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStatistic;

import java.util.List;

/**
 * Picks one team's entry out of a match's team statistics. Each method returns null when no
 * entry fits.
 */
public class TeamStatisticUtils {

    public static TeamStatistic getHomeStatistic(List<TeamStatistic> statistics) {
        return findByAlignment(statistics, Team.Alignment.HOME);
    }

    public static TeamStatistic getAwayStatistic(List<TeamStatistic> statistics) {
        return findByAlignment(statistics, Team.Alignment.AWAY);
    }

    public static TeamStatistic getOwnTeamStatistic(List<TeamStatistic> statistics) {
        return findByOwnClub(statistics, true);
    }

    public static TeamStatistic getOpponentTeamStatistic(List<TeamStatistic> statistics) {
        return findByOwnClub(statistics, false);
    }

    /**
     * Alignment constants compare by identity; a null list throws, while an empty list or no match
     * gives null.
     */
    private static TeamStatistic findByAlignment(List<TeamStatistic> statistics, Team.Alignment alignment) {
        for (TeamStatistic statistic : statistics) {
            if (statistic.alignment == alignment) {
                return statistic;
            }
        }
        return null;
    }

    /**
     * ClubUtils.isOwnClub decides ownership; with own false, the first entry not of the own club
     * counts as the opponent.
     */
    private static TeamStatistic findByOwnClub(List<TeamStatistic> statistics, boolean own) {
        for (TeamStatistic statistic : statistics) {
            if (ClubUtils.isOwnClub(statistic.club) == own) {
                return statistic;
            }
        }
        return null;
    }
}
