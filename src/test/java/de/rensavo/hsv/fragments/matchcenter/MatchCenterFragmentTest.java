package de.rensavo.hsv.fragments.matchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter.MatchCenterCompassPage;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;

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

    private MockApi api;

    @After
    public void tearDown() throws Exception {
        if (api != null) api.server.shutdown();
    }

    private MockApi serve() {
        return new MockApi()
                .json("/clubs/1/current_seasons.json", Fixtures.TOURNAMENTS)
                .json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE)
                .json("/tournaments/1/seasons/", Fixtures.SEASON);
    }

    private MatchCenterFragment openMatchCenter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openOverlayMenuItem(OverlayMenuItem.MATCH_CENTER);
        shadowOf(Looper.getMainLooper()).idle();
        return (MatchCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void showsCompassOfTheRelevantMatchAndItsMatchDay() throws Exception {
        api = serve().start(RuntimeEnvironment.getApplication());
        MatchCenterFragment fragment = openMatchCenter();
        ViewPager pager = fragment.requireView().findViewById(R.id.match_center_view_pager);
        await(() -> pager.getAdapter() != null);

        MatchCenterCompassAdapter compass = (MatchCenterCompassAdapter) pager.getAdapter();
        assertEquals(Arrays.asList(MatchCenterCompassPage.MATCH_DAY, MatchCenterCompassPage.SCHEDULE,
                MatchCenterCompassPage.STANDINGS, MatchCenterCompassPage.FAIR_PLAY, MatchCenterCompassPage.SCORER,
                MatchCenterCompassPage.GOAL_GETTER), Arrays.asList(compass.getPage(0), compass.getPage(1),
                compass.getPage(2), compass.getPage(3), compass.getPage(4), compass.getPage(5)));
        assertEquals(6, compass.getCount());
        assertEquals(MatchCenterCompassPage.MATCH_DAY, compass.getPage(pager.getCurrentItem()));

        // The match-day tab lists the round of the selected match: header, match, footer.
        RecyclerView list = pager.findViewById(R.id.simple_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void failedScheduleShowsTheRetryMessage() throws Exception {
        api = serve().fail("/clubs/1/current_seasons/schedule.json").start(RuntimeEnvironment.getApplication());
        MatchCenterFragment fragment = openMatchCenter();
        View message = fragment.requireView().findViewById(R.id.messageToUserLayout);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.loadingProgressBar).getVisibility());
    }
}
