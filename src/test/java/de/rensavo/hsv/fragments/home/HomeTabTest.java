/*
 * Runs the main activity against a mock backend and checks the home tab: the match-box strip, the
 * live-ticker poll, and the compass pages (feed, videos, Instagram, cabin and news), including the
 * feed's filter dialog and news paging across a restart. setUp registers the default schedule,
 * each test adds or replaces responses, and home() then starts the server and the activity and
 * waits for a HomeFragment with a view. find() searches fragment managers recursively and is also
 * used by FeedActionsTest. tearDown shuts the server down and clears the computation-scheduler
 * hook that the live-ticker test installs.
 */
package de.rensavo.hsv.fragments.home;

import static de.rensavo.hsv.fragments.MockApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter.HomeCompassPage;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.HSVYoutubeFragment;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.fragments.matchcenter.MatchCenterFragment;
import de.rensavo.hsv.fragments.social.SocialMediaStreamFragment;
import de.rensavo.hsv.models.enums.MyHSVFilter;
import de.rensavo.hsv.models.preferences.MyHSVFilterPreferences;
import de.rensavo.hsv.models.streams.CabinSocialMediaStream;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rensavo.hsv.views.SettingsDialog;
import de.rensavo.hsv.views.cards.SelfieTeaserCardView;


import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The home tab the main screen opens on: its match-box strip and its compass pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The Robolectric application; the server is started with it, and the filter and stream
     * preferences are read and written through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MockApi api;
    /**
     * Set by home() and kept so a test can drive the lifecycle later.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the default schedule; a test replaces it by registering the same
        // path again before home().
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
        // Removes the test clock hook, so later tests get the normal computation scheduler.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /**
     * Depth-first search: each fragment is checked, then its children if it is added, before the
     * next fragment of the same manager. Only a fragment whose view exists is returned, so a
     * fragment that has not made its view yet counts as absent and callers' await loops keep
     * polling. Returns null when nothing matches.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Starts the server with the responses registered so far, sets up the main activity, keeps the
     * controller, and waits for a HomeFragment with a view.
     */
    private HomeFragment home() throws Exception {
        api.start(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> find(main.getSupportFragmentManager(), HomeFragment.class) != null);
        return find(main.getSupportFragmentManager(), HomeFragment.class);
    }

    @Test
    public void matchBoxStripShowsTheScheduledMatches() throws Exception {
        // The first match is one of the Champions League, in its group stage.
        api.json("/clubs/1/current_seasons/schedule.json",
                Fixtures.SCHEDULE.replaceFirst("\"tournament\":\\{\"id\":1", "\"division\":{\"name\":\"Gruppe A\"},\"tournament\":{\"id\":2"));
        // replaceFirst edits only the first match: its tournament id changes from 1 to 2 and a
        // division name is added.
        HomeFragment home = home();

        await(() -> home.mMatchBoxesHListView.getAdapter() != null);
        ListAdapter boxes = home.mMatchBoxesHListView.getAdapter();
        // At least two boxes; the count is the failure message.
        assertTrue(String.valueOf(boxes.getCount()), boxes.getCount() >= 2);

        // Each box names its tournament.
        ArrayList<View> named = new ArrayList<>();
        // findViewsWithText appends to named, so the wait ends once any box has been laid out with
        // the label.
        await(() -> {
            home.mMatchBoxesHListView.findViewsWithText(named, "Champions League 1. Spieltag", View.FIND_VIEWS_WITH_TEXT);
            return !named.isEmpty();
        });

        // Tapping a box opens its match in the match center.
        home.mMatchBoxesHListView.performItemClick(null, 1, 0);
        MainActivity main = (MainActivity) home.requireActivity();
        // The match center is searched for anywhere in the main activity's fragment tree.
        await(() -> find(main.getSupportFragmentManager(), MatchCenterFragment.class) != null);
    }

    @Test
    public void liveTickerFollowsTheMatchBoxSelectedLast() throws Exception {
        // Every computation scheduler now resolves to this test clock, so timed work runs only
        // when the test triggers or advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        MockApi.clear(HSVLiveTicker.class, "instance");
        // Match 301 is dated 30 minutes before now and 302 seven days ahead, its status text
        // changed from post-event to pre-event.
        String live = Fixtures.match(301, 5, DateTime.now().minusMinutes(30).toString("yyyy-MM-dd'T'HH:mm:ssZZ"), true, 0, 0);
        String upcoming = Fixtures.match(302, 6, DateTime.now().plusDays(7).toString("yyyy-MM-dd'T'HH:mm:ssZZ"), false, null, null)
                .replace("post-event", "pre-event");
        // The tournament matches path answers with an empty list.
        api.json("/clubs/1/current_seasons/schedule.json", "{\"data\":[" + live + "," + upcoming + "]}")
                .json("/tournaments/1/seasons/7/matches/", "{\"data\":[]}");
        HomeFragment home = home();
        // The strip must have at least three children, so positions 1 and 2 used below are laid
        // out.
        await(() -> home.mMatchBoxesHListView.getAdapter() != null && home.mMatchBoxesHListView.getChildCount() >= 3);

        // The live match's box is selected and polled, then the second match's box is selected:
        // the next poll asks for the second match.
        home.mMatchBoxesHListView.setSelectionFromLeft(1, 0);
        // Space-separated log of every match_events path, in the order the requests arrived.
        String polled = "";
        RecordedRequest request;
        // For at most five wall-clock seconds, fire the test clock's due actions and take requests
        // one at a time until a poll for match 301 has been logged.
        for (long end = System.currentTimeMillis() + 5000; !polled.contains("/matches/301/") && System.currentTimeMillis() < end; ) {
            clock.triggerActions();
            request = api.server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains("match_events")) polled += request.getPath() + " ";
        }
        // After position 2 is selected, the clock moves 30 seconds so the next poll is due, and
        // requests are drained until none comes within a second.
        home.mMatchBoxesHListView.setSelectionFromLeft(2, 0);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        while ((request = api.server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            if (request.getPath().contains("match_events")) polled += request.getPath() + " ";
        }
        // Passes only if a 301 poll is logged before a 302 poll, e.g. "/…/matches/301/…
        // /…/matches/302/… ".
        assertTrue(polled, polled.matches(".*/matches/301/.*/matches/302/.*"));
    }

    @Test
    public void meinHsvPageShowsTheActivityItems() throws Exception {
        api.json("/clubs/1/activities.json", "{\"data\":["
                + "{\"id\":\"1\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T10:00:00\",\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"11\",\"teaser\":{\"title\":\"Derby won\"}}},"
                + "{\"id\":\"2\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T09:00:00\",\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"12\",\"teaser\":{\"title\":\"New coach\"}}}]}");
        // Two news items; meinHsvList does the checks.
        meinHsvList(home());
    }

    /**
     * A news item and then a match item with match_id 101, used by the filter and selfie tests.
     */
    private static final String NEWS_AND_MATCH = "{\"data\":["
            + "{\"id\":\"1\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T10:00:00\",\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"11\",\"teaser\":{\"title\":\"Derby won\"}}},"
            + "{\"id\":\"3\",\"type\":\"match\",\"published_at\":\"2024-05-01T08:00:00\",\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"31\",\"match_id\":101,\"teams\":["
            + Fixtures.team(1, "home", "HSV", 2, 1, false) + "," + Fixtures.team(2, "away", "Gegner", 1, 0, false) + "]}}]}";

    /**
     * Waits for the feed fragment in the home fragment's tree, then for at least two items and one
     * laid-out child, and checks that the first row is on screen before returning the list.
     */
    private RecyclerView meinHsvList(HomeFragment home) throws Exception {
        await(() -> find(home.getChildFragmentManager(), ActivityItemRecycleViewFragment.class) != null);
        RecyclerView list = find(home.getChildFragmentManager(), ActivityItemRecycleViewFragment.class).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0);
        MockApi.assertOnScreen(list.getChildAt(0));
        return list;
    }

    @Test
    public void meinHsvPageThatFailsToLoadSaysSo() throws Exception {
        api.fail("/clubs/1/activities.json");
        HomeFragment home = home();
        await(() -> find(home.getChildFragmentManager(), ActivityItemRecycleViewFragment.class) != null);
        View page = find(home.getChildFragmentManager(), ActivityItemRecycleViewFragment.class).requireView();
        // The error layout of the feed page must become shown, and then its text and refresh icon
        // must be on screen.
        await(() -> page.findViewById(R.id.messageToUserLayout).isShown());
        MockApi.assertOnScreen(page.findViewById(R.id.messageToUserTextView));
        MockApi.assertOnScreen(page.findViewById(R.id.refresh_icon));
    }

    @Test
    public void filterDialogHidesTheSwitchedOffKind() throws Exception {
        api.json("/clubs/1/activities.json", NEWS_AND_MATCH);
        HomeFragment home = home();
        RecyclerView list = meinHsvList(home);
        // The news item must lead the list first, so its removal can be seen.
        await(() -> ((ActivityItemsRecyclerAdapter) list.getAdapter()).getItems().get(0) instanceof NewsActivityItem);

        // The settings button's parent must have a width before the word's size is used for the
        // tap.
        await(() -> ((View) home.mImageViewSettings.getParent()).getWidth() > 0);
        // The button shows its word; a tap on the word reaches the button.
        TextView word = MockApi.assertWordOn(home.mImageViewSettings, "Filter");
        // The tap goes to the centre of the word, not to the button.
        MockApi.tap(word, word.getWidth() / 2, word.getHeight() / 2);
        switchOffInTheFilterDialog(home, MyHSVFilter.NEWS);

        // The switch is kept in the filter preferences.
        assertFalse(new MyHSVFilterPreferences(app).isFilterEnabled(MyHSVFilter.NEWS));
        // The list reloads without news but still holds the match.
        await(() -> ((ActivityItemsRecyclerAdapter) list.getAdapter()).getItems().stream().noneMatch(i -> i instanceof NewsActivityItem));
        assertTrue(((ActivityItemsRecyclerAdapter) list.getAdapter()).getItemCount() > 0);

        // The button's word goes with it on the pages that hide it.
        ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).setCurrentItem(1, false);
        // Lets the page change lay out before the width is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, word.getWidth());
    }

    /** Switches the kind off in the filter dialog that is opening, and confirms. */
    private static void switchOffInTheFilterDialog(HomeFragment home, MyHSVFilter kind) throws Exception {
        // The dialog is looked for among the home fragment's child fragments.
        await(() -> find(home.getChildFragmentManager(), SettingsDialog.class) != null);
        View dialog = find(home.getChildFragmentManager(), SettingsDialog.class).getView();
        ListView filters = dialog.findViewById(R.id.settings_list_view);
        // The row at the kind's ordinal is taken as that kind's switch, so the dialog's rows must
        // keep the enum's order; the wait makes sure that row exists.
        await(() -> filters.getChildCount() > kind.ordinal());
        filters.getChildAt(kind.ordinal()).findViewById(R.id.settings_switch).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
    }

    @Test
    public void filterDialogUsedScrolledDownLeavesNoRowOfTheOldFeed() throws Exception {
        // News 101 to 107, each ending in a comma so the seven can go in front of the existing
        // entries.
        String moreNews = IntStream.rangeClosed(101, 107).mapToObj(id -> "{\"id\":\"" + id + "\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T10:00:00\","
                + "\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"" + id + "\",\"teaser\":{\"title\":\"News " + id + "\"}}},").collect(Collectors.joining());
        // Together with the news and the match that gives nine entries.
        api.json("/clubs/1/activities.json", NEWS_AND_MATCH.replace("{\"data\":[", "{\"data\":[" + moreNews));
        HomeFragment home = home();
        RecyclerView list = meinHsvList(home);
        ActivityItemsRecyclerAdapter adapter = (ActivityItemsRecyclerAdapter) list.getAdapter();
        // Ten items: the nine entries plus the banner.
        await(() -> adapter.getItemCount() == 10);
        // Scrolled to the end, the first rows off screen, news is switched off in the filter dialog.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child is past position 1, so rows 0 and 1 are not laid out.
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 1);
        // Here the button itself is clicked, not its word.
        home.mImageViewSettings.performClick();
        switchOffInTheFilterDialog(home, MyHSVFilter.NEWS);
        // Removing the eight news leaves two items.
        await(() -> adapter.getItemCount() == 2 && adapter.getItems().stream().noneMatch(i -> i instanceof NewsActivityItem));
        shadowOf(Looper.getMainLooper()).idle();

        // The match and the banner are the rows; no news row stays on screen.
        assertEquals(2, list.getChildCount());
        // The two children are positions 0 and 1 in order, so no view from the scrolled-down list
        // stays attached.
        for (int row = 0; row < 2; row++) assertEquals(row, list.getChildAdapterPosition(list.getChildAt(row)));
    }

    @Test
    public void recentWinShowsTheSelfieTeaserWhichOpensTheSelfieScreen() throws Exception {
        // The schedule holds only this match, dated three hours before now.
        String won = Fixtures.match(301, 4, DateTime.now().minusHours(3).toString("yyyy-MM-dd'T'HH:mm:ssZZ"), false, 2, 1);
        api.json("/clubs/1/current_seasons/schedule.json", "{\"data\":[" + won + "]}").json("/clubs/1/activities.json", NEWS_AND_MATCH);
        HomeFragment home = home();
        RecyclerView list = meinHsvList(home);
        // Position 0 must become the selfie teaser card, ahead of the feed entries.
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView instanceof SelfieTeaserCardView);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the teaser starts SelfieActivity from the home fragment's activity.
        assertEquals(SelfieActivity.class.getName(),
                shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videosPageListsTheClubVideos() throws Exception {
        // Only the first video has a link, and the share text checks for it.
        api.json("/clubs/1/videos.json", "{\"data\":["
                + "{\"id\":\"1\",\"title\":\"Goals\",\"published_at\":\"2024-05-01T10:00:00+02:00\",\"video_links\":[{\"url\":\"https://www.youtube.com/watch?v=goals1\"}]},"
                + "{\"id\":\"2\",\"title\":\"Training\",\"published_at\":\"2024-04-30T10:00:00+02:00\"}]}");
        HomeFragment home = home();
        // 400 ms of main-looper time before the page is switched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        // Pages are indexed by the HomeCompassPage ordinal; false switches without animation.
        home.mViewPager.setCurrentItem(HomeCompassPage.VIDEOS.ordinal(), false);
        await(() -> find(home.getChildFragmentManager(), VideoFragment.class) != null);
        RecyclerView list = find(home.getChildFragmentManager(), VideoFragment.class).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        // With the YouTube app on the device a tap plays the video over the main container; the share button shares its link.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        // Installs the package in the shadow package manager, so the app sees the YouTube app as
        // present.
        shadowOf(app.getPackageManager()).installPackage(youtube);
        View row = list.getLayoutManager().findViewByPosition(0);
        MockApi.assertOnScreen(row.findViewById(R.id.videoLayout));
        MockApi.assertOnScreen(row.findViewById(R.id.itemButtonContainer));
        row.findViewById(R.id.videoLayout).performClick();
        MainActivity main = (MainActivity) home.requireActivity();
        // The player fragment must take over the main container.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container) instanceof HSVYoutubeFragment);
        row.findViewById(R.id.itemButtonContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is a chooser; the intent it wraps carries the text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=goals1"));
    }

    @Test
    public void instagramTabShowsTheSocialStream() throws Exception {
        // One Instagram post in the club's social-media stream.
        api.json("/clubs/1/streams/hsv_social_media.json", "{\"data\":[{\"id\":\"3\",\"type\":\"graph_instagram_post\","
                + "\"published_at\":\"2024-05-01T10:00:00\",\"image_url\":null,\"video_url\":null,\"comment\":\"Matchday\",\"source\":{\"id\":\"31\"}}]}");
        HomeFragment home = home();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        home.mViewPager.setCurrentItem(HomeCompassPage.INSTAGRAM.ordinal());
        // Mein HSV gets no activities here, so the one filled stream page is Instagram.
        await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ActivityItemRecycleViewFragment
                && f.getView() != null && ((ActivityItemRecycleViewFragment) f).recyclerView.getAdapter() != null
                && ((ActivityItemRecycleViewFragment) f).recyclerView.getAdapter().getItemCount() > 0));
    }

    @Test
    public void cabinTabShowsThePlayerStreamOfTheAccountsLeftOn() throws Exception {
        // The second player's account is switched off in the stream's menu.
        new CabinSocialMediaStream().getPreferences(app).disableGroup(2);
        // Template: %1$d is the item id and, with a 1 after it, the source id; %2$d is the
        // account's group id. So format(post, 4, 1) gives item 4, source 41, group 1.
        String post = "{\"id\":\"%1$d\",\"type\":\"graph_instagram_post\",\"published_at\":\"2024-05-01T10:00:00\",\"image_url\":null,"
                + "\"video_url\":null,\"comment\":\"Cabin\",\"source\":{\"id\":\"%1$d1\"},\"account\":{\"name\":\"P\",\"group_id\":%2$d}}";
        // Stream 1 lists accounts in groups 1 and 2; the player stream has post 4 in group 1 and
        // post 5 in group 2.
        api.json("/clubs/1/streams.json", "{\"data\":[{\"id\":1,\"accounts\":[{\"name\":\"P\",\"group_id\":1},{\"name\":\"Q\",\"group_id\":2}]}]}")
                .json("/clubs/1/streams/hsv_spieler_stream.json", "{\"data\":[" + String.format(post, 4, 1) + "," + String.format(post, 5, 2) + "]}");
        HomeFragment home = home();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        home.mViewPager.setCurrentItem(HomeCompassPage.CABIN.ordinal());
        await(() -> find(home.getChildFragmentManager(), SocialMediaStreamFragment.class) != null);
        RecyclerView list = find(home.getChildFragmentManager(), SocialMediaStreamFragment.class).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // More looper time, so a late item would still change the count asserted next.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(1, list.getAdapter().getItemCount());
        // Only the group-1 post is left, and the adapter item carries its source id 41, not the
        // item id 4.
        assertEquals("41", ((ActivityItemsRecyclerAdapter) list.getAdapter()).getItem(0).id);
    }

    @Test
    public void newsTabListsTheClubNews() throws Exception {
        // One news item with id 42.
        api.json("/clubs/1/news.json", "{\"data\":[{\"id\":\"42\",\"category_id\":\"1\",\"created_at\":\"2024-05-01T10:00:00\","
                + "\"teaser\":{\"title\":\"Derby won\"}}]}");
        HomeFragment home = home();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        home.mViewPager.setCurrentItem(HomeCompassPage.NEWS.ordinal(), false);
        await(() -> find(home.getChildFragmentManager(), NewsFragment.class) != null);
        RecyclerView list = find(home.getChildFragmentManager(), NewsFragment.class).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // A tap opens the article.
        await(() -> list.getLayoutManager().findViewByPosition(0) != null);
        // The first row's title must be on screen before the tap.
        MockApi.assertOnScreen(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.contentTitleText));
        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewsDetailsActivity.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsTabStartedAgainShowsItsFirstPageOnce() throws Exception {
        // A full first page, so the end of the list asks for the second.
        api.json("/clubs/1/news.json?page=2", "{\"data\":[{\"id\":\"11\",\"created_at\":\"2024-04-01T10:00:00\",\"teaser\":{\"title\":\"News 11\"}}]}")
                .json("/clubs/1/news.json", IntStream.rangeClosed(1, 10).mapToObj(id -> "{\"id\":\"" + id + "\",\"created_at\":\"2024-05-01T10:00:00\",\"teaser\":{\"title\":\"News " + id + "\"}}")
                        .collect(Collectors.joining(",", "{\"data\":[", "]}")));
        // The news path answers ten entries, and page 2, registered under its query path, answers
        // news 11.
        HomeFragment home = home();
        // The test opens this to release a held page-2 answer.
        CountDownLatch answerSecondPage = new CountDownLatch(1);
        // While set, page-2 requests are held until the latch opens or five seconds pass.
        AtomicBoolean holdSecondPage = new AtomicBoolean();
        // Set by the dispatcher whenever page 2 is asked for.
        AtomicBoolean secondPageAsked = new AtomicBoolean();
        // Wraps MockApi's dispatching to note page-2 requests and hold them if asked; every answer
        // still comes from api.dispatch. The wait runs on the server's thread, not on the main
        // looper.
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/clubs/1/news.json?page=2")) {
                    secondPageAsked.set(true);
                    if (holdSecondPage.get()) answerSecondPage.await(5, TimeUnit.SECONDS);
                }
                return api.dispatch(request);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        home.mViewPager.setCurrentItem(HomeCompassPage.NEWS.ordinal(), false);
        await(() -> find(home.getChildFragmentManager(), NewsFragment.class) != null);
        RecyclerView list = find(home.getChildFragmentManager(), NewsFragment.class).recyclerView;
        ActivityItemsRecyclerAdapter adapter = (ActivityItemsRecyclerAdapter) list.getAdapter();
        // The ten news and the banner.
        await(() -> adapter.getItemCount() == 11);

        // Scrolled to the end, the second page shows; the app leaves and comes back: the first page shows once.
        list.scrollToPosition(10);
        // Waits until page 2 has been appended.
        await(() -> adapter.getItemCount() > 11);
        // A full cycle: pause, stop, restart, start and resume.
        controller.pause().stop().restart().start().resume();
        // The first page replaces the list: ten news and the banner make 11, where a second copy
        // of the first page would give more.
        await(() -> adapter.getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // After more looper time the count is still 11.
        assertEquals(11, adapter.getItemCount());

        // The same while the second page is still loading: its late answer is not taken for the first page.
        holdSecondPage.set(true);
        // Cleared, so the wait below sees only the new page-2 request.
        secondPageAsked.set(false);
        list.scrollToPosition(10);
        await(secondPageAsked::get);
        // Restart while the page-2 answer is held, then release it.
        controller.pause().stop().restart().start().resume();
        answerSecondPage.countDown();
        // Eleven items with news 1 first: the late page-2 answer neither replaced nor joined the
        // first page.
        await(() -> adapter.getItemCount() == 11 && "1".equals(adapter.getItem(0).id));
    }
}

