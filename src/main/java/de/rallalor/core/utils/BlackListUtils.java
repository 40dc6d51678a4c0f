/*
 * Replaces display names for a fixed set of competition and team IDs. Each lookup walks an enum
 * table and returns the first entry whose ID matches, otherwise the name it was given. Competition
 * names come from string resources through a Context, while team names are literal strings.
 */
package de.rallalor.core.utils;

import android.content.Context;

import de.rallalor.core.R;

/**
 * A utility class to override names that should not be displayed in the app.
 */
public class BlackListUtils {
    /**
     * For example, ID 10 gives the string_competition_bundesliga text, and ID 2 returns oldName
     * unchanged. IDs 1, 9, 10 and 11 all map to that same resource.
     */
    public static String getCompetitionNameOverride(Context context, int competitionId, String oldName) {
        for (BlackListedCompetitions blackListCompetition : BlackListedCompetitions.values()) {
            if (!matchesId(competitionId, blackListCompetition.getCompetitionId())) {
                continue;
            }

            return context.getString(blackListCompetition.getStringResourceName());
        }

        return oldName;
    }

    /**
     * ID 73 gives "Leipzig"; any other ID returns oldName as passed, even null.
     */
    public static String getTeamNameOverride(int teamId, String oldName) {
        for (BlackListedTeamNames blackListTeam : BlackListedTeamNames.values()) {
            if (!matchesId(teamId, blackListTeam.getTeamId())) {
                continue;
            }

            return blackListTeam.getNewName();
        }

        return oldName;
    }

    private static boolean matchesId(int id1, int id2) {
        return id1 == id2;
    }

    private enum BlackListedCompetitions {
        BUNDESLIGA(1, R.string.string_competition_bundesliga),
        DFBPOKAL(3, R.string.string_competition_dfbpokal),
        BUNDESLIGA_2(9, R.string.string_competition_bundesliga),
        RELEGATION(10, R.string.string_competition_bundesliga),
        RELEGATION_2(11, R.string.string_competition_bundesliga),
        EL_QUALIFICATIONS(19, R.string.string_competition_europaleague_qualification);

        private final int competitionId;
        /**
         * Holds a string resource ID, not a name.
         */
        private final int stringResourceName;

        BlackListedCompetitions(int competitionId, int newName) {
            this.competitionId = competitionId;
            this.stringResourceName = newName;
        }

        public int getCompetitionId() {
            return competitionId;
        }

        public int getStringResourceName() {
            return stringResourceName;
        }
    }

    private enum BlackListedTeamNames {
        LEIPZIG(73, "Leipzig");

        private final int teamId;
        private final String newName;

        BlackListedTeamNames(int teamId, String newName) {
            this.teamId = teamId;
            this.newName = newName;
        }

        public String getNewName() {
            return newName;
        }

        public int getTeamId() {
            return teamId;
        }
    }
}
