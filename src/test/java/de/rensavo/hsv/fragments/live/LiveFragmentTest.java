package de.rensavo.hsv.fragments.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Match;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.models.preferences.UserPreferences.Audience;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Match day as the app opens it when the API reports an open match day of HSV: the check-in first,
 * then the live screen with the score of the match facts.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MockApi api;

    @Before
    public void setUp() throws Exception {
        api = new MockApi()
                .json("/clubs/1/current_seasons/schedule.json", Fixtures.LIVE_SCHEDULE)
                .json("/tournaments/1/seasons/7/matches/201/match_facts", Fixtures.LIVE_FACTS)
                .start(app);
    }

    @After
    public void tearDown() throws Exception {
        if (api != null) api.server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The live pages are children of LiveFragment. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void checkInAtTheStadiumOpensTheLiveScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, CheckInFragment.class) != null);

        find(activity, CheckInFragment.class).requireView().findViewById(R.id.checkin_stadium).performClick();
        await(() -> find(activity, LiveFragment.class) != null);

        assertNull(find(activity, CheckInFragment.class));
        assertEquals(Audience.STADIUM, UserPreferences.getInstance(app).getAudience(activity.getCurrentMatch()));
    }

    @Test
    public void liveScreenShowsTheScoreOfTheMatchFacts() throws Exception {
        Match checkedIn = new Match();
        checkedIn.id = 201;
        UserPreferences.getInstance(app).saveAudience(Audience.ON_SCREEN, checkedIn);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, LiveFragment.class) != null);
        LiveFragment live = find(activity, LiveFragment.class);
        TextView home = live.requireView().findViewById(R.id.matchBoxFinalScoreHome);
        await(() -> "2".contentEquals(home.getText()));

        assertEquals("1", ((TextView) live.requireView().findViewById(R.id.matchBoxFinalScoreAway)).getText().toString());
        assertEquals("( 1 : 0 )", ((TextView) live.requireView().findViewById(R.id.matchBoxHalftimeScoreTextView)).getText().toString());
        assertEquals("Bundesliga 3. Spieltag", ((TextView) live.requireView().findViewById(R.id.matchBoxRoundDescriptionsTextView)).getText().toString());
        // Bundesliga: stream, results, standings, both line-ups, stats and polls.
        assertEquals(7, ((ViewPager) live.requireView().findViewById(R.id.liveViewPager)).getAdapter().getCount());
    }

    @Test
    public void emptyActivityStreamShowsTheEmptyText() throws Exception {
        api.json("/clubs/1/matches/201/matchday/activities", "{\"data\":[]}");
        Match checkedIn = new Match();
        checkedIn.id = 201;
        UserPreferences.getInstance(app).saveAudience(Audience.STADIUM, checkedIn);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, ActivityStreamFragment.class) != null);
        TextView empty = find(activity, ActivityStreamFragment.class).requireView().findViewById(R.id.emptyRecyclerViewText);
        await(() -> empty.getVisibility() == android.view.View.VISIBLE);
        assertEquals(app.getString(R.string.md_activity_stream_empty), empty.getText().toString());
    }
}
