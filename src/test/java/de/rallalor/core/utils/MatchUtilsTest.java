/*
 * Checks MatchUtils on matches built in memory. It covers finding the own and opponent team by
 * club id, deciding a win by final score, picking the relevant match at a fixed instant, and
 * composing titles. The own club is id 1 and is set once before any test. The helpers build
 * two-team matches with the opponent listed first.
 */
package de.rallalor.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Score;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;

public class MatchUtilsTest {

    /**
     * A fixed reference instant, so the time-window cases do not depend on the clock.
     */
    private static final DateTime NOW = new DateTime(2026, 12, 17, 12, 0);

    @BeforeClass
    public static void ownClub() {
        // The helpers give the own team club 1 and the opponent club 2, so lookups by this id
        // separate them.
        RallaLorApiClient.setClubId(1);
    }

    private static Team team(int clubId, Team.Alignment alignment, Integer goals) {
        Team team = new Team();
        team.club = new Club();
        team.club.id = clubId;
        team.alignment = alignment;
        team.score = new Score();
        team.score.finalScore = goals;
        return team;
    }

    /**
     * The opponent's goals may be null to model a missing score. ownAtHome flips both alignments
     * together.
     */
    private static Match match(int ownGoals, Integer otherGoals, boolean ownAtHome) {
        Match match = new Match();
        Team own = team(1, ownAtHome ? Team.Alignment.HOME : Team.Alignment.AWAY, ownGoals);
        Team other = team(2, ownAtHome ? Team.Alignment.AWAY : Team.Alignment.HOME, otherGoals);
        // The opponent comes first, so correct results show the lookups go by club or alignment,
        // not by list position.
        match.teams = Arrays.asList(other, own);
        return match;
    }

    /**
     * Builds a 0:0 home match and sets the status, start time and tournament id that the relevance
     * cases vary.
     */
    private static Match scheduled(Match.EventStatus status, DateTime start, int tournamentId) {
        Match match = match(0, 0, true);
        match.eventStatus = status;
        match.startDateTime = start;
        match.tournament = new Tournament();
        match.tournament.id = tournamentId;
        return match;
    }

    @Test
    public void ownAndOpponentTeamAreFoundByClub() {
        Match match = match(2, 1, false);

        assertEquals(Integer.valueOf(1), MatchUtils.getOwnTeam(match).club.id);
        assertEquals(Integer.valueOf(2), MatchUtils.getOpponentTeam(match).club.id);
        // With the own team away, the home team is the opponent at index 0.
        assertSame(match.teams.get(0), MatchUtils.getTeamByAlignment(match, Team.Alignment.HOME));
        assertFalse(MatchUtils.isOwnTeamHome(match));
        assertNull(MatchUtils.getOwnTeam(null));
    }

    @Test
    public void onlyAHigherOwnFinalScoreIsAWin() {
        assertTrue(MatchUtils.isWonByOwnClub(match(2, 1, true)));
        assertTrue(MatchUtils.isWonByOwnClub(match(2, 1, false)));
        assertFalse(MatchUtils.isWonByOwnClub(match(1, 2, false)));
        assertFalse(MatchUtils.isWonByOwnClub(match(1, 1, true)));
        // A null opponent score is no win, even when the own score is set.
        assertFalse(MatchUtils.isWonByOwnClub(match(1, null, true)));
        assertFalse(MatchUtils.isWonByOwnClub(null));
    }

    @Test
    public void theRelevantMatchIsLiveThenSoonThenJustPlayed() {
        // The past match was 20 hours ago, soon is in 5 hours and later is in 3 days. The friendly
        // in tournament 15 is 10 days away.
        Match past = scheduled(Match.EventStatus.PAST_MATCH, NOW.minusHours(20), 1);
        Match live = scheduled(Match.EventStatus.CURRENTLY_LIVE, NOW, 1);
        Match soon = scheduled(Match.EventStatus.UPCOMING_MATCH, NOW.plusHours(5), 1);
        Match later = scheduled(Match.EventStatus.UPCOMING_MATCH, NOW.plusDays(3), 1);
        Match friendly = scheduled(Match.EventStatus.UPCOMING_MATCH, NOW.plusDays(10), 15);

        // A live match is chosen over both a recent past match and one starting within hours.
        assertSame(live, MatchUtils.findRelevantMatch(Arrays.asList(past, live, soon), NOW));
        // With no live match, one starting in 5 hours beats one played 20 hours ago.
        assertSame(soon, MatchUtils.findRelevantMatch(Arrays.asList(past, soon), NOW));
        // The past match wins over one three days ahead, yet on its own it yields null, so it is
        // chosen only next to an upcoming match.
        assertSame(past, MatchUtils.findRelevantMatch(Arrays.asList(past, later), NOW));
        // A match three days ahead is still returned when it is the only candidate.
        assertSame(later, MatchUtils.findRelevantMatch(Arrays.asList(later), NOW));
        assertNull(MatchUtils.findRelevantMatch(Arrays.asList(past), NOW));
        // A tournament 15 match ten days away yields null, while the same kind four days away is
        // returned.
        assertNull(MatchUtils.findRelevantMatch(Arrays.asList(friendly), NOW));
        Match nearFriendly = scheduled(Match.EventStatus.UPCOMING_MATCH, NOW.plusDays(4), 15);
        assertSame(nearFriendly, MatchUtils.findRelevantMatch(Arrays.asList(nearFriendly), NOW));
    }

    @Test
    public void titlesPreferTheRoundOverTheDivision() {
        // As the cases show, round and first part are joined with a space when the round is
        // present and the flag is true. An empty round falls back to the third part, and when both
        // are null only the first part remains.
        assertEquals("Cup Final", MatchUtils.buildTitle("Cup", "Final", "Group A", true));
        assertEquals("Group A", MatchUtils.buildTitle("Cup", "", "Group A", false));
        assertEquals("Cup", MatchUtils.buildTitle("Cup", null, null, false));
    }
}
