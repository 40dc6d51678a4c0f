package de.rallalor.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.matchday.Matchday;

import java.util.ArrayList;
import java.util.List;

import de.rensavo.hsv.network.utils.TeamUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MatchUtils {
    /**
     * A null list, or no match whose own team has an available matchday (also live when
     * onlyLiveMatches is set), gives null.
     */
    @Nullable
    public static Match findFirstMatchWithMatchday(final List<Match> matches, boolean onlyLiveMatches) {
        if (matches == null) return null;

        for (Match match : matches) {
            if (hasLiveMatchday(match, onlyLiveMatches)) {
                return match;
            }
        }

        return null;
    }

    /**
     * Returns the first match where any team belongs to our club. Teams and clubs must be
     * non-null.
     */
    public static Match findMatchOfOwnClub(List<Match> matches) {
        if (matches == null) return null;

        int clubId = RallaLorApiClient.getClubId();

        for (Match match : matches) {
            for (Team team : match.teams) {
                if (team.club.id == clubId) {
                    return match;
                }
            }
        }

        return null;
    }

    public static Team getOpponentTeam(Match match) {
        // -69 is the marker getTeamOfClub recognises to return the first team whose club differs
        // from ours.
        int clubId = -69;  // Special value to resolve to the opponent club.
        return getTeamOfClub(match, clubId);
    }

    public static Team getOwnTeam(Match match) {
        int clubId  = RallaLorApiClient.getClubId();
        return getTeamOfClub(match, clubId);
    }

    private static Team getTeamOfClub(Match match, int clubId) {
        if (match == null || match.teams == null) return null;

        for (Team team : match.teams) {
            // A team failing this check falls through to the ID test, which matches only a club
            // whose ID is -69.
            if (clubId == -69) {
                // Special case: Find the opponent club by testing against the ID of our club.
                int myClubId = RallaLorApiClient.getClubId();
                Club club = team.club;
                if (club != null && club.id != myClubId) {
                    return team;
                }
            }

            // Regular case: Find a club by its specific ID.
            Club club = team.club;
            if (club != null && club.id == clubId) {
                return team;
            }
        }

        return null;
    }

    /**
     * Emits the first past match from the last 48 hours won by our club, or null when none.
     */
    @NonNull
    public static Observable<Match> observeRecentWonMatch(Context context) {
        return RallaLorApiClient
                .getApi(context)
                .getMatchOverview()
                .subscribeOn(Schedulers.io())
                .map(matches -> {
                    for (Match match : matches) {
                        if (match.eventStatus != Match.EventStatus.PAST_MATCH) continue;
                        if (!DateUtils.isWithinLast48Hours(match.startDateTime)) continue;

                        if (MatchUtils.isWonByOwnClub(match)) {
                            return match;
                        }
                    }

                    return null;
                });
    }

    /**
     * A live match wins over an upcoming one regardless of list order. The list must be non-null.
     */
    @Nullable
    public static Match findLiveOrUpcomingMatch(@NonNull List<Match> matches) {
        for (Match match : matches) {
            if (match.isLive()) {
                return match;
            }
        }

        for (Match match : matches) {
            if (MatchUtils.isUpcoming(match)) {
                return match;
            }
        }

        return null;
    }

    public static Team getTeamByAlignment(Match match, Team.Alignment alignment) {
        return findTeamByAlignment(match.teams, alignment);
    }

    public static Team findTeamByAlignment(@NonNull List<Team> teams, Team.Alignment alignment) {
        for (Team team : teams) {
            if (team.alignment == alignment) {
                return team;
            }
        }

        return null;
    }

    public static String getMatchTitle(Match match) {
        return MatchUtils.buildTitle(match.tournament.name, match.round.name, match.division.name, true);
    }

    /**
     * Round is preferred over division. "Cup" with round "Final" gives "Cup Final". With both
     * empty, only the tournament is returned, even when displayCompetition is false.
     */
    public static String buildTitle(String tournament, String round, String division, boolean displayCompetition) {
        String pre = "";

        if (displayCompetition) {
            pre = tournament + " ";
        }

        if (round == null || round.length() == 0) {
            if (division == null || division.length() == 0) {
                return tournament;
            }

            return pre + division;
        }

        return pre + round;
    }

    /**
     * The info line of a match box: competition, then round or division.
     */
    public static String buildTournamentInfo(String tournament, String round, String division, boolean displayCompetition) {
        return buildTitle(tournament, round, division, displayCompetition);
    }

    public static boolean isOwnTeamHome(@NonNull Match match) {
        // Throws if our team is not in the match.
        return MatchUtils.getOwnTeam(match).alignment == Team.Alignment.HOME;
    }

    public static boolean isUpcoming(@NonNull Match match) {
        return match.eventStatus.equals(Match.EventStatus.UPCOMING_MATCH);
    }

    public static boolean hasLiveMatchday(Match match, boolean onlyLive) {
        if (match == null) return false;

        Team team = getOwnTeam(match);

        // Own team not found in this match.
        if (team == null) {
            return false;
        }

        Matchday matchday = team.matchday;
        return matchday != null && matchday.isMatchDayAvailable && (!onlyLive || matchday.isMatchDayLive);
    }

    /**
     * Needs both teams and scores present. A missing final score or a draw counts as not won.
     */
    public static boolean isWonByOwnClub(@Nullable Match match) {
        if (match == null) return false;

        Integer homeFinalScore = match.getHomeTeam().score.finalScore;
        Integer awayFinalScore = match.getAwayTeam().score.finalScore;

        if (homeFinalScore == null || awayFinalScore == null) {
            return false;
        }

        if (TeamUtils.isHsvTeam(match.getHomeTeam())) {
            return homeFinalScore > awayFinalScore;
        } else {
            return awayFinalScore > homeFinalScore;
        }
    }

    /**
     * An empty list returns false without searching.
     */
    public static boolean hasRelevantMatch(List<Match> matches, DateTime now) {
        return !matches.isEmpty() && findRelevantMatch(matches, now) != null;
    }

    /**
     * A live match is returned at once. Assumes ascending start order, so the first upcoming match
     * is the next one and the last past match is the most recent.
     */
    @Nullable
    public static Match findRelevantMatch(List<Match> matches, DateTime now) {
        List<Match> futureMatches = new ArrayList<>();
        List<Match> pastMatches = new ArrayList<>();

        for (Match match : matches) {
            switch (match.eventStatus) {
                case CURRENTLY_LIVE:
                    return match;
                case UPCOMING_MATCH:
                    futureMatches.add(match);
                    break;
                case PAST_MATCH:
                    // Add to the beginning of the list so the last added past match comes first.
                    pastMatches.add(0, match);
                    break;
            }
        }

        // Without any upcoming match, even a recent past match is not returned.
        if (futureMatches.isEmpty()) {
            return null;
        }

        // If the next match is less than 23 hours away, return the next match.
        Match nextMatch = futureMatches.get(0);
        if (DateUtils.isWithin23Hours(now, nextMatch.startDateTime)) {
            return nextMatch;
        }

        // If the last match was within the last 25 hours, return the last match.
        if (!pastMatches.isEmpty()) {
            Match pastMatch = pastMatches.get(0);
            if (DateUtils.isWithinPastDay(now, pastMatch.startDateTime)) {
                return pastMatch;
            }
        }

        // If the next match is within six days and belongs to a special tournament, return it.
        if (DateUtils.isWithin6Days(now, nextMatch.startDateTime) && isSpecialTournament(nextMatch.tournament.id)) {
            return nextMatch;
        }

        // Otherwise return the next match unless it belongs to a special tournament.
        if (!isSpecialTournament(nextMatch.tournament.id)) {
            return nextMatch;
        }

        // A special tournament more than six days away yields null.
        return null;
    }

    public static boolean isLeagueCompetition(int competitionId) {
        // This returns either for the regular German National League (1) or the 2nd league (9).
        return competitionId == 1 || competitionId == 9;
    }

    public static boolean isCupCompetition(int competitionId) {
        // This matches the German NationalCup.
        return competitionId == 3;
    }

    public static boolean isSpecialTournament(int competitionId) {
        // Tournaments whose next match is only shown within six days.
        return competitionId == 15 || competitionId == 5 || competitionId == 25;
    }
}
