package de.rensavo.hsv.fragments.matchcenter;

import static de.rensavo.hsv.fragments.MockApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter.MatchCenterCompassPage;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rallalor.core.api.models.network.Match;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each match center tab as a push or match box opens it: MainActivity gets a MatchIntentExtra with
 * the match id and the page, and the tab shows what the club API sends for it.
 */
@RunWith(RobolectricTestRunner.class)

public class MatchCenterTabsTest {

    /** A running match, both line-ups complete and the ticker on, so every tab is offered. */
    private static final String MATCH = Fixtures.match(201, 3, "2020-08-15T15:30:00+02:00", true, 2, 1)
            .replace("\"lineup_complete\":false", "\"lineup_complete\":true")
            .replace("\"comments_available\":false", "\"comments_available\":true");

    private static String team(int club, String name, String more) {
        return "{\"id\":" + (100 + club) + ",\"name\":\"" + name + "\",\"club\":{\"id\":" + club
                + ",\"emblem\":{\"small\":\"http://localhost/e.png\"}},\"group\":{\"name\":\"A\"}" + more + "}";
    }

    private MockApi api;

    @After
    public void tearDown() throws Exception {
        if (api != null) api.stop();
    }

    /**
     * The live ticker is a process singleton that keeps polling and replays its last error to the
     * next ticker tab: each test gets a new one.
     */
    @Before
    public void newLiveTicker() throws Exception {
        Field ticker = HSVLiveTicker.class.getDeclaredField("instance");
        ticker.setAccessible(true);
        if (ticker.get(null) != null) ((HSVLiveTicker) ticker.get(null)).stop();
        ticker.set(null, null);
    }

    /** Opens the match center on a page, as a push does, and returns the page's list once it has rows. */
    private RecyclerView open(MatchCenterCompassPage page, int rows, String... pathsAndJson) throws Exception {
        api = new MockApi().start(RuntimeEnvironment.getApplication());
        // Emblems are large pictures, so a row that does not bound them pushes its texts off screen.
        api.images(1000, 1000);
        String emblems = api.server.url("/").toString();
        for (int i = 0; i < pathsAndJson.length; i += 2) {
            api.json("/tournaments/1/seasons/7/" + pathsAndJson[i], pathsAndJson[i + 1].replace("http://localhost/", emblems));
        }
        api.json("/clubs/1/current_seasons.json", Fixtures.TOURNAMENTS)
                .json("/clubs/1/current_seasons/schedule.json", ("{\"data\":[" + MATCH + "]}").replace("http://localhost/", emblems))
                .json("/tournaments/1/seasons/", Fixtures.SEASON.replace(Fixtures.MATCH_2, MATCH).replace("http://localhost/", emblems));
        ViewPager pager = openMatch(201, page);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        return currentList(pager, rows);
    }

    /** Opens the match center on a match and page (null: the one it picks), as a push does, and returns its pager. */
    private static ViewPager openMatch(int id, MatchCenterCompassPage page) {
        MatchIntentExtra extra = new MatchIntentExtra();
        extra.match = new Match();
        extra.match.id = id;
        extra.initialPage = page;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("de.rensavo.hsv.extraNavigateTo", 1);
        extra.addToIntent(intent);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.match_center_view_pager);
    }

    private static RecyclerView currentList(ViewPager pager, int rows) throws Exception {
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.requireView().findViewById(R.id.simple_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Adds the texts of the views on screen, checking that each is inside the window with a size. */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            MockApi.assertOnScreen(view);
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Scrolls through the list and checks that each text is shown on screen in some row. */
    private static void assertShows(RecyclerView list, String... expected) {
        List<String> shown = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts(list.getLayoutManager().findViewByPosition(p), shown);
        }
        for (String text : expected) assertTrue(text + " not on screen in " + shown, shown.contains(text));
    }

    private static String player(int id, String name, String status) {
        return "{\"id\":" + id + ",\"lastname\":\"" + name + "\",\"uniform_number\":" + id + ",\"status\":\"" + status
                + "\",\"formation_position\":" + (status.equals("starter") ? id : 0) + ",\"position_match\":\"goalie\"}";
    }

    private static String lineup(int club, String name, int first) {
        return team(club, name, ",\"alignment\":\"" + (club == 1 ? "home\",\"score\":{\"final\":2,\"halftime\":1}" : "away\",\"score\":{\"final\":1,\"halftime\":0}")
                + ",\"lineup_complete\":true,\"formation\":442,\"players\":["
                + player(first, name + "Tor", "starter") + "," + player(first + 1, name + "Mitte", "starter") + ","
                + player(first + 2, name + "Joker", "substitute") + "," + player(first + 3, name + "Bank", "substitute") + "]");
    }

    /** Match facts: in the 60th minute HSV brought on its joker for its midfielder. */
    private static final String FACTS = "{\"data\":{\"match_id\":201,\"tournament_id\":1,\"teams\":[" + lineup(1, "Hsv", 1) + ","
            + lineup(2, "Geg", 11) + "],\"substitutions\":[{\"club_id\":1,\"team_id\":101,\"original_player_id\":2,"
            + "\"replacing_player_id\":3,\"minutes_elapsed\":60}],\"goals\":[],\"cards\":[]}}";

    @Test
    public void theClubServerOffersTheTickerOnlyForAMatchWithTickerItems() throws Exception {
        api = new MockApi().startClubServer(RuntimeEnvironment.getApplication());
        // The running league match has ticker items: the match center opens on its ticker.
        ViewPager live = openMatch(1009, null);
        await(() -> live.getAdapter() != null);
        assertEquals(MatchCenterCompassPage.LIVE_TICKER, ((MatchCenterCompassAdapter) live.getAdapter()).getPage(live.getCurrentItem()));
        // Next week's match has none: it opens on its round's matches.
        ViewPager upcoming = openMatch(1011, null);
        await(() -> upcoming.getAdapter() != null);
        assertEquals(MatchCenterCompassPage.MATCH_DAY, ((MatchCenterCompassAdapter) upcoming.getAdapter()).getPage(upcoming.getCurrentItem()));
        assertShows(currentList(upcoming, 4), "FC Nordhafen", "SV Rensavo", "TSV Elbtal", "SC Moorwerder");
    }

    @Test
    public void scheduleListsTheSeasonsMatchesAndATapSelectsOne() throws Exception {
        RecyclerView list = open(MatchCenterCompassPage.SCHEDULE, 2);
        assertShows(list, "HSV", "Gegner");

        // The first match is over and had no ticker or line-ups: the compass keeps only its six season tabs.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).performClick();
        ViewPager pager = list.getRootView().findViewById(R.id.match_center_view_pager);
        await(() -> pager.getAdapter().getCount() == 6);
    }

    /** Two players of a season's scorer and goal getter lists, as both endpoints send them. */
    private static final String PLAYERS = "{\"data\":{\"players\":[" + scorer(1, "Stürmer", 7) + "," + scorer(2, "Flügel", 4) + "]}}";

    private static String scorer(int rank, String name, int goals) {
        return "{\"rank\":" + rank + ",\"name\":\"" + name + "\",\"firstname\":\"Jan\",\"lastname\":\"" + name + "\",\"goals\":" + goals
                + ",\"assists\":1,\"points\":" + (goals + 1) + ",\"club\":{\"id\":" + rank + ",\"emblem\":{\"small\":\"http://localhost/e.png\"}}}";
    }

    /** The first row, the own club's player on dark cerulean: the text has at least 3:1 contrast on it. */
    private static void assertReadsOnOwnClubRow(RecyclerView list, int textId) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        int text = ((TextView) row.findViewById(textId)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(text, ((ColorDrawable) row.getBackground()).getColor()) >= 3);
    }

    @Test
    public void scorersListThePlayers() throws Exception {
        RecyclerView list = open(MatchCenterCompassPage.SCORER, 2, "scorer.json", PLAYERS);
        assertShows(list, "Stürmer", "Flügel", "Tor7", "Pkt5");
        assertReadsOnOwnClubRow(list, R.id.scorer_name_textview);
    }

    @Test
    public void goalGettersListThePlayers() throws Exception {
        RecyclerView list = open(MatchCenterCompassPage.GOAL_GETTER, 2, "goalgetter.json", PLAYERS);
        assertShows(list, "Jan", "Stürmer", "Flügel", "7", "4");
        assertReadsOnOwnClubRow(list, R.id.goal_getter_name_textview);
    }

    @Test
    public void fairPlayListsTheTeams() throws Exception {
        String cards = ",\"yellow_cards\":%d,\"yellow_red_cards\":0,\"red_cards\":1,\"points\":%d,\"rank\":%d";
        assertShows(open(MatchCenterCompassPage.FAIR_PLAY, 2, "fairness.json", "{\"data\":{\"teams\":[" + team(1, "HSV", String.format(cards, 3, 8, 1))
                + "," + team(2, "Gegner", String.format(cards, 5, 10, 2)) + "]}}"), "HSV", "Gegner", "3", "Pkt10");
    }

    @Test
    public void statisticsCompareBothTeams() throws Exception {
        String stats = "{\"club\":{\"id\":%d},\"stats\":{\"general\":{\"possession\":%d,\"passes\":300},\"offensive\":{\"shots\":%d},\"foul\":{}}}";
        assertShows(open(MatchCenterCompassPage.STATISTICS, 11, "matches/201/team_stats.json", "{\"data\":{\"teams\":["
                + String.format(stats, 2, 40, 3) + "," + String.format(stats, 1, 60, 12) + "]}}"), "60 %", "40 %", "12", "3");
    }

    @Test
    public void lineUpsShowPitchSubstitutionsAndBenchOfBothTeams() throws Exception {
        RecyclerView own = open(MatchCenterCompassPage.HSV_FORMATION, 5, "matches/201/match_facts.json", FACTS);
        assertShows(own, "HsvTor", "HsvMitte", "HsvJoker", "HsvBank");
        // The opponent's tab follows: it made no substitution, so pitch, bench header and bench.
        ViewPager pager = own.getRootView().findViewById(R.id.match_center_view_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertShows(currentList(pager, 4), "GegTor", "GegJoker", "GegBank");
    }

    /** Drawn natively, so texts have their real sizes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveTickerShowsSummaryAndEventsAndSharesOne() throws Exception {
        String item = "{\"event_type\":\"%s\",\"type\":\"%s\",\"club_id\":1,\"minutes_elapsed\":%d,\"comment\":\"%s\",\"time\":\"2020-08-15T17:00:00+02:00\"}";
        String goal = item.replace("}", ",\"final_score\":%d,\"opponent_final_score\":1,\"player_lastname\":\"Vogt\","
                + "\"player_portrait_image_url\":\"http://localhost/p.png\"}");
        // The API sends the ticker oldest first: kick-off, goals to 1:1 and 3:1, a comment, the final whistle.
        RecyclerView list = open(MatchCenterCompassPage.LIVE_TICKER, 5, "matches/201/match_facts.json", FACTS, "matches/201/match_events.json",
                "{\"data\":[" + String.format(item, "timetable_action_event", "period-start", 0, "Anpfiff") + ","
                        + String.format(goal, "goal_comment_event", "", 22, "Tor", 1) + "," + String.format(goal, "goal_comment_event", "", 70, "Tor", 3) + ","
                        + String.format(item, "comment_event", "", 80, "HSV macht Druck") + ","
                        + String.format(item, "timetable_action_event", "event-end", 90, "Abpfiff") + "]}");
        // The match summary (score and substitution from the match facts) heads the list, the newest event follows.
        assertShows(list, "HSV macht Druck", "80'", "2:1", "1:0", "HsvJoker");
        // The box of the live match takes the latest goal's score.
        TextView home = list.getRootView().findViewById(R.id.match_boxes_hlistview).findViewById(R.id.matchBoxFinalScoreHome);
        await(() -> "3".contentEquals(home.getText()));
        MockApi.assertOnScreen(home);

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.ticker_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("HSV macht Druck", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The summary is shared as its picture; the host has no media store, so the test takes what is stored.
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        Uri imageUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(list.getContext().getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(list.getContext().getContentResolver()).registerOutputStream(imageUri, stored);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The substitution row of the summary shows both players whole inside the row's 35dp.
        for (int id : new int[]{R.id.ms_event_home_substitution_replacing_name, R.id.ms_event_home_substitution_original_name}) {
            TextView name = list.getLayoutManager().findViewByPosition(0).findViewById(id);
            Rect shown = new Rect();
            assertTrue(name.getText() + " cut", name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight()
                    && name.getLayout().getHeight() <= name.getHeight());
        }
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.itemButtonContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(imageUri, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue("no picture was stored", stored.size() > 0);
    }

    @Test
    public void standingsListTheTableAndARowExpandsOnTap() throws Exception {
        String outcomes = ",\"ranks\":{\"all\":{\"rank\":%d,\"trend\":0}},\"outcomes\":{\"all\":{\"matches_played\":3,\"wins\":%d,"
                + "\"ties\":0,\"losses\":0,\"goals_scored\":5,\"goals_scored_against\":1,\"standing_points\":%d}}";
        RecyclerView list = open(MatchCenterCompassPage.STANDINGS, 2, "standing.json", "{\"data\":{\"teams\":["
                + team(1, "HSV", String.format(outcomes, 1, 3, 9)) + "," + team(2, "Gegner", String.format(outcomes, 2, 2, 6)) + "]}}");
        assertShows(list, "HSV", "Gegner", "P 9", "P 6");

        View row = list.getLayoutManager().findViewByPosition(1);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(row.getResources().getDimensionPixelSize(R.dimen.standing_item_expanded_height), row.getHeight());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(row.getResources().getDimensionPixelSize(R.dimen.standing_item_minimized_height), row.getHeight());
    }
}
