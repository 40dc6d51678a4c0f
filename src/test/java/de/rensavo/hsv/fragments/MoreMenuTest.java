/*
 * Robolectric tests that open each entry of the more menu through MainActivity.openOverlayMenuItem
 * and check the screen it shows against JSON served by MockApi. A test registers its responses on
 * api before calling open, because open starts the server and builds the activity. Responses
 * registered after that change what later requests get, which is how the retry tests make a second
 * load succeed. setUp serves an empty schedule by default, and tearDown shuts the server down
 * after every test. mainController is set only by open, so chooseConsent can only run after a
 * screen has been opened.
 */
package de.rensavo.hsv.fragments;

import static de.rensavo.hsv.fragments.MockApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;

import de.rallalor.core.service.RadioService;
import de.rensavo.hsv.activities.ConsentManagerActivity;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.esports.ESportsFragment;
import de.rensavo.hsv.fragments.home.NewsFragment;
import de.rensavo.hsv.fragments.squad.SquadFragment;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.notifications.FcmBridgeTest;
import de.rensavo.hsv.notifications.FcmPreferences;
import de.rensavo.hsv.utils.PrivacyPreferences;
import de.rensavo.hsv.views.RadioControlButton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Items of the "more" menu, opened from the main screen, with the club API on a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /**
     * The Robolectric application, used for strings, for preferences and for the shadow that
     * records started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MockApi api;
    /**
     * Kept so chooseConsent can pause and resume MainActivity around the consent screen; null
     * until open has run.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        // An empty schedule, so screens that ask for it get an answer; tests that need matches
        // register the same path again with their own body.
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", "{\"data\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Starts the server, builds MainActivity through setup (create, start, resume) and asks it to
     * open the overlay item. It then polls the fragment container until it holds an instance of
     * screen that has a view. Polling stops after at most 200 rounds of 25 ms sleep plus 25 ms of
     * looper time, about 5 s. The assertion message prints whatever fragment was found.
     */
    private <T extends Fragment> T open(OverlayMenuItem item, Class<T> screen) throws Exception {
        api.start(app);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.openOverlayMenuItem(item);
        Fragment shown = null;
        // shown starts null, so isInstance is false and the loop runs at least once.
        for (int i = 0; i < 200 && !(screen.isInstance(shown) && shown.getView() != null); i++) {
            Thread.sleep(25);
            // The sleep gives network threads time to answer; idleFor advances the paused main
            // looper's clock, so posted and delayed main-thread work runs too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            shown = main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
        }
        assertTrue(String.valueOf(shown), screen.isInstance(shown) && shown.getView() != null);
        return screen.cast(shown);
    }

    @Test
    public void squadShowsPlayersWithAPositionOfTheMainTournamentTeam() throws Exception {
        // Of the three players only two carry position_regular, and the pager below is expected to
        // hold exactly 2 pages.
        api.json("/clubs/1/current_seasons.json", "{\"data\":[{\"id\":7,\"tournament_id\":1,\"team_id\":3}]}")
                .json("/tournaments/1/seasons/7/teams/3", "{\"data\":{\"id\":3,\"players\":["
                        + "{\"id\":1,\"name\":\"Striker\",\"position_regular\":\"forward\",\"portrait_image_url\":\"http://localhost/1.png\"},"
                        + "{\"id\":2,\"name\":\"Keeper\",\"position_regular\":\"goalie\",\"portrait_image_url\":\"http://localhost/2.png\","
                        + "\"uniform_number\":1,\"matches_played\":34,\"goals\":12,\"assists\":10},"
                        + "{\"id\":3,\"name\":\"Coach\"}]}}");
        SquadFragment squad = open(OverlayMenuItem.SQUAD, SquadFragment.class);

        await(() -> squad.viewPager.getAdapter() != null);
        assertEquals(2, squad.viewPager.getAdapter().getCount());
        MockApi.assertOnScreen(squad.compass);
        // The first page is the keeper's, his name shown as its header.
        ArrayList<View> name = new ArrayList<>();
        // findViewsWithText appends matches to name, so the loop ends as soon as any view with the
        // keeper's name exists.
        await(() -> {
            squad.viewPager.findViewsWithText(name, "Keeper", View.FIND_VIEWS_WITH_TEXT);
            return !name.isEmpty();
        });
        MockApi.assertOnScreen(name.get(0));
        // Scrolled up, his numbers show beside the position indicator, none under it.
        RecyclerView list = (RecyclerView) name.get(0).getParent();
        // Scrolling to the last item (count minus one) brings the statistics rows into view; one
        // second of looper time lets the list lay them out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each label's row holds a squad_value_textview beside it. That value must be visible and
        // must not overlap the position indicator.
        for (String key : new String[] {"Rückennummer", "Spiele", "Tore", "Vorlagen"}) {
            ArrayList<View> row = new ArrayList<>();
            list.findViewsWithText(row, key, View.FIND_VIEWS_WITH_TEXT);
            View value = ((View) row.get(0).getParent()).findViewById(R.id.squad_value_textview);
            MockApi.assertOnScreen(value);
            MockApi.assertApart(value, squad.requireView().findViewById(R.id.player_indicator));
        }
        // Each position indicator shows its group's word.
        for (int word : new int[] {R.string.goalie, R.string.defenseman, R.string.mid_fielder, R.string.striker}) {
            MockApi.assertWordOn(squad.requireView().findViewById(R.id.player_indicator), app.getString(word));
        }
    }

    @Test
    public void squadFailedLoadShowsRetryThatLoadsAgain() throws Exception {
        // The failed seasons load does not stop open, which waits only for the fragment's view;
        // the retry layout appears afterwards.
        api.fail("/clubs/1/current_seasons.json");
        SquadFragment squad = open(OverlayMenuItem.SQUAD, SquadFragment.class);
        View retry = squad.requireView().findViewById(R.id.messageToUserLayout);
        await(retry::isShown);
        MockApi.assertOnScreen(retry);

        // Registered before the tap so the reload finds data: one goalie, hence an adapter count
        // of 1 below.
        api.json("/clubs/1/current_seasons.json", "{\"data\":[{\"id\":7,\"tournament_id\":1,\"team_id\":3}]}")
                .json("/tournaments/1/seasons/7/teams/3", "{\"data\":{\"id\":3,\"players\":[{\"id\":2,\"name\":\"Keeper\",\"position_regular\":\"goalie\"}]}}");
        retry.performClick();
        await(() -> squad.viewPager.getAdapter() != null && squad.viewPager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void clubShowsTheStadiumPageFromTheApi() throws Exception {
        // A heading and a text component, so the page's list is expected to hold 2 children, the
        // text at index 1.
        api.json("/clubs/1/pages/stadion_hsv", "{\"data\":{\"handle\":\"stadion_hsv\",\"components\":["
                + "{\"type\":\"heading\",\"html\":\"Stadion\"},{\"type\":\"text\",\"html\":\"Volkspark\"}]}}");
        ClubFragment club = open(OverlayMenuItem.CLUB, ClubFragment.class);

        await(() -> clubList(club) != null && clubList(club).getChildCount() == 2);
        // The club pager has 3 pages; only the stadium page's content is served here.
        assertEquals(3, club.mViewPager.getAdapter().getCount());
        MockApi.assertOnScreen(club.mCompass);
        MockApi.assertOnScreen(clubList(club).getChildAt(1));
    }

    @Test
    public void clubPageFailedLoadShowsRetryThatLoadsAgain() throws Exception {
        // Makes the club pages request fail, so the first page shows its retry message instead of
        // a list.
        api.fail("/clubs/1/pages/");
        ClubFragment club = open(OverlayMenuItem.CLUB, ClubFragment.class);
        await(() -> clubPage(club) != null && clubPage(club).findViewById(R.id.messageToUserLayout).isShown());
        View retry = clubPage(club).findViewById(R.id.messageToUserLayout);
        MockApi.assertOnScreen(retry);

        // One text component, so after the retry the list is expected to hold exactly 1 child.
        api.json("/clubs/1/pages/", "{\"data\":{\"handle\":\"stadion_hsv\",\"components\":[{\"type\":\"text\",\"html\":\"Volkspark\"}]}}");
        retry.performClick();
        await(() -> clubList(club).getChildCount() == 1);
        MockApi.assertOnScreen(clubList(club).getChildAt(0));
    }

    /** The club page shown first, and its list. */
    private static View clubPage(ClubFragment club) {
        // Among the child fragments, picks the PageFragment whose view's left edge equals the
        // pager's scroll offset, that is, the page scrolled into view. It returns null while no
        // such page has a view yet, which is why the await conditions call it again on each round.
        return club.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PageFragment && f.getView() != null
                && f.requireView().getLeft() == club.mViewPager.getScrollX()).map(Fragment::requireView).findFirst().orElse(null);
    }

    private static RecyclerView clubList(ClubFragment club) {
        // Null while the current page does not exist yet, so await conditions can call it without
        // a null check of their own.
        return clubPage(club) == null ? null : clubPage(club).findViewById(R.id.list_view);
    }

    @Test
    public void settingsShowsEachEntryLabelledAndLeavesTheBottomBarAsItWas() throws Exception {
        // A current season plus the fixture schedule give the match picker its data, so its
        // adapter gets set.
        api.json("/clubs/1/current_seasons.json", "{\"data\":[{\"id\":7,\"tournament_id\":1,\"team_id\":3}]}")
                .json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE);
        SettingsFragment settings = open(OverlayMenuItem.SETTINGS, SettingsFragment.class);
        MainActivity main = mainController.get();
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);

        await(() -> settings.spinnerMatchdayGame.getAdapter() != null);
        // One second of looper time after the adapter appears, so the remaining entries are laid
        // out before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Every listed view is read as a TextView, so each must be a TextView or a subclass such
        // as a switch or button, and each must carry a non-blank label.
        for (int id : new int[] {R.id.goal_switch, R.id.games_switch, R.id.news_switch, R.id.matchday_switch,
                R.id.text_cookie_selection, R.id.settings_licence_button}) {
            TextView entry = settings.requireView().findViewById(id);
            MockApi.assertOnScreen(entry);
            assertFalse(entry.getText().toString().trim().isEmpty());
        }
        // A release build hides the developer views, the match picker among them.
        assertFalse(settings.requireView().findViewById(R.id.hiddenSettingsContainer).isShown());
        // Settings is still the top fragment in the container, and the bottom bar keeps the match
        // center tab and hides the live tab.
        assertSame(settings, main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container));
        assertTrue("match center tab", tabs.getChildAt(MenuBottomItem.MATCH_CENTER.getIndex()).isShown());
        assertFalse("live tab", tabs.getChildAt(MenuBottomItem.LIVE.getIndex()).isShown());
    }

    @Test
    public void settingsNewsSwitchStoresTheTagAndRegistersTheTagsAgain() throws Exception {
        // Firebase singletons left by earlier tests are cleared, Play Services is installed as
        // FcmBridgeTest sets it up, and the init provider runs under the app's authority, so
        // Firebase is initialised before Settings opens.
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        FcmBridgeTest.installPlayServices();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        // Device registrations are answered with an empty body.
        api.json("/notifications/devices", "");
        SettingsFragment settings = open(OverlayMenuItem.SETTINGS, SettingsFragment.class);
        FcmBridge.reset();

        // The tap turns the news tag off, which the next line reads back from FcmPreferences.
        settings.requireView().findViewById(R.id.news_switch).performClick();

        assertFalse(new FcmPreferences(app).isTagEnabled(FcmPreferences.FcmTag.NEWS));
        String posted = null;
        // Up to 400 rounds, each idling the looper and waiting up to 25 ms for a request, about 10
        // s in all. The loop keeps the first device registration whose body lacks the news tag;
        // registrations that still include it are skipped.
        for (int i = 0; i < 400 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = api.server.takeRequest(25, TimeUnit.MILLISECONDS);
            String body = request == null ? "" : request.getBody().readUtf8();
            if (request != null && request.getPath().startsWith("/notifications/devices") && !body.contains("hsv_news")) posted = body;
        }
        assertNotNull("the tags were not registered again", posted);
        // The re-registered tags are expected to begin with the match highlights tag.
        assertTrue(posted, posted.contains("\"tags\":[\"hsv_match_highlights\""));
    }

    @Test
    public void consentFromSettingsDecidesWhetherTheUserIsTracked() throws Exception {
        SettingsFragment settings = open(OverlayMenuItem.SETTINGS, SettingsFragment.class);
        List<String> tracked = new ArrayList<>();
        // Every event name the tracker emits is collected, so the test can tell whether resuming
        // Settings tracked anything.
        FirebaseEventTracker.getInstance(app).eventSubject.subscribe(tracked::add);

        // With both choices granted, returning to Settings tracks its screen view under
        // EventPath.mehr and enables crash reporting.
        chooseConsent(settings, true);
        // Back on Settings, its screen view is tracked.
        assertTrue(tracked.toString(), tracked.contains(EventPath.mehr.name()));
        assertTrue(PrivacyPreferences.getInstance().isCrashlyticsTrackingEnabled());

        // Cleared so the refusal round starts empty; after refusing, not a single event may be
        // tracked and crash reporting must be off.
        tracked.clear();
        chooseConsent(settings, false);
        assertEquals(new ArrayList<String>(), tracked);
        assertFalse(PrivacyPreferences.getInstance().isCrashlyticsTrackingEnabled());
    }

    /** Opens the consent screen from Settings, sets both choices, saves and returns to Settings. */
    private void chooseConsent(SettingsFragment settings, boolean grant) {
        // The tap starts ConsentManagerActivity through the app's shadow. MainActivity is paused
        // as it would be when another activity comes in front, and the recorded intent is then
        // used to build the consent screen.
        settings.requireView().findViewById(R.id.text_cookie_selection).performClick();
        mainController.pause();
        Activity consent = Robolectric.buildActivity(ConsentManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int id : new int[] {R.id.consent_analysis_switch, R.id.consent_crashlytics_switch}) {
            SwitchCompat choice = consent.findViewById(id);
            MockApi.assertOnScreen(choice);
            // A switch is clicked only when its state differs from grant, so a call works
            // whichever state the previous call left.
            if (choice.isChecked() != grant) choice.performClick();
        }
        consent.findViewById(R.id.consent_save_button).performClick();
        assertTrue(consent.isFinishing());
        // Resuming MainActivity resumes Settings, which is where the screen view above is tracked.
        mainController.resume();
    }

    @Test
    public void netRadioTapPlaysThePrerollInTheRadioServiceAndSecondTapStopsIt() throws Exception {
        String preroll = "http://localhost/preroll.mp3";
        api.json("/clubs/1/custom_fields.json", "{\"data\":[{\"key\":\"netradio_link\",\"value\":\"http://localhost/radio\"}]}")
                .json("/clubs/1/files/netradio_preroll.json", "{\"data\":{\"handle\":\"netradio_preroll\",\"url\":\"" + preroll + "\"}}");
        api.json("/clubs/1/current_seasons/schedule.json", "{\"data\":[" + NEXT_MATCH + "]}");
        // ShadowMediaPlayer plays only data sources it has media info for; the preroll is given a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preroll), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RadioFragment radio = open(OverlayMenuItem.NETRADIO, RadioFragment.class);
        RadioControlButton button = radio.requireView().findViewById(R.id.radioControl);
        await(() -> button.getNetRadioURL() != null && button.getNetRadioPreRollUrl() != null);
        TextView title = radio.requireView().findViewById(R.id.netradio_title);
        // The served next match gives the title an opponent name, which is awaited before the
        // control is tapped.
        await(() -> title.getText().toString().contains("Gegner"));
        MockApi.assertOnScreen(title);
        MockApi.assertOnScreen(button);

        button.performClick();
        // The first tap only records a service start; Robolectric runs no service on its own, so
        // RadioService is built from that intent and startCommand is called with flags 0 and start
        // id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("http://localhost/radio", start.getStringExtra("de.rallalor.core.service.STREAM"));
        RadioService service = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1).get();
        // mediaPlayer is private, so it is read by reflection to reach its shadow.
        Field field = RadioService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(service));
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(RadioService.RadioState.PLAYING, RadioService.getRadioState());
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);

        // The second tap is expected to stop RadioService.
        button.performClick();
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * A Fixtures match with a kickoff one day after the class loads, with its post-event status
     * turned into pre-event so the radio screen sees an upcoming match.
     */
    private static final String NEXT_MATCH = Fixtures.match(301, 5, org.joda.time.DateTime.now().plusDays(1).toString("yyyy-MM-dd'T'HH:mm:ssZZ"), false, null, null)
            .replace("post-event", "pre-event");

    @Test
    public void netRadioWithoutAMatchSaysSo() throws Exception {
        // setUp's empty schedule gives the radio no match, so its error text shows and the control
        // stays hidden.
        RadioFragment radio = open(OverlayMenuItem.NETRADIO, RadioFragment.class);
        TextView error = radio.requireView().findViewById(R.id.netradio_error_text);
        await(error::isShown);
        MockApi.assertOnScreen(error);
        assertTrue(error.getText().length() > 0);
        assertTrue(!radio.requireView().findViewById(R.id.radioControl).isShown());
    }

    @Test
    public void netRadioWhoseMatchesFailToLoadSaysSo() throws Exception {
        // A failed schedule load leads to the same error text and hidden control as an empty one.
        api.fail("/clubs/1/current_seasons/schedule.json");
        RadioFragment radio = open(OverlayMenuItem.NETRADIO, RadioFragment.class);
        TextView error = radio.requireView().findViewById(R.id.netradio_error_text);
        await(error::isShown);
        assertTrue(!radio.requireView().findViewById(R.id.radioControl).isShown());
    }

    @Test
    public void eSportsOpensOnTheNewsOfItsCategory() throws Exception {
        // One news item in the esports category; the await below passes only once a child
        // NewsFragment's list holds at least one item.
        api.json("/clubs/1/news?", "{\"data\":[{\"id\":\"5\",\"category_id\":\"" + NewsFragment.NewsCategory.ESPORTS.getCategoryId()
                + "\",\"created_at\":\"2024-05-01T10:00:00\",\"teaser\":{\"title\":\"Cup won\"}}]}");
        ESportsFragment esports = open(OverlayMenuItem.ESPORTS, ESportsFragment.class);
        MockApi.assertOnScreen(esports.mCompass);

        await(() -> esports.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsFragment && f.getView() != null
                && ((NewsFragment) f).recyclerView.getAdapter() != null && ((NewsFragment) f).recyclerView.getAdapter().getItemCount() > 0));
    }

    @Test
    public void shopsOpensTheFanShopSite() throws Exception {
        ShopsFragment shops = open(OverlayMenuItem.SHOPS, ShopsFragment.class);

        // The shop page loads in a child WebFragment, which may not exist until the looper has
        // run.
        await(() -> shops.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebFragment && f.getView() != null));
        WebView web = shops.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).findFirst().get()
                .requireView().findViewById(R.id.webview);
        assertEquals("https://shop.club.example/", shadowOf(web).getLastLoadedUrl());
        MockApi.assertOnScreen(shops.mCompass);
    }
}
