/*
 * Robolectric tests that drive MainActivity through a match day against a MockApi that answers
 * fixed JSON per request path: the check-in, the live screen's score box, and each live page.
 * Every test goes through the same chain: setUp starts the mock server, start saves an audience
 * for the checked-in match and builds the activity, and open then selects one page of the live
 * ViewPager. await polls conditions while idling the main looper, and find searches nested child
 * fragment managers, because the live pages are children of LiveFragment. shown and texts flatten
 * a RecyclerView into one string of its visible texts, which the tests compare with regular
 * expressions.
 */
package de.rensavo.hsv.fragments.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Match;
import de.rensavo.hsv.activities.ImageDetailsActivity;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.LiveCompassAdapter;
import de.rensavo.hsv.adapter.compass.LiveCompassAdapter.LiveCompassPage;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.fragments.RadioFragment;
import de.rensavo.hsv.fragments.matchcenter.MatchCenterFragment;
import de.rensavo.hsv.fragments.home.HomeFragment;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.models.preferences.UserPreferences.Audience;
import de.rensavo.hsv.models.fragmentArgs.FormationFragmentArguments;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.views.activityStream.ImageActivityItemView;
import de.rensavo.hsv.views.activityStream.NewsActivityItemView;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.RecordedRequest;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Match day as the app opens it when the API reports an open match day of HSV: the check-in first,
 * then the live screen with the score of the match facts and its pages (stream, polls, stats,
 * line-ups, standings, results).
 */
@RunWith(RobolectricTestRunner.class)

public class LiveFragmentTest {

    /**
     * Robolectric's application, used for preferences, resources and strings, and handed to
     * MockApi so the app's requests reach the mock server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in newsOfTheClubServersStreamShowWithTheirPicture, so tearDown stops whichever
     * server is current.
     */
    private MockApi api;

    @Before
    public void setUp() throws Exception {
        // Every test starts with a schedule that holds an open match day (match 201) and that
        // match's facts; tests add or override paths on top of this.
        api = new MockApi()
                .json("/clubs/1/current_seasons/schedule.json", Fixtures.LIVE_SCHEDULE)
                .json("/tournaments/1/seasons/7/matches/201/match_facts", Fixtures.LIVE_FACTS)
                .start(app);
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a setUp that threw before api was assigned.
        if (api != null) api.stop();
        // Resets the hook that two tests set to a TestScheduler, so later tests get the real
        // computation scheduler back.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /**
     * Gives asynchronous loads up to 200 tries of 25 ms each, about 5 s, idling the main looper
     * after each sleep so posted UI work runs.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails here instead of
        // letting the test go on.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Starts the depth-first search at the activity's top-level fragments.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The live pages are children of LiveFragment. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Goes depth-first in the manager's order: each fragment is tested before its children,
        // and the first match wins.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Child managers are read only from added fragments; a removed fragment that is still
            // listed contributes nothing.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void checkInAtTheStadiumOpensTheLiveScreen() throws Exception {
        // With no audience saved for the open match day, the app shows the check-in instead of the
        // live screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, CheckInFragment.class) != null);
        // One more idle lets the check-in finish its layout before its buttons are checked for
        // being on screen.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.checkin_stadium, R.id.checkin_on_the_go, R.id.checkin_home, R.id.checkin_abbrechen}) {
            // The fragment is looked up again for each id, so a replaced instance is never used.
            MockApi.assertOnScreen(find(activity, CheckInFragment.class).requireView().findViewById(id));
        }

        // Choosing the stadium is expected to replace the check-in with the live screen and store
        // the audience for the current match.
        find(activity, CheckInFragment.class).requireView().findViewById(R.id.checkin_stadium).performClick();
        await(() -> find(activity, LiveFragment.class) != null);

        assertNull(find(activity, CheckInFragment.class));
        assertEquals(Audience.STADIUM, UserPreferences.getInstance(app).getAudience(activity.getCurrentMatch()));
    }

    @Test
    public void matchDayFoundAfterAFailedLoadStillReachesTheApp() throws Exception {
        // The default schedule response is overridden with a failure, so the first match-day load
        // finds nothing.
        api.fail("/clubs/1/current_seasons/schedule.json");
        // The loop skips requests until the plain schedule request arrives, leaving out those with
        // tournament_ids or previous; then the failure has been served.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The match day's own request (the one without tournament filter) has failed.
        for (RecordedRequest request = api.server.takeRequest(5, TimeUnit.SECONDS); !request.getPath().contains("schedule.json")
                || request.getPath().contains("tournament_ids") || request.getPath().contains("previous");
                request = api.server.takeRequest(5, TimeUnit.SECONDS)) { }
        // Gives the failed response time to reach the activity before the looper is idled and the
        // result checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getCurrentMatch());

        // Back in the app, the match day is loaded again, and this time found.
        api.json("/clubs/1/current_seasons/schedule.json", Fixtures.LIVE_SCHEDULE);
        // Going through the background and back into the foreground triggers the new load, which
        // now gets the live schedule.
        controller.pause().stop().restart().start().resume();
        await(() -> controller.get().getCurrentMatch() != null);
    }

    @Test
    public void cancellingTheCheckInReturnsToTheAppWithoutAudience() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, CheckInFragment.class) != null);

        // Cancelling leaves the app on its normal screens, with no live screen and no audience
        // saved.
        find(activity, CheckInFragment.class).requireView().findViewById(R.id.checkin_abbrechen).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(find(activity, CheckInFragment.class));
        assertNull(find(activity, LiveFragment.class));
        // The check-in collapsed the bottom navigation's margin; closing it gives the margin back.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.fixed_height), activity.findViewById(R.id.bottomMarginView).getLayoutParams().height);
        // NOT_SELECTED means the match day will ask for the check-in again.
        assertEquals(Audience.NOT_SELECTED, UserPreferences.getInstance(app).getAudience(activity.getCurrentMatch()));
    }

    @Test
    public void liveScreenShowsTheScoreOfTheMatchFacts() throws Exception {
        // Opens the live screen directly with an audience already saved, skipping the check-in.
        LiveFragment live = find(start(Audience.ON_SCREEN), LiveFragment.class);
        TextView home = live.requireView().findViewById(R.id.matchBoxFinalScoreHome);
        // The score arrives with the match facts after the view exists, so the home score is
        // polled until it reads 2.
        await(() -> "2".contentEquals(home.getText()));

        assertEquals("1", ((TextView) live.requireView().findViewById(R.id.matchBoxFinalScoreAway)).getText().toString());
        // The half-time score appears as "( 1 : 0 )", with spaces inside the brackets.
        assertEquals("( 1 : 0 )", ((TextView) live.requireView().findViewById(R.id.matchBoxHalftimeScoreTextView)).getText().toString());
        assertEquals("Bundesliga 3. Spieltag", ((TextView) live.requireView().findViewById(R.id.matchBoxRoundDescriptionsTextView)).getText().toString());
        // Bundesliga: stream, results, standings, both line-ups, stats and polls.
        assertEquals(7, ((ViewPager) live.requireView().findViewById(R.id.liveViewPager)).getAdapter().getCount());
        // Box with the score, audience spinner, radio shortcut, tabs and page all on screen.
        for (int id : new int[] {R.id.matchBoxFinalScoreHome, R.id.matchBoxFinalScoreAway, R.id.matchBoxHomeTeamEmblemImageView, R.id.spinnerAudience,
                R.id.netRadioShortCut, R.id.liveTabStrip, R.id.liveViewPager}) {
            MockApi.assertOnScreen(live.requireView().findViewById(id));
        }

        // The net-radio shortcut opens the radio.
        live.requireView().findViewById(R.id.netRadioShortCut).performClick();
        // The activity field is set by start, which this test calls through find(start(...)).
        await(() -> find(activity, RadioFragment.class) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensAfterTheLiveScreenShowNoBlackAreas() throws Exception {
        // The match center needs the club's tournaments and the season, which the default mock
        // does not serve.
        api.json("/clubs/1/current_seasons.json", Fixtures.TOURNAMENTS).json("/tournaments/1/seasons/", Fixtures.SEASON);
        start(Audience.ON_SCREEN);
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation_bar_item_container);
        // Leaving the live screen destroys it, and its onDestroy turns the window black.
        tabs.getChildAt(MenuBottomItem.HOME.getIndex()).performClick();
        // The live screen must be gone as well, so its onDestroy has run before the pixels are
        // checked.
        await(() -> find(activity, HomeFragment.class) != null && find(activity, LiveFragment.class) == null);
        assertNoBlackArea();
        // The match center is opened from the overlay menu and is checked only once its pager is
        // shown.
        activity.openOverlayMenuItem(OverlayMenuItem.MATCH_CENTER);
        await(() -> find(activity, MatchCenterFragment.class) != null
                && find(activity, MatchCenterFragment.class).requireView().findViewById(R.id.match_center_view_pager).isShown());
        assertNoBlackArea();
        // Returning to the live tab recreates the live screen; the check is repeated there.
        tabs.getChildAt(MenuBottomItem.LIVE.getIndex()).performClick();
        await(() -> find(activity, LiveFragment.class) != null);
        assertNoBlackArea();
    }

    /** At most a tenth of the screens' area is black: the window's black never shows through. */
    private void assertNoBlackArea() throws InterruptedException {
        // Pending layout and drawing run first, so the bitmap shows the current screen.
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(R.id.main_activity_fragment_container);
        // The bitmap has exactly the fragment container's size; areas outside it, such as the
        // bottom navigation, are not checked.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // Moves the canvas so the container's top-left corner in the window lands at (0, 0) when
        // the whole decor view is drawn.
        canvas.translate(-at[0], -at[1]);
        activity.getWindow().getDecorView().draw(canvas);
        int black = 0;
        // Every fourth pixel in each direction is sampled, a sixteenth of the area.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                // Only fully opaque pure black counts; dark colours that are not exactly black do
                // not.
                if (bitmap.getPixel(x, y) == Color.BLACK) black++;
            }
        }
        // Rounded-up sample counts per axis: for a container 480 by 801, 120 columns times 201
        // rows gives 24120 samples.
        int samples = ((bitmap.getWidth() + 3) / 4) * ((bitmap.getHeight() + 3) / 4);
        // Passes while black samples are under a tenth: with 24120 samples, 2411 black pass and
        // 2412 fail.
        assertTrue(black + " of " + samples + " black", black * 10 < samples);
    }

    @Test
    public void emptyActivityStreamShowsTheEmptyText() throws Exception {
        // An empty data array is the stream's empty case; the view then turns the empty text
        // visible.
        api.json("/clubs/1/matches/201/matchday/activities", "{\"data\":[]}");
        TextView empty = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.emptyRecyclerViewText);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.md_activity_stream_empty), empty.getText().toString());
    }

    @Test
    public void activityStreamShowsTheItemsOfTheMatchNewestFirst() throws Exception {
        // Five items out of time order: lineup 15:00, kick-off comment 15:31, goal 15:52, comment
        // 15:58, card 16:01.
        api.json("/clubs/1/matches/201/matchday/activities", q("{'data':[" + String.join(",", item(1, "comment", "15:31", "'comment':'Anpfiff im Volkspark','source':null"),
                item(2, "goal_event", "15:52", "'source':{'type':'regular','minutes_elapsed':22,'club_id':1,'home_club_id':1,'final_score':1,"
                        + "'opponent_final_score':0,'player_firstname':'Emil','player_lastname':'Vogt'}"),
                item(3, "card_event", "16:01", "'comment':'Gelb für Peters','source':{'type':'yellow-card','minutes_elapsed':31,'club_id':2}"),
                item(4, "lineup_complete_event", "15:00", "'source':{'teams':[" + lineUp(1, "Vogt", "Busch") + "," + lineUp(2, "Peters", "Lund") + "]}"),
                item(5, "comment", "15:58", "'comment':'Ecke','source':null")) + "]}"));
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        // The adapter counts five rows, one of which is the ad card; the 15:58 comment does not
        // appear in the expected text.
        await(() -> list.getAdapter().getItemCount() == 5);

        // Newest first; the second row is always the ad card, in place of the second-newest item.
        String shown = shown(list, true);
        // Expected row order: card 16:01, ad, goal 15:52, comment 15:31, lineup 15:00. The goal
        // row builds its text from minutes and score.
        assertTrue(shown, shown.matches("CardEventActivityItemView: 31' Gelb für Peters .*\\| AdBannerMatchDayItemView: .*"
                + "\\| GoalEventActivityItemView: 22' 1:0 Tor für den HSV durch Emil Vogt .*\\| CommentActivityItemView: Anpfiff im Volkspark .*"
                + "\\| LineupCompleteActivityItemView: 9 Vogt 9 Peters .*"));
    }

    @Test
    public void lineUpCardShowsTheStartersAlsoWhenTheBenchIsListedFirst() throws Exception {
        // Within each team the regex swaps the first two player objects, so the bench player (20)
        // is listed before the starter; player objects hold no nested braces.
        String teams = (lineUp(1, "Vogt", "Busch") + "," + lineUp(2, "Peters", "Lund")).replaceAll("(\"players\":\\[)(\\{[^}]*}),(\\{[^}]*})", "$1$3,$2");
        api.json("/clubs/1/matches/201/matchday/activities", q("{'data':[" + item(4, "lineup_complete_event", "15:00", "'source':{'teams':[" + teams + "]}") + "]}"));
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);

        // The card must still name the starters (number 9) of both teams, so the starter is chosen
        // by status, not by position in the list.
        assertTrue(shown(list, true), shown(list, true).matches("LineupCompleteActivityItemView: 9 Vogt 9 Peters .*"));
    }

    @Test
    public void anImageOfTheStreamOpensInTheZoomScreenAndIsSharedAsImage() throws Exception {
        api.images(40, 30);
        // Emblem URLs point to the mock server. The key changes from small to medium, and the
        // replaced schedule and facts override the defaults.
        String emblems = "\"medium\":\"" + api.server.url("/");
        api.json("/clubs/1/current_seasons/schedule.json", Fixtures.LIVE_SCHEDULE.replace("\"small\":\"http://localhost/", emblems))
                .json("/tournaments/1/seasons/7/matches/201/match_facts", Fixtures.LIVE_FACTS.replace("\"small\":\"http://localhost/", emblems))
                .json("/clubs/1/matches/201/matchday/activities", q("{'data':[" + item(1, "image", "16:00", "'comment':'Die Kurve','image_url':'" + api.server.url("/kurve.png")
                        + "','image_width':40,'image_height':30,'source':null") + "," + item(2, "comment", "15:31", "'comment':'Anpfiff','source':null") + "]}"));
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        // The row at position 0 must also be laid out, because its views are clicked next.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getLayoutManager().findViewByPosition(0) != null);
        ImageActivityItemView row = (ImageActivityItemView) list.getLayoutManager().findViewByPosition(0);

        row.findViewById(R.id.imageView).performClick();
        // Tapping the picture starts ImageDetailsActivity with the image URL as an extra.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(api.server.url("/kurve.png").toString(), zoom.getStringExtra(HSVIntentFactory.EXTRA_IMAGE_URL));

        // The host has no media store: the test takes the image the share stores.
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // With the next insert id set to 1, the share's insert into the media store yields this
        // URI.
        Uri imageUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(1);
        // Bytes the share writes to that URI go into stored, which proves an image was saved.
        shadowOf(activity.getContentResolver()).registerOutputStream(imageUri, stored);
        row.findViewById(R.id.itemShareContainer).performClick();
        Intent[] chooser = new Intent[1];
        // The single-element array lets the lambda keep the first intent it finds; once it is set,
        // later polls do not take another started activity.
        await(() -> chooser[0] != null || (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getType(), share.getType().startsWith("image/"));
        // The share carries the stored image's content URI, not the remote URL.
        assertEquals(imageUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue("no image was stored", stored.size() > 0);
    }

    @Test
    public void newsOfTheClubServersStreamShowWithTheirPicture() throws Exception {
        // The replacement club server with its own data: match 1009 runs, its stream holds a news item as the server sends it.
        api.stop();
        // Replaces the default server with one that serves its own schedule and stream.
        api = new MockApi().startClubServer(app);
        // Set before open, so start saves the audience for match 1009 instead of 201.
        checkedInMatch = 1009;
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        // The news row's title and text are matched as they appear in the row, each followed by a
        // space.
        await(() -> shown(list, true).contains("NewsActivityItemView: Rensavo empfängt Nordhafen Das Nordderby steigt heute in der Hafenpark-Arena. "));
        View news = null;
        // Keeps the last news row among the children currently laid out.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i) instanceof NewsActivityItemView) news = list.getChildAt(i);
        ImageView picture = news.findViewById(R.id.contentImage);
        // The picture loads asynchronously after the row is bound; the check waits for a drawable,
        // then for the view being on screen.
        await(() -> picture.getDrawable() != null);
        MockApi.assertOnScreen(picture);
    }

    /** The stream polls its latest page every 30 s on the computation scheduler; this clock drives it. */
    private final TestScheduler clock = new TestScheduler();

    @Test
    public void afterAPollTheNextPageOfTheStreamStartsBelowTheOldestLoadedItem() throws Exception {
        // Hands the stream's polling the TestScheduler clock, so polls run only when the test
        // triggers them.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        String activities = "/clubs/1/matches/201/matchday/activities";
        // page(59) holds items 59 to 50 (16:59 to 16:50); the page fetched with until holds 49 to
        // 40 (16:49 to 16:40).
        api.json(activities + "?until=", page(49)).json(activities, page(59));
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        // triggerActions runs work already due on the clock, such as a first load started on it,
        // without moving time forward.
        await(() -> { clock.triggerActions(); return list.getAdapter().getItemCount() == 10; });
        // Scrolling far past the end loads the next page; 10 plus 10 gives 20 rows.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 20);

        // Back at the top, a poll brings a new item; the next page then starts below page 2's oldest item (16:40).
        api.json(activities + "?until=", page(39)).json(activities, page(60));
        // The next until page (39 to 30) and a latest page with item 60 (17:00) are registered
        // before the test scrolls back to the top.
        list.scrollBy(0, -100000);
        // Moving the clock 30 s fires one poll, which adds only item 60: 21 rows.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        await(() -> list.getAdapter().getItemCount() == 21);
        list.scrollBy(0, 100000);
        // Drains every request recorded so far, one second of waiting each, and keeps the until
        // value of the last paged request.
        String until = null;
        for (RecordedRequest request; (request = api.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(activities + "?until=")) until = request.getRequestUrl().queryParameter("until");
        }
        // The until value, shown at +02:00, must be the oldest loaded item 40 (16:40), not a
        // position shifted by the new item.
        assertEquals("16:40", DateTime.parse(until).toDateTime(DateTimeZone.forOffsetHours(2)).toString("HH:mm"));
        // Page 39 to 30 adds ten more rows: 21 plus 10 is 31.
        await(() -> list.getAdapter().getItemCount() == 31);
    }

    @Test
    public void theHiddenTapToRefreshHintIsNotClickableOnceTheStreamIsScrolled() throws Exception {
        api.json("/clubs/1/matches/201/matchday/activities", page(59));
        View stream = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView();
        RecyclerView list = stream.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        // A 200 px scroll is enough to fade the hint out fully.
        list.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = stream.findViewById(R.id.tapToRefreshTextView);
        // Alpha exactly 0 is required: the hint is fully faded.
        assertEquals(0f, hint.getAlpha(), 0f);
        assertFalse("the invisible hint is clickable", hint.isClickable());
    }

    /**
     * Reloads of the stream must not wait for the next 30 s poll tick.
     */
    @Test
    public void theStreamLoadsAgainAtOnceWhenItsPageIsSelectedAgain() throws Exception {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        String activities = "/clubs/1/matches/201/matchday/activities";
        api.json(activities, page(59));
        RecyclerView list = open(LiveCompassPage.ACTIVITY_STREAM, ActivityStreamFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> { clock.triggerActions(); return list.getAdapter().getItemCount() == 10; });
        // The clock is triggered only while waiting, so the reload comes from reselecting the
        // page, not from a poll interval.
        ViewPager pager = find(activity, LiveFragment.class).requireView().findViewById(R.id.liveViewPager);

        // The new latest page adds item 60 to the ten loaded items, giving 11.
        api.json(activities, page(60));
        // Switching away to page 1 and back to page 0 (the stream) without animation selects the
        // stream again.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        await(() -> { clock.triggerActions(); return list.getAdapter().getItemCount() == 11; });
    }

    /**
     * The first %d is the total votes, the second Peters's votes; Vogt always has 2. With (3, 1)
     * Vogt has 67 % and Peters 33 %; with (4, 2) each has 50 %.
     */
    private static final String POLL = q("{'id':'301','question':'Spieler des Spiels?','status':'running','votes_count':%d,'starts_at':'2020-08-15T15:30:00+02:00',"
            + "'ends_at':'2099-01-01T00:00:00+01:00','choices':[{'id':1,'text':'Vogt','votes_count':2},{'id':2,'text':'Peters','votes_count':%d}]}");

    @Test
    public void aVoteIsSentSignedShowsTheResultAndIsRemembered() throws Exception {
        // The list shows 3 votes; the vote's response shows 4, with the second choice raised to 2.
        api.json("/clubs/1/matches/201/polls/questions", "{\"data\":[" + String.format(POLL, 3, 1) + "]}")
                .json("/clubs/1/polls/questions/301/votes", "{\"data\":" + String.format(POLL, 4, 2) + "}");
        RecyclerView list = open(LiveCompassPage.POLLS, PollsFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> shown(list, false).contains("Spieler des Spiels? Vogt Peters "));

        ((RecyclerView) list.getChildAt(0).findViewById(R.id.choicesList)).getChildAt(1).performClick();
        // Skips GET requests until the vote's POST arrives.
        RecordedRequest vote = api.server.takeRequest(5, TimeUnit.SECONDS);
        while (!vote.getMethod().equals("POST")) vote = api.server.takeRequest(5, TimeUnit.SECONDS);
        // The vote goes to the question's votes path with the auth token as a query parameter.
        assertEquals("/clubs/1/polls/questions/301/votes?auth_token=test-token", vote.getPath());
        JsonObject body = JsonParser.parseString(vote.getBody().readUtf8()).getAsJsonObject();
        // The uuid is created by the client, so it is read from the body and fed into the expected
        // signature.
        String uuid = body.getAsJsonObject("vote").get("uuid").getAsString();
        // The second choice row was tapped, and its id is 2.
        assertEquals(2, body.getAsJsonObject("vote").get("choice_id").getAsInt());
        // HMAC-SHA256 keyed with the question id over the vote's form followed by the id.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("301".getBytes(), "HmacSHA256"));
        // Base64 of HMAC-SHA256 with key "301" over "vote[choice_id]=2&vote[uuid]=<uuid>301"; the
        // form must match in order and spelling.
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(("vote[choice_id]=2&vote[uuid]=" + uuid + "301").getBytes())), body.get("hmac").getAsString());
        // After voting, the result from the vote response replaces the choices: 2 of 4 each.
        await(() -> shown(list, false).contains("Vogt  50 % Peters  50 % "));

        // Loaded again, the poll shows the server's counts without a vote.
        RecyclerView again = open(LiveCompassPage.POLLS, PollsFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> shown(again, false).contains("Vogt  67 % Peters  33 % "));
    }

    @Test
    public void liveStatsShowHomeAndAwaySideBySide() throws Exception {
        // The two %d are possession and shots; the trailing braces close stats and the team
        // object.
        String stats = "'stats':{'general':{'possession':%d},'offensive':{'shots':%d},'foul':{}}}";
        // The away team is listed first, so the page must order by alignment, not by list order.
        api.json("/tournaments/1/seasons/7/matches/201/team_stats", q("{'data':{'teams':[{'alignment':'away'," + String.format(stats, 44, 3)
                + ",{'alignment':'home'," + String.format(stats, 56, 9) + "]}}"));
        RecyclerView list = open(LiveCompassPage.LIVE_STATS, LiveStatsFragment.class).requireView().findViewById(R.id.simple_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        // Each stat row shows home before away: possession 56 44, shots 9 3.
        assertTrue(shown(list, false), shown(list, false).matches(app.getString(R.string.md_statistics_possession_title) + " 56 44 .*\\| "
                + app.getString(R.string.md_statistics_shots_title) + " 9 3 .*"));
    }

    @Test
    public void lineUpsShowTheStartersAndTheBenchOfHsvAndOfTheOpponent() throws Exception {
        // Replaces everything from "teams" up to the last ] in the facts with an empty
        // substitutions list and the two line-ups.
        api.json("/tournaments/1/seasons/7/matches/201/match_facts", Fixtures.LIVE_FACTS.replaceAll("\"teams\":.*]",
                "\"substitutions\":[],\"teams\":[" + lineUp(1, "Vogt", "Busch") + "," + lineUp(2, "Peters", "Lund") + "]"));
        open(LiveCompassPage.LINE_UP_APP_TEAM, FormationFragment.class);
        ViewPager pager = find(activity, LiveFragment.class).requireView().findViewById(R.id.liveViewPager);
        // Both line-up pages are children of LiveFragment; each is checked in turn.
        for (Fragment page : find(activity, LiveFragment.class).getChildFragmentManager().getFragments()) {
            if (!(page instanceof FormationFragment)) continue;
            // Club id 1 marks the own team's page; any other id is the opponent.
            boolean own = FormationFragmentArguments.fromFragment((FormationFragment) page).team.club.id == 1;
            // Each line-up as its tab shows it.
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // Selects the tab of this page's kind, so the page lays out its list before it is
                // read.
                if (((LiveCompassAdapter) pager.getAdapter()).getPage(i) == (own ? LiveCompassPage.LINE_UP_APP_TEAM : LiveCompassPage.LINE_UP_OPPONENT)) {
                    pager.setCurrentItem(i, false);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = page.requireView().findViewById(R.id.simple_recyclerview);
            // Three rows: the starter, a row in between and the bench player.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            // The starter row shows only the last name; the bench row shows uniform number 20 and
            // the name.
            assertTrue(shown(list, false), shown(list, false).matches(own ? "Vogt \\| .*\\| 20 Busch " : "Peters \\| .*\\| 20 Lund "));
        }
    }

    @Test
    public void standingsShowTheTableInRankOrder() throws Exception {
        // The %d are rank and standing points; the row fields are spliced in after each team's id.
        String row = "'matches_played':3,'group':{'name':''},'ranks':{'all':{'rank':%d}},'outcomes':{'all':{'standing_points':%d}},";
        // The opponent gets rank 1 and 9 points, club 1 rank 2 and 6 points; each replace needs
        // the fixture to contain "id":1, or "id":2, as written.
        api.json("/tournaments/1/seasons/7/standing", q("{'data':{'tournament_id':1,'teams':[" + Fixtures.team(2, "away", "Gegner", null, null, false)
                .replace("\"id\":2,", "'id':2," + String.format(row, 1, 9)) + "," + Fixtures.team(1, "home", "HSV", null, null, false)
                .replace("\"id\":1,", "'id':1," + String.format(row, 2, 6)) + "]}}"));
        RecyclerView list = open(LiveCompassPage.STANDINGS, StandingsFragment.class).requireView().findViewById(R.id.simple_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Rows show rank, name, "Sp" with matches played, and "P" with points.
        assertTrue(shown(list, false), shown(list, false).matches("1 Gegner Sp 3 .*P 9 .*\\| 2 HSV Sp 3 .*P 6 .*"));
    }

    @Test
    public void resultsShowTheMatchesOfTheRoundEarliestFirst() throws Exception {
        // Match 202 kicks off at 18:30 and the live match is the other match of round 3; "HSV" is
        // renamed so the two rows differ.
        api.json("/tournaments/1/seasons/7/schedule.json", q("{'data':{'id':7,'tournament_id':1,'divisions':[{'rounds':[{'id':3,'matches':["
                + Fixtures.match(202, 3, "2020-08-15T18:30:00+02:00", false, 0, 0).replace("HSV", "Kiel") + "," + Fixtures.LIVE_MATCH + "]}]}]}}"));
        RecyclerView list = open(LiveCompassPage.RESULTS, MatchDayFragment.class).requireView().findViewById(R.id.simple_recyclerview);
        // Three rows: the round header and two matches.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The live match shows LIVE with its score 2 : 1 before the later match with 0 : 0.
        assertTrue(shown(list, false), shown(list, false).matches("3. Spieltag \\| LIVE 2 : 1 .*HSV Gegner \\| .*0 : 0 .*Kiel Gegner "));
    }

    /** JSON written with ' for ". */
    private static String q(String json) {
        // Every single quote becomes a double quote, so texts passed through here cannot contain
        // apostrophes.
        return json.replace('\'', '"');
    }

    /** An activity item of match 201 published at the given time. */
    private static String item(int id, String type, String time, String rest) {
        // Ids are strings, and each time is on the same day at +02:00; rest must supply the
        // remaining fields without a trailing comma.
        return "{'id':'" + id + "','type':'" + type + "','published_at':'2020-08-15T" + time + ":00+02:00'," + rest + "}";
    }

    /** Ten comments of match 201, one a minute, the newest the given number of minutes after 16:00. */
    private static String page(int newest) {
        // For page(49) the items run from id 49 at 16:49 down to id 40 at 16:40.
        StringBuilder items = new StringBuilder();
        for (int m = newest; m > newest - 10; m--) {
            // Hours come from m / 60 and minutes from m % 60: m = 60 gives 17:00, m = 59 gives
            // 16:59.
            items.append(m == newest ? "" : ",").append(item(m, "comment", String.format("%d:%02d", 16 + m / 60, m % 60), "'comment':'Kommentar " + m + "','source':null"));
        }
        return q("{'data':[" + items + "]}");
    }

    /** HSV (club 1) or the opponent with the line-up complete: one starter, one on the bench. */
    private static String lineUp(int club, String starter, String bench) {
        // Player ids are club and digit joined as text: 11 and 12 for club 1, 21 and 22 for club
        // 2. The starter wears 9, the bench player 20.
        return Fixtures.team(club, club == 1 ? "home" : "away", club == 1 ? "HSV" : "Gegner", 3 - club, 2 - club, club == 1).replace("\"lineup_complete\":false",
                q("'lineup_complete':true,'formation':442,'players':[{'id':" + club + "1,'lastname':'" + starter + "','uniform_number':9,'status':'starter',"
                        + "'formation_position':1},{'id':" + club + "2,'lastname':'" + bench + "','uniform_number':20,'status':'substitute'}]"));
    }

    /** The shown texts of all rows, each scrolled into view in turn, "| " between rows, optionally after the row's class. */
    private static String shown(RecyclerView list, boolean kinds) {
        // Rows are separated by "| ", and each text is followed by a space.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling each position into view makes the row exist even when the list is longer
            // than the screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // Each row must be on screen when it is read.
            MockApi.assertOnScreen(row);
            texts(row, shown.append(i == 0 ? "" : "| ").append(kinds ? row.getClass().getSimpleName() + ": " : ""));
        }
        return shown.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Only shown TextViews count, and the posted-at text is left out, so the compared string
        // does not depend on publication times.
        if (view instanceof TextView && view.isShown() && view.getId() != R.id.postedAtTextView) out.append(((TextView) view).getText()).append(' ');
        // Recurses into groups in child order, so texts appear in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private MainActivity activity;
    /**
     * JUnit makes a new instance for each test, so this returns to 201 unless a test changes it
     * before start.
     */
    private int checkedInMatch = 201;

    /** Starts the app checked in to match 201 (or the match set) as the given audience, on the live screen. */
    private MainActivity start(Audience audience) throws Exception {
        // A Match with only its id set is enough to save the audience for the checked-in match.
        Match checkedIn = new Match();
        checkedIn.id = checkedInMatch;
        UserPreferences.getInstance(app).saveAudience(audience, checkedIn);
        // With the audience saved, the app goes to the live screen instead of the check-in; start
        // waits for it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(activity, LiveFragment.class) != null);
        return activity;
    }

    /** Starts the app checked in at the stadium and opens the live page of the given kind. */
    private <T extends Fragment> T open(LiveCompassPage page, Class<T> type) throws Exception {
        // Every page opens for a stadium audience.
        ViewPager pager = find(start(Audience.STADIUM), LiveFragment.class).requireView().findViewById(R.id.liveViewPager);
        // The adapter is set once the match facts are loaded.
        await(() -> pager.getAdapter() != null);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The loop does not stop at a match, so the last index of that kind is selected.
            if (((LiveCompassAdapter) pager.getAdapter()).getPage(i) == page) pager.setCurrentItem(i, false);
        }
        // The page must have a view, so the caller can look up views in it right away.
        await(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }
}
