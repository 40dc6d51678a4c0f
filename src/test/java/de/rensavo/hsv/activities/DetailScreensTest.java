/*
 * Opens each detail activity with the intent HSVIntentFactory builds for it and checks what the
 * screen shows and, where relevant, what it requested. Every test gets its own MockApi, started in
 * setUp with the app's settings pointed at it, and its server is shut down in tearDown. Only the
 * image tests rely on the server answering; the web and museum tests just use its URLs.
 */
package de.rensavo.hsv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.view.menu.ActionMenuItemView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.matchday.activityItems.ImageActivityItem;
import de.rensavo.hsv.dalronor.HSVMuseumActivity;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.utils.HSVIntentFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail screens, opened with the intents the app builds for them; page and image URLs point
 * at a MockWebServer. (News details: AppScreensTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MockApi api;

    @Before
    public void setUp() throws Exception {
        // Starting it also resets the cached API clients and preferences, so nothing carries over
        // from an earlier test.
        api = new MockApi().start(context);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void imageZoomLoadsTheImageAndShowsItsComment() throws Exception {
        ImageActivityItem item = new ImageActivityItem();
        // No image route is set here, so the server answers 404; only the request and the comment
        // are checked.
        item.imageURL = api.server.url("/img/goal.png").toString();
        item.comment = "Jubel in der Kurve";
        Activity activity = Robolectric.buildActivity(ImageDetailsActivity.class,
                HSVIntentFactory.createImageDetailsIntent(context, item)).setup().get();

        assertEquals("Jubel in der Kurve", ((TextView) activity.findViewById(R.id.textView_image_details)).getText().toString());
        // Blocks for at most five seconds; null means the screen never fetched the image URL.
        RecordedRequest request = api.server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("the image was not requested", request);
        assertEquals("/img/goal.png", request.getPath());
        for (int id : new int[]{R.id.imageView_image_details, R.id.textView_image_details, R.id.button_fertig, R.id.imageButton_share}) {
            MockApi.assertOnScreen(activity.findViewById(id));
        }
    }

    @Test
    public void imageZoomSharesTheLoadedImage() throws Exception {
        // Every .png path now gets a blank 40 by 30 PNG, so the loader has a real bitmap to put
        // into the view.
        api.images(40, 30);
        ImageActivityItem item = new ImageActivityItem();
        item.imageURL = api.server.url("/img/goal.png").toString();
        Activity activity = Robolectric.buildActivity(ImageDetailsActivity.class,
                HSVIntentFactory.createImageDetailsIntent(context, item)).setup().get();
        ImageView image = activity.findViewById(R.id.imageView_image_details);
        // At most 200 rounds of 25 ms, about five seconds: the sleep lets the loading thread work,
        // and idle runs the callbacks it posts to the main looper.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.imageButton_share).performClick();
        // getNextStartedActivity returns null unless the click started an activity.
        assertNotNull("nothing was shared", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inAppBrowserLoadsThePageWithItsTitle() {
        String url = api.server.url("/shop").toString();
        Activity activity = Robolectric.buildActivity(WebActivity.class,
                HSVIntentFactory.createWebIntent(context, url, "Fanshop")).setup().get();

        // Read from the shadow WebView's record of the last load, so the path needs no route on
        // the server.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Fanshop", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        MockApi.assertOnScreen(activity.findViewById(R.id.toolbar_title));
        // "Zurück" and "Vor" are actions in the toolbar, not hidden in the overflow menu.
        for (int id : new int[]{R.id.action_back, R.id.action_forward}) {
            assertTrue(activity.findViewById(id) instanceof ActionMenuItemView);
            MockApi.assertOnScreen(activity.findViewById(id));
        }
    }

    @Test
    public void licencesScreenListsTheLibrariesWithTheirLicences() {
        Activity activity = Robolectric.buildActivity(LicencesActivity.class,
                HSVIntentFactory.createLicencesIntent(context)).setup().get();

        assertEquals(context.getString(R.string.licences), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        MockApi.assertOnScreen(activity.findViewById(R.id.toolbar_title));
        TextView licences = activity.findViewById(R.id.licences_text);
        // The parent is checked instead of the text, so a text taller than the window does not
        // fail the bounds check.
        MockApi.assertOnScreen((View) licences.getParent());
        // The failure message is the whole text, to show which entries the screen did list.
        assertTrue(licences.getText().toString(), licences.getText().toString().contains("Retrofit 2.11.0: Apache License 2.0"));
    }

    @Test
    public void museumScreenLoadsTheBeaconPageAndKeepsItPending() throws Exception {
        String url = api.server.url("/museum/raute").toString();
        // Launched as the system starts it the first time: through onCreate(Bundle), without a persisted state.
        Activity activity = Robolectric.buildActivity(HSVMuseumActivity.class,
                HSVIntentFactory.createMuseumIntent(context, url, "Die Raute", true)).setup().get();

        // The URL from the intent goes straight into the WebView.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        MockApi.assertOnScreen(activity.findViewById(R.id.toolbar));
        // The launch URL is queued: Back offers the page again instead of closing the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
