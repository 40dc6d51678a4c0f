/*
 * Drives the app from its launcher intent through the splash screen to the main screen against a
 * local club server. It then checks what appears and saves the visible texts and a rendered image.
 * The server is started once for the class, only if nothing listens on the port yet, and it is
 * stopped only if this class started it. Between steps, settle alternates idling the main looper
 * with real sleeps, and each polling loop bounds its wait. Recursive helpers walk the view tree to
 * find a shown view of a type or to collect visible texts.
 */
package de.rensavo.hsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import com.google.firebase.provider.FirebaseInitProvider;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.SplashActivity;
import de.rensavo.hsv.adapter.MatchBoxesAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter.HomeCompassPage;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.views.SnappableHListView;
import de.rensavo.hsv.views.cards.FacebookCardView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.SeasonTournament;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a user opening it: the replacement club server (stubs/server) runs with stubs/data on the
 * port the API setting's default names, the launcher activity starts and moves on to the main screen, and what the
 * screen shows is written to target/start (screen.png, screen.txt). The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final int PORT = 8080;
    /**
     * Stays null when an already running server was reused, so stopServer leaves that server
     * alone.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (!MockApi.listening(PORT)) {
            server = MockApi.runClubServer(PORT);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void launcherLeadsToTheMainScreenWithContent() throws Exception {
        // The host's part at process start: the content providers the manifest declares.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        // Uses the same intent the launcher would, so the manifest's launcher activity is what
        // starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // setup runs create, start, resume and makes the activity visible, so its views get laid
        // out.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash shows its image and, once the matches are in, the selected match.
        View match = splash.findViewById(R.id.splash_screen_clock_container);
        // The loop runs up to 50 rounds of at least 100 ms and ends early once the view is shown.
        // The assertions below fail if it never is.
        for (int i = 0; i < 50 && !match.isShown(); i++) {
            settle(100);
        }
        MockApi.assertOnScreen(splash.findViewById(R.id.main_splash_image));
        MockApi.assertOnScreen(match);
        MockApi.assertOnScreen(splash.findViewById(R.id.homeTeamLogo));

        Intent next = null;
        // Polls for up to 150 rounds. Robolectric records started activities instead of launching
        // them, so the intent is read from the shadow.
        for (int i = 0; i < 150 && next == null; i++) {
            settle(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen never moved on", next);
        // The recorded intent is started by hand, so any extras the splash set reach MainActivity.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The check-in button must exist after this wait; otherwise the click below throws.
        settle(4000);

        // On match day the check-in comes first; cancelled, the home tab is there with the bottom bar.
        main.findViewById(R.id.checkin_abbrechen).performClick();
        settle(1000);
        // Texts are gathered and written before the later assertions, so the files exist even when
        // one of those checks fails.
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/start");
        dir.mkdirs();
        Files.write(new File(dir, "screen.txt").toPath(), String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
        writeScreenshot(main.getWindow().getDecorView(), new File(dir, "screen.png"));
        assertTrue("the main screen shows no text: " + texts, !texts.isEmpty());
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        // Hidden tabs are skipped, and each visible tab must be on screen.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                MockApi.assertOnScreen(tabs.getChildAt(i));
            }
        }
        // No empty strip between the content and the bar: without an ad the content reaches down to the bar.
        int[] content = new int[2];
        int[] bar = new int[2];
        View container = main.findViewById(R.id.main_activity_fragment_container);
        container.getLocationInWindow(content);
        tabs.getLocationInWindow(bar);
        // The bar's window y must equal the content's bottom edge exactly, so any gap or overlap
        // fails.
        assertEquals(bar[1], content[1] + container.getHeight());
        List<String> tabTexts = new ArrayList<>();
        collectTexts(tabs, tabTexts);
        assertTrue(tabTexts.toString(), tabTexts.containsAll(Arrays.asList("Start", "Live", "Mehr")));
        // The lookup is limited to the home pager's subtree and takes the first view with that id
        // there.
        RecyclerView feed = main.findViewById(R.id.home_view_pager).findViewById(R.id.simple_recyclerview);
        MockApi.assertOnScreen(feed.getChildAt(0));

        // The Facebook tab shows the club's own posts from the club server, text and all.
        ((ViewPager) main.findViewById(R.id.home_view_pager)).setCurrentItem(HomeCompassPage.FACEBOOK.ordinal(), false);
        FacebookCardView post = null;
        for (int i = 0; i < 50 && post == null; i++) {
            settle(100);
            // find returns the first shown post card in depth-first order, or null until one
            // exists.
            post = find(main.findViewById(R.id.home_view_pager), FacebookCardView.class);
        }
        assertNotNull("no Facebook post on the Facebook tab", post);
        MockApi.assertOnScreen(post.contentTextView);
        assertTrue(post.contentTextView.getText().length() > 0);

        // A friendly's box opens the match center with its tabs.
        SnappableHListView boxes = main.findViewById(R.id.match_boxes_hlistview);
        List<Match> matches = ((MatchBoxesAdapter) boxes.getAdapter()).getItems();
        int friendly = 0;
        // Walks forward until a friendly appears. If the data holds none, the index runs past the
        // list's end and the test fails with an exception.
        while (matches.get(friendly).getTournament().id != SeasonTournament.FRIENDLY_MATCH) {
            friendly++;
        }
        // List positions are one ahead of the matches: a spacer comes first.
        boxes.performItemClick(null, friendly + 1, 0);
        ViewPager compass = null;
        // Waits until the match center pager exists and its adapter has at least one page, or
        // until 50 rounds pass.
        for (int i = 0; i < 50 && (compass == null || compass.getAdapter() == null || compass.getAdapter().getCount() == 0); i++) {
            settle(100);
            compass = main.findViewById(R.id.match_center_view_pager);
        }
        assertTrue("the friendly's match center has no tabs", compass != null && compass.getAdapter() != null && compass.getAdapter().getCount() > 0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A matching view that is not shown is skipped, but its children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idles the looper and sleeps 50 ms, repeating until the time has passed. The final idle runs
     * tasks posted during the last sleep, so even a zero duration idles twice.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, List<String> out) {
        // An invisible or gone view cuts off its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writeScreenshot(View root, File file) throws IOException {
        // Falls back to 1080 by 1920 when the root was never laid out, because createBitmap
        // rejects zero sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
