package de.rensavo.hsv.fragments.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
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

/** The anchor area as its bottom tab opens it: three tabs, the betting game's page on the last. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    private MockApi api;

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void anchorTabShowsThreePagesAndTheBettingGame() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        android.content.pm.ApplicationInfo ai = shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).applicationInfo; System.out.println("XXmd " + c.getPackageManager().getApplicationInfo(c.getPackageName(), 128).metaData);
        if (ai.metaData == null) ai.metaData = new android.os.Bundle();
        ai.metaData.putInt("com.google.android.gms.version", 12451000);
        System.out.println("XXmd2 " + c.getPackageManager().getApplicationInfo(c.getPackageName(), 128).metaData);
        api = new MockApi().json("/clubs/1/current_seasons", "{\"data\":[]}").start(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.ANCHOR.getIndex());

        await(() -> current(main) instanceof AnchorFragment && current(main).getView() != null
                && ((ViewPager) current(main).requireView().findViewById(R.id.anchorViewPager)).getAdapter() != null);
        ViewPager pager = current(main).requireView().findViewById(R.id.anchorViewPager);
        AnchorPagerAdapter adapter = (AnchorPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(main.getString(R.string.anchor_hsv_tipp_title), adapter.getPageTitle(2));

        await(() -> adapter.getFragmentAt(2) != null && adapter.getFragmentAt(2).getView() != null);
        WebView web = adapter.getFragmentAt(2).requireView().findViewById(R.id.webview);
        assertTrue(adapter.getFragmentAt(2) instanceof HSVTipFragment);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/betting_game/"));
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
