/*
 * Drives the main activity against a mock backend that serves a three-entry activity feed (a news
 * item, a Facebook post and a match) and checks what a tap on each card does. feed() starts the
 * server and the activity and returns the feed list once it holds at least three items. card()
 * scrolls that list until a card of the wanted class is bound. tap() clicks a view and returns the
 * next activity the main activity started, and chosen() unwraps that intent when it is a share
 * chooser. The api and main fields are set only by feed(), so each test calls it before tap(),
 * shown() or tearDown use them.
 */
package de.rensavo.hsv.fragments.home;

import static de.rensavo.hsv.fragments.MockApi.await;
import static de.rensavo.hsv.fragments.home.HomeTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.activities.WebActivity;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.fragments.matchcenter.MatchCenterFragment;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.views.cards.FacebookCardView;
import de.rensavo.hsv.views.cards.MatchSummaryCardView;
import de.rensavo.hsv.views.cards.NewsCardView;
import de.rallalor.core.api.models.network.Match;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The actions on the cards of the "Mein HSV" feed: share and open a news, open a social post, share a match summary. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {

    /**
     * Feed JSON for the activities endpoint, newest first by published_at: news 1 with source 11
     * and a URL, a post 2 with source 21, and a match 3 whose source has match_id 101 and two
     * teams built by Fixtures.team. The tests find cards by view class, not by position.
     */
    private static final String ACTIVITIES = "{\"data\":["
            + "{\"id\":\"1\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T10:00:00\",\"image_url\":null,\"video_url\":null,"
            + "\"source\":{\"id\":\"11\",\"url\":\"https://hsv.test/news/11\",\"teaser\":{\"title\":\"Derby won\"}}},"
            + "{\"id\":\"2\",\"type\":\"facebook_post\",\"published_at\":\"2024-05-01T09:00:00\",\"image_url\":null,\"video_url\":null,"
            + "\"source\":{\"id\":\"21\",\"message\":\"Matchday\",\"link\":\"https://hsv.test/21\",\"from\":{\"id\":\"9\",\"name\":\"HSV\"}}},"
            + "{\"id\":\"3\",\"type\":\"match\",\"published_at\":\"2024-05-01T08:00:00\",\"image_url\":null,\"video_url\":null,"
            + "\"source\":{\"id\":\"31\",\"match_id\":101,\"tournament_name\":\"Bundesliga\",\"round_name\":\"1. Spieltag\",\"teams\":["
            + Fixtures.team(1, "home", "HSV", 2, 1, false) + "," + Fixtures.team(2, "away", "Gegner", 1, 0, false) + "]}}]}";

    /**
     * Set in feed(); tearDown reads api.server, so every test must have called feed().
     */
    private MockApi api;
    /**
     * The activity feed() set up; tap() reads the activities it started and shown() reads its
     * fragment manager.
     */
    private MainActivity main;

    /**
     * Shuts down the mock server that feed() started.
     */
    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Returns the first bound item view of the given class, walking adapter positions from 0. Each
     * position is scrolled to and the main looper is run for 100 ms so the list lays it out and
     * binds it. A null holder or a view of another class moves on to the next position, so for
     * FacebookCardView in the feed above, position 0 (news) is passed over and position 1 is
     * returned. If no position matches it throws an AssertionError naming the class.
     */
    private static <T extends View> T card(RecyclerView list, Class<T> type) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && type.isInstance(holder.itemView)) return type.cast(holder.itemView);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the feed");
    }

    /**
     * Clicks, runs all queued main-looper work so posted click handling completes, then pops the
     * next intent started from main, which is null if nothing was started.
     */
    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Asserts the intent is a chooser and returns the intent it wraps, the one a share target
     * would receive.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void cardActionsShareAndOpenTheirItems() throws Exception {
        // Besides returning the list, feed() sets api and main, which tap() needs.
        RecyclerView list = feed(Robolectric.buildActivity(MainActivity.class));

        NewsCardView news = card(list, NewsCardView.class);
        MockApi.assertOnScreen(news.buttonShare);
        Intent share = chosen(tap(news.buttonShare));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Subject and text are built from the news title "Derby won" and its source URL.
        assertEquals("HSV-News: Derby won", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Mehr dazu: https://hsv.test/news/11", share.getStringExtra(Intent.EXTRA_TEXT));
        // A tap on the card itself, not its share button, opens the news details screen.
        assertEquals(NewsDetailsActivity.class.getName(), tap(news).getComponent().getClassName());

        // Without the Facebook app the post opens in the app's web screen.
        FacebookCardView facebook = card(list, FacebookCardView.class);
        MockApi.assertOnScreen(facebook.contentTextView);
        MockApi.assertOnScreen(facebook.mOpenInSocialLayout);
        Intent post = tap(facebook.mOpenInSocialLayout);
        // The web URL is built from the post's source id 21; the post's link field is not used.
        assertEquals(WebActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("https://www.facebook.com/21", post.getStringExtra(HSVIntentFactory.EXTRA_URL));

        // The host has no media store: the test takes the image the summary card stores for sharing.
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // With the next insert id set to 1, the card's media-store insert gets this URI, and
        // registerOutputStream routes the bytes written there into stored.
        Uri imageUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(main.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(main.getContentResolver()).registerOutputStream(imageUri, stored);
        MatchSummaryCardView summary = card(list, MatchSummaryCardView.class);
        MockApi.assertOnScreen(summary.mainContentContainer);
        MockApi.assertOnScreen(summary.mItemButtonContainer);
        Intent image = chosen(tap(summary.mItemButtonContainer));
        // The shared stream is the inserted URI, and the non-empty buffer shows the card wrote
        // image bytes to it.
        assertEquals(imageUri, image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue("no image was stored", stored.size() > 0);
    }

    /**
     * Registers the schedule and activities responses, starts the server, then creates, starts and
     * resumes the activity. It waits until the feed fragment has a view and its adapter holds at
     * least three items, one per feed entry. find() skips fragments without a view, so the first
     * await also covers layout.
     */
    private RecyclerView feed(ActivityController<MainActivity> controller) throws Exception {
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE)
                .json("/clubs/1/activities.json", ACTIVITIES).start(RuntimeEnvironment.getApplication());
        main = controller.setup().get();
        await(() -> find(main.getSupportFragmentManager(), ActivityItemRecycleViewFragment.class) != null);
        RecyclerView list = find(main.getSupportFragmentManager(), ActivityItemRecycleViewFragment.class).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return list;
    }

    /**
     * The fragment now in the main container, or null while none has been added.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    @Test
    public void tapOnTheSummaryCardOpensItsMatchInTheMatchCenter() throws Exception {
        MatchSummaryCardView summary = card(feed(Robolectric.buildActivity(MainActivity.class)), MatchSummaryCardView.class);
        MockApi.assertOnScreen(summary);
        // The click goes to the whole card, not to one of its buttons.
        summary.performClick();
        await(() -> shown() instanceof MatchCenterFragment);
        // The match argument carries the match_id 101 from the feed entry.
        assertEquals(101, ((Match) shown().requireArguments().get("match")).id);
    }

    @Test
    public void summaryDetailsOpenTheMatchCenterOnceAfterTheAppCameBackAndTheFeedReloaded() throws Exception {
        // The controller is kept so the lifecycle can be driven after the feed has loaded.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        RecyclerView list = feed(controller);
        // Binds the summary card once before the reload, so the click below goes to a card bound a
        // second time.
        card(list, MatchSummaryCardView.class);
        // Left and back: the feed page resumes again and reloads, now led by a newer news, and its cards are bound again.
        api.json("/clubs/1/activities.json", ACTIVITIES.replace("{\"data\":[", "{\"data\":[{\"id\":\"4\",\"type\":\"news_item\",\"published_at\":\"2024-05-01T11:00:00\","
                + "\"image_url\":null,\"video_url\":null,\"source\":{\"id\":\"41\",\"teaser\":{\"title\":\"Training\"}}},"));
        // Background and foreground the activity; on resume the feed reloads with the new
        // response.
        controller.pause().stop().start().resume();
        // The reloaded JSON has four entries; the fifth item is the extra row the adapter adds,
        // the banner HomeTabTest also counts.
        await(() -> list.getAdapter().getItemCount() == 5);

        // A one-element array, so the anonymous callback can increment a counter this method can
        // read.
        int[] opened = {0};
        // Counts each MatchCenterFragment created from here on; false limits the callbacks to this
        // manager's own fragments.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                if (fragment instanceof MatchCenterFragment) opened[0]++;
            }
        }, false);
        MatchSummaryCardView summary = card(list, MatchSummaryCardView.class);
        MockApi.assertOnScreen(summary.mainContentContainer);
        summary.mainContentContainer.performClick();
        await(() -> shown() instanceof MatchCenterFragment);
        // One more second of main-looper time, so a second opening posted after the first is also
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one opening, even though the card was bound twice.
        assertEquals(1, opened[0]);
    }
}
