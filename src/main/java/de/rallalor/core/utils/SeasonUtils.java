package de.rallalor.core.utils;

import de.rallalor.core.api.models.network.Round;
import de.rallalor.core.api.models.network.Season;

/**
 * Season rules of the match center.
 */
public class SeasonUtils {

    /**
     * Ads are shown in the match days of the league seasons only.
     */
    public static boolean shouldShowAds(Season season, Round round) {
        return season != null && round != null && MatchUtils.isLeagueCompetition(season.getTournamentId());
    }
}
