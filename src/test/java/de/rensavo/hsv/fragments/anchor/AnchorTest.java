/*
 * Robolectric tests of MainActivity's anchor bottom tab: its three-page pager with intro overlays,
 * the betting game web page, the places map with filter, info windows and routes, and the selfie
 * editor. Each test creates its own MockApi and stores it in api, so tearDown can stop it. The
 * helpers current, pager, marker and filterDialog look views up again on every call, because
 * fragments change as tabs are selected. await polls a condition on the main looper. HostGPUImage
 * stands in for GPUImage's filtering so the selfie test runs on a host without OpenGL.
 */
package de.rensavo.hsv.fragments.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;
import com.google.android.material.tabs.TabLayout;

import de.rallalor.core.utils.preferences.APIPreferences;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.adapter.AnchorPagerAdapter;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.fragments.anchor.map.HsvMapFragment;
import de.rensavo.hsv.models.navigation.MenuBottomItem;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The anchor area as its bottom tab opens it: three tabs, the betting game's page on
 * the last, the selfie screen one tap away on the second, the places map on the first; and the
 * selfie editor that the selfie page opens. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    /**
     * The Robolectric application, used for the API server, preferences, permissions and the
     * package manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MockApi api;

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void anchorTabShowsThreePagesAndTheBettingGame() throws Exception {
        // An empty season list, the least data MainActivity needs to start against the mock
        // server.
        api = new MockApi().json("/clubs/1/current_seasons", "{\"data\":[]}").start(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.ANCHOR.getIndex());

        // The anchor tab is ready once it is the current fragment and its pager has an adapter;
        // before that, findViewById on its view has nothing to find.
        await(() -> current(main) instanceof AnchorFragment && current(main).getView() != null
                && ((ViewPager) current(main).requireView().findViewById(R.id.anchorViewPager)).getAdapter() != null);
        ViewPager pager = current(main).requireView().findViewById(R.id.anchorViewPager);
        AnchorPagerAdapter adapter = (AnchorPagerAdapter) pager.getAdapter();
        TabLayout tabs = current(main).requireView().findViewById(R.id.anchorTabLayout);
        assertEquals(3, tabs.getTabCount());
        // Index 2 is the last of the three tabs, the betting game's.
        assertEquals(main.getString(R.string.anchor_hsv_tipp_title), tabs.getTabAt(2).getText());

        MockApi.assertOnScreen(tabs);

        // The intro overlay shows until its button is pressed, and then not again.
        View overlay = current(main).requireView().findViewById(R.id.anchorOverlayContainer);
        MockApi.assertOnScreen(overlay.findViewById(R.id.anchorComponentText));
        MockApi.assertOnScreen(overlay.findViewById(R.id.anchorOkButton));
        assertTrue(((TextView) overlay.findViewById(R.id.anchorOkButton)).getText().length() > 0);
        // The OK button hides the overlay and stores in APIPreferences that it was shown, which is
        // what keeps it from returning.
        overlay.findViewById(R.id.anchorOkButton).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(new APIPreferences(context).isAnchorFirstPageOverlayShown());

        // The adapter creates page 2's fragment lazily, so the test waits for it and its view.
        await(() -> adapter.getFragmentAt(2) != null && adapter.getFragmentAt(2).getView() != null);
        WebView web = adapter.getFragmentAt(2).requireView().findViewById(R.id.webview);
        assertTrue(adapter.getFragmentAt(2) instanceof HSVTipFragment);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/betting_game/"));

        // A failed load of the betting game shows the retry message; tapping it loads the page again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        View retry = adapter.getFragmentAt(2).requireView().findViewById(R.id.messageToUserLayout);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        MockApi.assertOnScreen(retry);
        assertTrue(((TextView) retry).getText().length() > 0);
        // Reloads are counted before the tap, so exactly one more reload must follow it.
        int reloads = shadowOf(web).getReloadInvocations();
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // The selfie page shows its own intro; after its OK, the two entries, and the first opens the selfie screen.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View selfiePage = adapter.getFragmentAt(1).requireView();
        MockApi.assertOnScreen(selfiePage.findViewById(R.id.anchorOkButton));
        selfiePage.findViewById(R.id.anchorOkButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(!selfiePage.findViewById(R.id.anchorComponentTitle).isShown());
        MockApi.assertOnScreen(selfiePage.findViewById(R.id.kopiMomentTriangle));
        MockApi.assertOnScreen(selfiePage.findViewById(R.id.selfieTriangle));
        selfiePage.findViewById(R.id.selfieTriangle).performClick();
        assertEquals(SelfieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two places with coordinates and one without a location; openMap waits for the markers of the
     * first two.
     */
    private static final String PLACES = "{\"places\":["
            + "{\"name\":\"Fanshop\",\"category\":\"fan_store\",\"description\":\"Trikots\",\"location\":{\"lat\":53.5872,\"lon\":9.8986}},"
            + "{\"name\":\"Kneipe\",\"category\":\"bar\",\"location\":{\"lat\":53.5843,\"lon\":9.9051}},"
            + "{\"name\":\"Ohne Ort\",\"category\":\"bar\"}]}";

    @Test
    public void mapShowsPlacesFiltersThemAndOpensTheRoute() throws Exception {
        api = new MockApi().json("/clubs/1/current_seasons", "{\"data\":[]}").json("/clubs/1/places", PLACES).start(context);
        // Location permission is granted before the activity starts, so the map needs no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HsvMapFragment map = openMap(main);

        // The user's position comes from the network provider once the permission is there.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(53.55);
        here.setLongitude(10.0);
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);

        // Switching bars off keeps only the shop.
        MockApi.assertOnScreen(map.requireView().findViewById(R.id.mapUserLocationButton));
        MockApi.assertOnScreen(map.requireView().findViewById(R.id.mapFilterButton));
        // In the filter dialog, tapping the bar row and then OK hides the bar category. The Kneipe
        // marker disappears and the Fanshop marker stays.
        map.requireView().findViewById(R.id.mapFilterButton).performClick();
        await(() -> filterDialog(main) != null);
        // Each row shows its kind's icon and name beside the switch.
        ViewGroup barRow = filterDialog(main).getDialog().findViewById(R.id.filterBarItem);
        MockApi.assertOnScreen(barRow.getChildAt(0));
        MockApi.assertOnScreen(barRow.getChildAt(1));
        assertTrue(((TextView) barRow.getChildAt(1)).getText().length() > 0);
        filterDialog(main).getDialog().findViewById(R.id.filterBarItem).performClick();
        filterDialog(main).getDialog().findViewById(R.id.btnFilterOK).performClick();
        await(() -> marker(map, "Kneipe") == null);
        assertTrue(marker(map, "Fanshop") != null);

        // The marker's info window; tapping it opens the route from here to the place.
        marker(map, "Fanshop").performClick();
        // The info window is found as the parent of its title; its subtitle shows the place's
        // description.
        View window = (View) ((TextView) map.requireView().findViewById(R.id.mapInfoWindowTitle)).getParent();
        assertEquals("Trikots", ((TextView) window.findViewById(R.id.mapInfoWindowSubtitle)).getText().toString());
        window.performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route's start is the simulated position and its destination the Fanshop's served
        // coordinates (53.5872, 9.8986).
        assertEquals("http://maps.google.com/maps?saddr=53.55,10.0&daddr=53.5872,9.8986", route.getDataString());
    }

    @Test
    public void locationAllowedAfterARefusalGivesTheRouteItsDistance() throws Exception {
        api = new MockApi().json("/clubs/1/current_seasons", "{\"data\":[]}").json("/clubs/1/places", PLACES).start(context);
        // No permission is granted up front, so the map requests it and the request shows up as an
        // activity started for a result.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HsvMapFragment map = openMap(main);

        // The map asks for the location and the user says no, so it asks no more; back on the map it asks again and the user
        // says yes, each answer coming back as the system sends it.
        for (int answer : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            if (answer == PackageManager.PERMISSION_GRANTED) {
                // getNextStartedActivityForResult consumes the request it returns, so null here
                // means the refusal caused no new request.
                assertNull("asked again at once", shadowOf(main).getNextStartedActivityForResult());
                ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.HOME.getIndex());
                await(() -> !(current(main) instanceof AnchorFragment));
                map = openMap(main);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.ACCESS_FINE_LOCATION})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer}));
        }
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(53.55);
        here.setLongitude(10.0);
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        marker(map, "Fanshop").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView route = map.requireView().findViewById(R.id.mapInfoWindowRouteButton);
        // The Fanshop lies roughly 7.9 km in a straight line from the simulated position, and the
        // button is expected to read the route label with a distance of 7 kilometres.
        assertEquals(main.getString(R.string.calculate_route_string_with_distance, main.getString(R.string.distance_kilometers, 7)), route.getText().toString());
        MockApi.assertOnScreen(route);
    }

    @Test
    public void placesStandApartAndOpenAndCloseTheirWindowsByTouch() throws Exception {
        // The club's own data, whose places are the four names checked below.
        api = new MockApi().startClubServer(context);
        // No position yet, as at a first start (the fragment keeps the last one in a static field).
        MockApi.clear(HsvMapFragment.class, "lastKnownLocation");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Today's match opens its check-in first; the user cancels it.
        await(() -> main.findViewById(R.id.checkin_abbrechen) != null);
        main.findViewById(R.id.checkin_abbrechen).performClick();
        HsvMapFragment map = openMap(main);
        // The anchor intro overlay is dismissed so it does not cover the map during the taps
        // below.
        current(main).requireView().findViewById(R.id.anchorOverlayContainer).findViewById(R.id.anchorOkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each place of the club's data at its icon's size, apart from the others.
        View surface = ((ViewGroup) map.requireView().findViewById(R.id.map)).getChildAt(0);
        String[] names = {"Fanshop Hafenpark", "Parkplatz Nord", "Fankneipe Anker", "Fanfest am Tor 3"};
        for (int i = 0; i < names.length; i++) {
            View place = marker(map, names[i]);
            MockApi.assertOnScreen(place);
            // Each marker must be smaller than a quarter of the surface in both directions. It
            // must also stand apart from every marker checked before it, so the four names give
            // six pairs.
            assertTrue(place.getWidth() * 4 < surface.getWidth() && place.getHeight() * 4 < surface.getHeight());
            for (int j = 0; j < i; j++) MockApi.assertApart(place, marker(map, names[j]));
        }
        MockApi.assertWordOn(map.requireView().findViewById(R.id.mapUserLocationButton), "Mein Standort");

        // A touch on a place opens its window by it, with its name and route; a touch on the map beside closes it.
        for (String name : new String[] {"Fanfest am Tor 3", "Fankneipe Anker"}) {
            View place = marker(map, name);
            // Tapping at the marker's centre opens its window, which must touch the marker's top
            // or bottom edge, directly above or below it.
            MockApi.tap(place, place.getWidth() / 2, place.getHeight() / 2);
            TextView title = map.requireView().findViewById(R.id.mapInfoWindowTitle);
            assertEquals(name, title.getText().toString());
            MockApi.assertOnScreen(title);
            MockApi.assertOnScreen(map.requireView().findViewById(R.id.mapInfoWindowRouteButton));
            View window = (View) title.getParent();
            assertTrue(window.getBottom() == place.getTop() || window.getTop() == place.getBottom());
            // A tap 40 px in from the surface's bottom-left corner closes the window, after which
            // the title view no longer exists.
            MockApi.tap(surface, 40, surface.getHeight() - 40);
            assertNull(map.requireView().findViewById(R.id.mapInfoWindowTitle));
        }
    }

    /** Opens the anchor tab on the places map, once its markers are in. */
    private static HsvMapFragment openMap(MainActivity main) throws InterruptedException {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MenuBottomItem.ANCHOR.getIndex());
        // Selects the anchor tab, waits until the pager has created page 0, and shows it without
        // smooth scrolling. It then waits for the two markers. Because marker matches by
        // substring, this also passes for the club data, where Fanshop matches "Fanshop Hafenpark"
        // and Kneipe matches "Fankneipe Anker".
        await(() -> current(main) instanceof AnchorFragment && pager(main).getAdapter() != null
                && ((AnchorPagerAdapter) pager(main).getAdapter()).getFragmentAt(0) != null);
        pager(main).setCurrentItem(0, false);
        HsvMapFragment map = (HsvMapFragment) ((AnchorPagerAdapter) pager(main).getAdapter()).getFragmentAt(0);
        await(() -> marker(map, "Fanshop") != null && marker(map, "Kneipe") != null);
        return map;
    }

    /** The host has no OpenGL: GPUImage's off-screen rendering hands the picture back unfiltered. */
    @Implements(GPUImage.class)
    public static class HostGPUImage {
        /**
         * Returns a mutable ARGB_8888 copy of the input, so the editor gets a bitmap back without
         * any filter applied.
         */
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /**
     * Native graphics gives real bitmaps and text layout. GPUImage's package is instrumented so
     * Robolectric can apply the HostGPUImage shadow to it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = HostGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void selfieEditorShowsServerFramesTakesSavesAndSharesAPicture() throws Exception {
        // Yesterday at the same time in a +02:00 offset, to whole seconds, in ISO offset form.
        String yesterday = OffsetDateTime.now(ZoneOffset.ofHours(2)).minusDays(1).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        // Two server frames, both tagged as selfie filters, one as the score frame and one as a
        // static frame.
        String filters = "{\"data\":[{\"handle\":\"ergebnis\",\"url\":\"/img/e.png\",\"keywords\":[\"selfie-filter\",\"selfie-filter-score\"]},"
                + "{\"handle\":\"rahmen\",\"url\":\"/img/r.png\",\"keywords\":[\"selfie-filter\",\"selfie-filter-static\"]}]}";
        // One match from yesterday ending 3 to 1; the replaceFirst inserts a division name at the
        // start of the match's JSON object.
        api = new MockApi().json("/clubs/1/current_seasons/schedule", "{\"data\":[" + Fixtures.match(301, 5, yesterday, false, 3, 1).replaceFirst("\\{", "{\"division\":{\"name\":\"1. Liga\"},") + "]}")
                .images(100, 100).start(context);
        // The server gives its frames' full addresses.
        api.json("/clubs/1/files", filters.replace("/img/", api.server.url("/img/").toString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        // Opened the way the selfie page's triangle opens it, on a device with OpenGL ES 2 (GPUImage needs it).
        ActivityController<SelfieActivity> controller = Robolectric.buildActivity(SelfieActivity.class, new Intent(context, SelfieActivity.class));
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Set on the activity's ActivityManager before setup, so OpenGL ES 2 is reported as soon
        // as the activity is created.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf(controller.get().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
        SelfieActivity selfie = controller.setup().get();

        // The server's two frames, behind the frame of yesterday's win; the score frame shows that match.
        de.rensavo.hsv.views.selfie.SelfieFiltersContainer frames = selfie.findViewById(R.id.selfieFiltersContainer);
        // Three frames: the two from the server plus the frame of yesterday's win.
        await(() -> frames.getFilterCount() == 3);
        ArrayList<View> score = new ArrayList<>();
        await(() -> {
            // The score frame's text is the score_holder string filled with 3 and 1, matching the
            // served result.
            frames.findViewsWithText(score, selfie.getString(R.string.selfie_score_holder, "3", "1"), View.FIND_VIEWS_WITH_TEXT);
            return !score.isEmpty();
        });
        // Swiped to the score frame: the match's title and the match teaser stand apart.
        ((ViewPager) selfie.findViewById(R.id.selfieFilterPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ArrayList<View> title = new ArrayList<>();
        frames.findViewsWithText(title, "Bundesliga 5. Spieltag", View.FIND_VIEWS_WITH_TEXT);
        // The teaser is found through the title's grandparent, the frame's layout that holds both.
        View teaser = ((View) title.get(0).getParent().getParent()).findViewById(R.id.teaserGameContainer);
        MockApi.assertOnScreen(title.get(0));
        MockApi.assertOnScreen(teaser);
        MockApi.assertApart(title.get(0), teaser);

        // The camera stand-in takes the picture once the score frame has loaded (the shutter ignores a frame still
        // loading); then it is saved and shared.
        await(frames::isCurrentPageReady);
        MockApi.assertOnScreen(selfie.findViewById(R.id.btnTakeSelfie));
        selfie.findViewById(R.id.btnTakeSelfie).performClick();
        await(() -> selfie.findViewById(R.id.reviewButtonsContainer).getVisibility() == View.VISIBLE);

        // The filter button slides the list of picture filters in above the review buttons.
        MockApi.assertOnScreen(selfie.findViewById(R.id.btnFilterToggle));
        selfie.findViewById(R.id.btnFilterToggle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        RecyclerView filterList = selfie.findViewById(R.id.filtersRecycler);
        MockApi.assertOnScreen(filterList.getChildAt(0));
        // Each name shows whole, the longest too, with nothing of the frame behind the list.
        TextView name = filterList.getChildAt(2).findViewById(R.id.filterName);
        assertEquals("Schwarz-Weiß", name.getText().toString());
        MockApi.assertOnScreen(name);
        // The last line shows no ellipsis, and the laid-out text is no taller than the view, so
        // the longest name is fully visible.
        assertEquals(0, name.getLayout().getEllipsisCount(name.getLineCount() - 1));
        assertTrue(name.getLayout().getHeight() <= name.getHeight());
        assertEquals(PixelFormat.OPAQUE, ((View) filterList.getParent()).getBackground().getOpacity());
        // The filter list is closed again before saving, and the looper runs so the review buttons
        // can be tapped.
        selfie.findViewById(R.id.btnFilterToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        selfie.findViewById(R.id.storeSelfieBtn).performClick();
        assertEquals(selfie.getString(R.string.selfie_image_stored), ShadowToast.getTextOfLatestToast());
        // Exactly one file in the pictures subfolder, named with the selfie prefix, digits and
        // .jpg.
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/HSV").list();
        assertTrue(Arrays.toString(saved), saved.length == 1 && saved[0].matches("HSV-Selfie-\\d+\\.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        selfie.findViewById(R.id.btnShareSelfie).performClick();
        Intent share = shadowOf(selfie).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream points to the copy under the selfies path, not to the file in the
        // pictures folder.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/selfies/hsv_selfie.jpg"));
    }

    /**
     * Throws if the current fragment has no view, so it is called only after openMap's first await
     * has passed.
     */
    private static ViewPager pager(MainActivity main) {
        return current(main).requireView().findViewById(R.id.anchorViewPager);
    }

    /**
     * findViewsWithText matches the content description case-insensitively as a substring, so a
     * short title finds a longer marker name; the first match wins, null when there is none.
     */
    private static View marker(HsvMapFragment map, String title) {
        ArrayList<View> found = new ArrayList<>();
        map.requireView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    private static DialogFragment filterDialog(MainActivity main) {
        // Null until the filter dialog has been added under the FilterFragment tag.
        return (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("FilterFragment");
    }

    private static Fragment current(MainActivity main) {
        // The fragment in MainActivity's container, replaced whenever a bottom tab or menu item
        // switches screens.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    /**
     * Up to 200 rounds of a 25 ms sleep followed by idle, about 5 s of real time, then a final
     * check that fails the test. idle runs only tasks already due and does not advance the paused
     * looper's clock, so delayed work needs the idleFor calls in the tests.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
