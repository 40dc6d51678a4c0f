package de.rensavo.hsv.fragments.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;
import com.google.android.material.tabs.TabLayout;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.adapter.AnchorPagerAdapter;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.navigation.MenuBottomItem;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anchor area as its bottom tab opens it: three tabs, the betting game's page on
 * the last, the selfie screen one tap away on the second. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MockApi api;

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void anchorTabShowsThreePagesAndTheBettingGame() throws Exception {
        api = new MockApi().json("/clubs/1/current_seasons", "{\"data\":[]}").start(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.ANCHOR.getIndex());

        await(() -> current(main) instanceof AnchorFragment && current(main).getView() != null
                && ((ViewPager) current(main).requireView().findViewById(R.id.anchorViewPager)).getAdapter() != null);
        ViewPager pager = current(main).requireView().findViewById(R.id.anchorViewPager);
        AnchorPagerAdapter adapter = (AnchorPagerAdapter) pager.getAdapter();
        TabLayout tabs = current(main).requireView().findViewById(R.id.anchorTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.anchor_hsv_tipp_title), tabs.getTabAt(2).getText());

        await(() -> adapter.getFragmentAt(2) != null && adapter.getFragmentAt(2).getView() != null);
        WebView web = adapter.getFragmentAt(2).requireView().findViewById(R.id.webview);
        assertTrue(adapter.getFragmentAt(2) instanceof HSVTipFragment);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/betting_game/"));

        // The selfie page's triangle opens the selfie screen.
        adapter.getFragmentAt(1).requireView().findViewById(R.id.selfieTriangle).performClick();
        assertEquals(SelfieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
