/*
 * Drives whole screens in Robolectric against one MockWebServer that answers by path fragment and
 * logs every requested path. Each setUp makes sure Firebase exists and empties the log. The first
 * setUp starts the server, and every setUp repoints the developer API setting, the core endpoint
 * configuration and the cached API singletons at it. Tests open a screen, either a MainActivity
 * menu item through openMenuItem or NewsDetailsActivity through the intent factory. They then poll
 * with idleMainLooper until the expected content appears, before checking views and requested
 * paths.
 */
package de.rensavo.hsv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.fragments.PageFragment;
import de.rensavo.hsv.fragments.WebFragment;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.EndpointConfiguration;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.RallaLorApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens as a user gets to them: an item of the main screen's menu, a news article. (The launcher
 * to main screen path is de.rensavo.hsv.AppStartTest.)
 * The club API is a MockWebServer the developer setting "api_url" points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private static final String IMPRINT_PAGE = "{\"data\":{\"handle\":\"impressum_hsv\",\"components\":["
            + "{\"type\":\"heading\",\"html\":\"Impressum\"},{\"type\":\"text\",\"html\":\"Club address\"}]}}";
    /**
     * Article 42 with two components; its title, subhead and image description feed the text views
     * whose placement the news test checks.
     */
    private static final String NEWS_42 = "{\"data\":{\"id\":\"42\",\"category_id\":\"1\",\"category\":\"Profis\",\"url\":\"https://hsv.test/news/42\","
            + "\"created_at\":\"2024-05-01T10:00:00\",\"teaser\":{\"title\":\"Derby won\"},\"components\":["
            + "{\"title\":\"Derby won\",\"subhead\":\"Nordderby\",\"images\":[{\"url\":\"img.png\",\"description\":\"Jubel\"}],\"text_original\":\"<p>A great game.</p>\"},{\"subhead\":\"Voices\"}]}}";

    /** One server for the class: the app builds its API clients once per process. */
    private static MockWebServer server;
    /**
     * Written from MockWebServer's dispatcher threads and read by the test thread, hence the
     * synchronized list; setUp clears it so each test's assertions see only its own requests.
     */
    private static final List<String> requestedPaths = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installFirebase(context);
        requestedPaths.clear();
        // Only the first test creates and starts the server; later tests reuse it and just repoint
        // the app.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    requestedPaths.add(path);
                    // getPath includes any query string, and these checks use contains, so a
                    // prefix such as /clubs/1 or added parameters still match.
                    if (path.contains("/pages/impressum_hsv")) {
                        return new MockResponse().setBody(IMPRINT_PAGE);
                    }
                    if (path.contains("/news/42")) {
                        return new MockResponse().setBody(NEWS_42);
                    }
                    // Schedule and current-season requests get an empty data array instead of a
                    // 404.
                    if (path.contains("schedule.json") || path.contains("current_seasons.json")) {
                        return new MockResponse().setBody("{\"data\":[]}");
                    }
                    // missingNewsSaysThatLoadingFailed relies on this fallback, since
                    // /clubs/1/news/43 does not contain /news/42.
                    return new MockResponse().setResponseCode(404);
                }
            });
            server.start();
        }
        pointApiAt(context, server.url("/").toString());
    }

    /**
     * What a restart after changing the developer API setting does: the setting is stored, the
     * core clients get the endpoint HSVApplication gives them, and the API clients built so far
     * are dropped.
     */
    private static void pointApiAt(Context context, String url) throws Exception {
        // The preferences singleton is dropped first so the getInstance below rebuilds it; commit
        // writes synchronously, so that read already sees the new URL.
        MockApi.clear(DeveloperPreferences.class, "instance");
        context.getSharedPreferences("developer_preferences", Context.MODE_PRIVATE).edit()
                .putString(DeveloperPreferences.KEY_API_URL, url).commit();
        // The URL is the mock server's, while the key is whatever the developer preferences hold.
        EndpointConfiguration configuration = new EndpointConfiguration(url,
                DeveloperPreferences.getInstance(context).getApiKey(), Locale.GERMANY, "test");
        RallaLorApiClient.setEndpointConfiguration(configuration);
        MatchDayApiFactory.setEndpointConfiguration(configuration);
        RallaLorApiClient.setClubId(1);
        // Dropped after the new configuration is set, so the next access to each singleton builds
        // a client for the mock server instead of reusing one built for an earlier URL.
        MockApi.clear(HsvApiFactory.class, "instance");
        MockApi.clear(RallaLorApiClient.class, "instance");
        MockApi.clear(MatchDayApiFactory.class, "api");
    }

    /** The host's part at process start: the init provider the manifest declares starts Firebase. */
    private static void installFirebase(Context context) {
        // Runs the provider only when no Firebase app exists yet; the handler read just before is
        // put back right after.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Crashlytics would take over uncaught exceptions and end the test JVM.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Robolectric.setupContentProvider(FirebaseInitProvider.class, context.getPackageName() + ".firebaseinitprovider");
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void imprintMenuItemShowsThePageFromTheApi() {
        Fragment fragment = openMenuItem(OverlayMenuItem.IMPRINT, PageFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.list_view);
        // The two components of the page plus the app version heading and text.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idleMainLooper();
        }
        assertNotNull(list.getAdapter());
        assertEquals(4, list.getAdapter().getItemCount());
        // The message is the whole path log, so a failure shows which URLs the screen did request.
        assertTrue(requestedPaths.toString(), requestedPaths.stream().anyMatch(p -> p.contains("/clubs/1/pages/impressum_hsv")));
    }

    @Test
    public void newsItemOpensTheArticleFromTheApi() {
        Context context = RuntimeEnvironment.getApplication();
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                HSVIntentFactory.createNewsDetailsIntent(context, 42)).setup().get();

        ListView list = activity.findViewById(R.id.news_details_list_view);
        // ListView wraps its adapter in a HeaderViewListAdapter when header or footer views exist,
        // so this waits for the screen's adapter with its headers.
        for (int i = 0; i < 100 && !(list.getAdapter() instanceof HeaderViewListAdapter); i++) {
            idleMainLooper();
        }
        assertTrue(list.getAdapter() instanceof HeaderViewListAdapter);
        // One wrapped item per component in NEWS_42; the header views are not counted by the
        // wrapped adapter.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(requestedPaths.toString(), requestedPaths.stream().anyMatch(p -> p.contains("/clubs/1/news/42")));
        idleMainLooper();
        // Title, sub-line and caption are inset from the screen's edges; the title is set larger.
        for (int id : new int[]{R.id.news_details_title, R.id.news_details_sub_title, R.id.news_details_image_description_title}) {
            TextView text = activity.findViewById(id);
            MockApi.assertOnScreen(text);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            // The inner left edge must lie right of x 0 and the inner right edge left of the
            // window's width: a view at x 0 with 16 px left padding passes, one with no padding
            // fails.
            assertTrue(text.getText() + " at the edge", at[0] + text.getCompoundPaddingLeft() > 0
                    && at[0] + text.getWidth() - text.getCompoundPaddingRight() < text.getRootView().getWidth());
        }
        TextView title = activity.findViewById(R.id.news_details_title);
        assertTrue(title.getTextSize() > ((TextView) activity.findViewById(R.id.news_details_sub_title)).getTextSize());
        // "Teilen" is an action in the toolbar, not hidden in the overflow menu.
        assertTrue(activity.findViewById(R.id.action_share) instanceof ActionMenuItemView);
        MockApi.assertOnScreen(activity.findViewById(R.id.action_share));
    }

    @Test
    public void missingNewsSaysThatLoadingFailed() {
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                HSVIntentFactory.createNewsDetailsIntent(RuntimeEnvironment.getApplication(), 43)).setup().get();

        TextView message = activity.findViewById(R.id.messageToUserLayout);
        for (int i = 0; i < 100 && !message.isShown(); i++) {
            idleMainLooper();
        }
        MockApi.assertOnScreen(message);
        // Exact text including the line break.
        assertEquals("Laden fehlgeschlagen.\nTippen zum Wiederholen", message.getText().toString());
    }

    @Test
    public void webMenuItemLoadsItsSiteInTheWebView() {
        Fragment fragment = openMenuItem(OverlayMenuItem.HSV_TOTAL, WebFragment.class);

        WebView webView = fragment.requireView().findViewById(R.id.webview);
        // The shadow WebView records the last URL handed to it, so this checks what the fragment
        // asked to load, not a fetched page.
        assertEquals("https://tv.club.example/", shadowOf(webView).getLastLoadedUrl());
    }

    /** The main screen after start, then a tap on an item of its "more" menu. */
    private static Fragment openMenuItem(OverlayMenuItem item, Class<? extends Fragment> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openOverlayMenuItem(item);
        Fragment fragment = null;
        // Each round idles first and then reads the container, because the transaction started by
        // the menu call runs on the main looper.
        for (int i = 0; i < 100 && !(screen.isInstance(fragment) && fragment.getView() != null); i++) {
            idleMainLooper();
            fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
        }
        // The message is the last fragment found, or "null", to show what the container held
        // instead.
        assertTrue(String.valueOf(fragment), screen.isInstance(fragment) && fragment.getView() != null);
        return fragment;
    }

    private static void idleMainLooper() {
        // idleFor advances the main looper's clock and runs what became due; the real sleep gives
        // the network threads time to answer, which looper time alone does not.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
