/*
 * Builds club-API JSON with String.format: team gives one side of a match, match puts club 1 at
 * home against club 2 in a round, and the constants wrap matches into schedule, season and
 * live-facts responses. All matches share tournament 1 and season 7, which SEASON also uses, so
 * the schedule and the season describe the same two rounds.
 */
package de.rensavo.hsv.fragments;

import java.util.Locale;

/**
 * JSON in the shape the club API sends: HSV (club 1) against another club in the Bundesliga.
 */
public final class Fixtures {

    public static final String TOURNAMENTS = "{\"data\":[{\"id\":50,\"name\":\"Bundesliga\",\"tournament_id\":1,\"tournament_name\":\"Bundesliga\"}]}";

    /**
     * Only static members, so no instances.
     */
    private Fixtures() {
    }

    public static String team(int clubId, String alignment, String name, Integer finalScore, Integer halftimeScore, boolean matchDay) {
        // Locale.ROOT keeps %d in ASCII digits whatever the default locale, and %s turns a null
        // score into the JSON literal null: team(2, "away", "Gegner", null, null, false) gives
        // final null and halftime null.
        return String.format(Locale.ROOT, "{\"id\":%d,\"alignment\":\"%s\",\"name\":\"%s\",\"lineup_complete\":false,"
                        + "\"club\":{\"id\":%d,\"name\":\"%s\",\"emblem\":{\"small\":\"http://localhost/%d.png\"}},"
                        + "\"matchday\":{\"available\":%b,\"live\":%b},\"liveticker\":{\"comments_available\":false},\"score\":{\"final\":%s,\"halftime\":%s}}",
                clubId, alignment, name, clubId, name, clubId, matchDay, matchDay, finalScore, halftimeScore);
    }

    public static String match(int id, int round, String start, boolean live, Integer home, Integer away) {
        // Whenever a score is given, the home halftime score is 1 and the away one 0, so MATCH_1
        // reads 2:1 with halftime 1:0. live decides both event_status and whether club 1's match
        // day is open.
        return String.format(Locale.ROOT, "{\"id\":%d,\"live\":%b,\"start_date_time\":\"%s\",\"event_status\":\"%s\","
                        + "\"tournament\":{\"id\":1,\"name\":\"Bundesliga\"},\"round\":{\"id\":%d,\"name\":\"%d. Spieltag\"},"
                        + "\"season\":{\"id\":7,\"tournament_id\":1},\"teams\":[%s,%s]}",
                id, live, start, live ? "mid-event" : "post-event", round, round,
                team(1, "home", "HSV", home, home == null ? null : 1, live), team(2, "away", "Gegner", away, away == null ? null : 0, false));
    }

    public static final String MATCH_1 = match(101, 1, "2020-08-01T15:30:00+02:00", false, 2, 1);
    public static final String MATCH_2 = match(102, 2, "2020-08-08T15:30:00+02:00", false, 0, 0);

    /** A match running now, with the match day of HSV open. */
    public static final String LIVE_MATCH = match(201, 3, "2020-08-15T15:30:00+02:00", true, 2, 1);

    public static final String LIVE_SCHEDULE = "{\"data\":[" + LIVE_MATCH + "]}";

    /** Facts of LIVE_MATCH in the second half: 2:1, halftime 1:0. */
    public static final String LIVE_FACTS = "{\"data\":{\"tournament_id\":1,\"tournament_name\":\"Bundesliga\",\"round_name\":\"3. Spieltag\","
            + "\"live\":true,\"period\":2,\"in_break\":false,\"teams\":["
            + team(1, "home", "HSV", 2, 1, true) + "," + team(2, "away", "Gegner", 1, 0, false) + "]}}";

    public static final String SCHEDULE = "{\"data\":[" + MATCH_1 + "," + MATCH_2 + "]}";

    /**
     * Each round holds one of the two matches, and the round ids equal the round numbers passed to
     * match.
     */
    public static final String SEASON = "{\"data\":{\"id\":7,\"tournament_id\":1,\"divisions\":[{\"name\":\"Bundesliga\",\"rounds\":["
            + "{\"id\":1,\"name\":\"1. Spieltag\",\"matches\":[" + MATCH_1 + "]},"
            + "{\"id\":2,\"name\":\"2. Spieltag\",\"matches\":[" + MATCH_2 + "]}]}]}}";
}
