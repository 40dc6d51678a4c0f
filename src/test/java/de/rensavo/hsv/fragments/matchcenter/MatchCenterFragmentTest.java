/*
 * Robolectric tests that open the match center from the overlay menu of MainActivity while a
 * MockApi answers the club API routes, then check the compass tabs, the match box strip, the retry
 * message and the tournament spinner. Each test builds its routes with serve, starts the mock on
 * the application, opens the fragment and then polls with await, because the views fill only after
 * the responses arrive. The api field is shared with tearDown, which stops the server after every
 * test.
 */
package de.rensavo.hsv.fragments.matchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.MatchBoxesAdapter;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter.MatchCenterCompassPage;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.views.SnappableHListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The match center as the overlay menu opens it: match boxes, compass tabs and a tab's list, all
 * loaded from the club API.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchCenterFragmentTest {

    /**
     * Set by each test once the mock has started; it stays null if a test fails before that, which
     * is why tearDown checks it.
     */
    private MockApi api;

    @After
    public void tearDown() throws Exception {
        // Shuts down the mock server of the finished test, so its server does not outlive the
        // test.
        if (api != null) api.server.shutdown();
    }

    /** Serves the Bundesliga season, after the given tournaments and the routes that come first. */
    private MockApi serve(String tournaments, String... pathsAndJson) {
        // The tournaments route comes first, then the caller's routes, then the schedule and
        // season routes.
        MockApi api = new MockApi().json("/clubs/1/current_seasons.json", tournaments);
        // Routes come in pairs, with the path at an even index and its JSON right after it; an odd
        // count would throw at i + 1. The cup test passes four strings, so it adds two routes, at
        // i = 0 and i = 2.
        for (int i = 0; i < pathsAndJson.length; i += 2) api.json(pathsAndJson[i], pathsAndJson[i + 1]);
        return api
                .json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE)
                .json("/tournaments/1/seasons/", Fixtures.SEASON);
    }

    private MatchCenterFragment openMatchCenter() {
        // setup() takes the activity through create, start and resume before the menu item is
        // opened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openOverlayMenuItem(OverlayMenuItem.MATCH_CENTER);
        // Idling the main looper runs the pending fragment transaction; without it the container
        // lookup below could miss the match center.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws if any other fragment sits in the container.
        return (MatchCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    /**
     * The condition is checked before each round.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, and each round idles the main looper so
        // callbacks posted by network responses run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ends without the condition, the test fails here with the message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void showsCompassOfTheRelevantMatchAndItsMatchDay() throws Exception {
        api = serve(Fixtures.TOURNAMENTS).start(RuntimeEnvironment.getApplication());
        MatchCenterFragment fragment = openMatchCenter();
        ViewPager pager = fragment.requireView().findViewById(R.id.match_center_view_pager);
        await(() -> pager.getAdapter() != null);

        MatchCenterCompassAdapter compass = (MatchCenterCompassAdapter) pager.getAdapter();
        // For a league match the compass offers these six pages in this order.
        assertEquals(Arrays.asList(MatchCenterCompassPage.MATCH_DAY, MatchCenterCompassPage.SCHEDULE,
                MatchCenterCompassPage.STANDINGS, MatchCenterCompassPage.FAIR_PLAY, MatchCenterCompassPage.SCORER,
                MatchCenterCompassPage.GOAL_GETTER), Arrays.asList(compass.getPage(0), compass.getPage(1),
                compass.getPage(2), compass.getPage(3), compass.getPage(4), compass.getPage(5)));
        assertEquals(6, compass.getCount());
        // The pager starts on the match-day page.
        assertEquals(MatchCenterCompassPage.MATCH_DAY, compass.getPage(pager.getCurrentItem()));

        // The match-day tab lists the round of the selected match: header, match, footer.
        RecyclerView list = pager.findViewById(R.id.simple_recyclerview);
        // The three rows are the header, the match and the footer.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A further idle lets the rows finish layout before their views are checked on screen.
        shadowOf(Looper.getMainLooper()).idle();
        MockApi.assertOnScreen(list.getChildAt(1).findViewById(R.id.matchDayFinalScoreTextView));
        MockApi.assertOnScreen(list.getChildAt(1).findViewById(R.id.matchDayAwayTeamEmblemImageView));
        MockApi.assertOnScreen(fragment.requireView().findViewById(R.id.match_center_compass));

        // The strip shows the boxes, the selected match's box whole with its score.
        SnappableHListView boxes = fragment.requireView().findViewById(R.id.match_boxes_hlistview);
        // getChildAt counts only the visible children, so the adapter position is offset by the
        // first visible one: selected position 4 with first visible 2 gives child 2.
        View selected = boxes.getChildAt(((MatchBoxesAdapter) boxes.getAdapter()).getSelectedPosition() - boxes.getFirstVisiblePosition());
        MockApi.assertOnScreen(selected.findViewById(R.id.matchBoxFinalScoreHome));
        MockApi.assertOnScreen(selected.findViewById(R.id.matchBoxHomeTeamEmblemImageView));
        // As wide as the strip's snapping and side padding take a box to be.
        assertEquals(selected.getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + 2 * selected.getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin), selected.getWidth());

        // Opened from the menu, match center is listed in the More panel that the More tab opens.
        ((BottomNavigationBar) fragment.requireActivity().findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.MORE.getIndex());
        // Moves the main looper clock on by one second, so delayed posts run before the panel is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> listed = new ArrayList<>();
        // findViewsWithText matches case-insensitively on parts of the text, and the assertion
        // below wants exactly one view.
        fragment.requireActivity().findViewById(R.id.menuPanel).findViewsWithText(listed, "Matchcenter", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, listed.size());
        MockApi.assertOnScreen(listed.get(0));
    }

    @Test
    public void failedScheduleShowsTheRetryMessage() throws Exception {
        // The tournaments and season routes answer, but the schedule route is set to fail.
        api = serve(Fixtures.TOURNAMENTS).fail("/clubs/1/current_seasons/schedule.json").start(RuntimeEnvironment.getApplication());
        MatchCenterFragment fragment = openMatchCenter();
        View message = fragment.requireView().findViewById(R.id.messageToUserLayout);
        await(() -> message.getVisibility() == View.VISIBLE);
        MockApi.assertOnScreen(message);
        assertTrue(((TextView) message).getText().length() > 0);
        // With the message shown, the progress bar is gone, not merely invisible.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.loadingProgressBar).getVisibility());

        // Once the schedule answers again, a tap on the message loads the strip and the compass.
        api.json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE);
        // The message acts as the retry button.
        message.performClick();
        SnappableHListView boxes = fragment.requireView().findViewById(R.id.match_boxes_hlistview);
        ViewPager pager = fragment.requireView().findViewById(R.id.match_center_view_pager);
        // isShown is true only if the pager and all its ancestors are visible.
        await(() -> boxes.getAdapter() != null && boxes.getAdapter().getCount() > 0 && pager.getAdapter() != null && pager.isShown());
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void choosingTheCupInTheSpinnerLoadsItsMatchesAndTabs() throws Exception {
        // Turns the league fixture into a cup match by swapping tournament id 1 for 3 in the JSON
        // text; replace changes only that exact substring.
        String cup = Fixtures.match(301, 1, "2020-08-12T20:45:00+02:00", false, 3, 0).replace("\"tournament\":{\"id\":1,", "\"tournament\":{\"id\":3,");
        // Bundesliga, DFB-Pokal and the friendlies are offered, as in the home strip.
        api = serve("{\"data\":[{\"id\":50,\"tournament_id\":1},{\"id\":60,\"tournament_id\":3},{\"id\":70,\"tournament_id\":15}]}",
                "/clubs/1/current_seasons/schedule.json?tournament_ids%5B%5D=3", "{\"data\":[" + cup + "]}",
                "/tournaments/3/seasons/", "{\"data\":{\"id\":8,\"tournament_id\":3,\"divisions\":[]}}").start(RuntimeEnvironment.getApplication());
        MatchCenterFragment fragment = openMatchCenter();
        Spinner spinner = fragment.requireView().findViewById(R.id.match_center_tournaments_spinner);
        ViewPager pager = fragment.requireView().findViewById(R.id.match_center_view_pager);
        // Both adapters arrive after the API answers, so the test waits for both before reading
        // them.
        await(() -> spinner.getAdapter() != null && pager.getAdapter() != null);
        // Three tournaments sent, three entries offered.
        assertEquals(3, spinner.getCount());
        assertEquals("DFB-Pokal", ((TextView) spinner.getAdapter().getDropDownView(1, null, spinner)).getText().toString());

        // A new drop-down row for position 1 is built and sent an ACTION_DOWN at 0,0; the spinner
        // position asserted at the end shows that this selected the cup.
        spinner.getAdapter().getDropDownView(1, null, spinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The cup has no table: the compass drops the standings, and the boxes hold the cup match.
        await(() -> pager.getAdapter().getCount() == 5);
        SnappableHListView boxes = fragment.requireView().findViewById(R.id.match_boxes_hlistview);
        // The strip holds three boxes, and the first one is the cup match 301.
        await(() -> ((MatchBoxesAdapter) boxes.getAdapter()).getCount() == 3 && ((MatchBoxesAdapter) boxes.getAdapter()).getItem(0).id == 301);
        assertEquals(1, spinner.getSelectedItemPosition());
    }
}
