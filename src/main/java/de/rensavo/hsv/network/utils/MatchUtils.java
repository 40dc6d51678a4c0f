package de.rensavo.hsv.network.utils;

import android.content.Context;

import de.rensavo.hsv.models.listElements.MatchListElement;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rallalor.core.api.models.network.Match;

import java.util.List;

import org.joda.time.DateTime;

public class MatchUtils {

    /**
     * Search for the index of the relevant match (live game -> game of yesterday -> next match -> last match)
     *
     * @param matches list of all matches of the current season
     */
    public static Integer findRelevantMatchIndex(List<Match> matches) {
        // Stays null only until the fallbacks below. An empty list still returns 0, so callers
        // must check the size before indexing.
        Integer relevantMatchIndex = null;

        // Example: if it is now 15:00 on the 10th, today is the 10th at 00:00 and last is the 9th
        // at 00:00.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime last = DateTime.now().minusDays(1).withTimeAtStartOfDay();

        Integer matchOfTodayIndex = null;
        Integer nextMatchIndex = null;
        Integer initIndex = 0;

        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);

            // A live match wins immediately and ends the scan.
            if (match.isLive()) {
                relevantMatchIndex = i;
                break;
            } else if (!match.getStartDateTime().isBefore(last) && (match.getStartDateTime().isBefore(today))) {
                matchOfTodayIndex = i;
            } else if (!match.getStartDateTime().isBefore(today) && nextMatchIndex == null) {
                nextMatchIndex = i;
            }

            // After the loop this holds the last index scanned. It is the fallback when no other
            // rule matched.
            initIndex = i;
        }

        // Priority: live match, then yesterday's match, then the next match, then the last match
        // in the list.
        if (relevantMatchIndex == null) {
            if (matchOfTodayIndex != null) {
                relevantMatchIndex = matchOfTodayIndex;
            } else if (nextMatchIndex != null) {
                relevantMatchIndex = nextMatchIndex;
            } else if (initIndex != null) {
                relevantMatchIndex = initIndex;
            }
        }

        return relevantMatchIndex;
    }

    /**
     * Finds the next match after the current match.
     *
     * @param matches list of all matches of the current season
     */

    public static int findNextMatchIndex(List<MatchListElement> matches) {
        int nextMatchIndex = -1;

        for (int i = 0; i < matches.size(); i++) {
            if (isHsvMatch(matches.get(i).match) && !matches.get(i).match.isPastMatch()) {
                nextMatchIndex = i+1;
                break;
            }
        }

        // Returns -1 when no match passes the check.
        return nextMatchIndex;
    }

    public static boolean isHsvMatch(Match match) {
        // True when either side passes isHsvTeam.
        return TeamUtils.isHsvTeam(match.getHomeTeam()) || TeamUtils.isHsvTeam(match.getAwayTeam());
    }

    /**
     * Return true if comments are available. Does not take into account that live-ticker is disabled/has an error.
     **/
    public static boolean hasCommentsAvailable(Context context, Match match) {
        // Uses the home team's ticker info when the home team passes isHsvTeam, and the away
        // team's info otherwise. Enabling staging always yields true.
        if (TeamUtils.isHsvTeam(match.getHomeTeam())) {
            return match.getHomeTeam().getLiveTickerInformation().commentsAvailable || DeveloperPreferences.getInstance(context).isStagingEnabled();
        }

        return match.getAwayTeam().getLiveTickerInformation().commentsAvailable || DeveloperPreferences.getInstance(context).isStagingEnabled();
    }
}
