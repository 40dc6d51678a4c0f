/*
 * Drives the home-screen widget from end to end. A MockApi serves schedule and news JSON, and
 * Robolectric's app widget shadow creates the widget, which starts WidgetUpdateService.
 * startWidget runs that service until the expected section shows and the loading bar is gone. It
 * then measures and lays out the view at 250 x 110 dp, with native graphics so that real text
 * layouts exist. The assert helpers check that views lie inside their parents, that texts are
 * neither ellipsized nor clipped, and that rows stand side by side; the four tests cover an
 * upcoming match with its update alarm, a live score, no match and a failing server.
 */
package de.rensavo.hsv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;

import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget as the launcher updates it and draws it at its size of 250dp x 110dp: live
 * or next match box, two news, the clock, the message when loading fails; the next update alarm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HsvWidgetTest {

    /**
     * Every news image and team emblem points at this localhost address rather than another host.
     */
    private static final String NO_IMAGE = "http://localhost/assets/missing-1.png";
    /**
     * Two news items: a short title and a long one that must still fit in at most two lines.
     */
    private static final String NEWS = "{\"data\":[" + news(7, "Derby won") + ","
            + news(8, "Kranich-Sieg im Nordderby: das Volksparkstadion feiert seine Mannschaft bis tief in die Nacht") + "]}";
    private final Application context = RuntimeEnvironment.getApplication();
    private MockApi api;

    /**
     * The id is sent as a JSON string, and the creation time and single image are the same for
     * every item.
     */
    private static String news(int id, String title) {
        return "{\"id\":\"" + id + "\",\"created_at\":\"2024-05-01T10:00:00\",\"teaser\":{\"title\":\"" + title
                + "\",\"images\":[{\"url\":\"" + NO_IMAGE + "\"}]}}";
    }

    /**
     * String replace patches every occurrence. It puts a division named "1. Liga" ahead of the
     * round object and makes NO_IMAGE the medium image of each emblem; both edits apply only where
     * the fixture holds those exact substrings.
     */
    private static String schedule(String match) {
        return "{\"data\":[" + match.replace("\"round\":{", "\"division\":{\"name\":\"1. Liga\"},\"round\":{")
                .replace("\"emblem\":{", "\"emblem\":{\"medium\":\"" + NO_IMAGE + "\",") + "]}";
    }

    @After
    public void tearDown() throws Exception {
        // Each test must assign api before this runs.
        api.server.shutdown();
    }

    @Test
    public void widgetShowsNextMatchAndNewsAndSchedulesUpdate() throws Exception {
        // Milliseconds are cleared because the formatted kick-off keeps only seconds, and the
        // alarm check below compares exact millis.
        DateTime kickOff = DateTime.now().plusHours(2).withMillisOfSecond(0);
        // Turning the fixture's post-event into pre-event presents the match as upcoming, which
        // the dash score and hidden live label below check.
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json",
                        schedule(Fixtures.match(301, 4, kickOff.toString("yyyy-MM-dd'T'HH:mm:ssZZ"), false, null, null).replace("post-event", "pre-event")))
                .json("/clubs/1/news", NEWS).start(context);

        View widget = startWidget(R.id.widgetMatch);
        // While a match is shown, the clock stays hidden.
        assertEquals(View.GONE, widget.findViewById(R.id.dinoClock).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.matchBoxLiveTextView).getVisibility());
        assertEquals("-", ((TextView) widget.findViewById(R.id.matchBoxFinalScoreHome)).getText().toString());
        // Formatted from the same kick-off with the German locale, e.g. "Samstag, 17.08.19 - 15:30
        // Uhr", so the check holds in any zone.
        assertEquals(kickOff.toString("EEEE, dd.MM.yy - HH:mm", Locale.GERMAN) + " Uhr",
                ((TextView) widget.findViewById(R.id.matchBoxDateTextView)).getText().toString());
        assertEquals("Derby won", ((TextView) widget.findViewById(R.id.titleNewsTop)).getText().toString());
        assertWhole(widget, R.id.matchBoxRoundDescriptionsTextView, R.id.matchBoxDateTextView, R.id.matchBoxFinalScoreHome,
                R.id.matchBoxFinalScoreAway);
        assertNewsWhole(widget);

        // Tapping the top news must start NewsDetailsActivity, which the shadow application
        // records as its next started activity.
        widget.findViewById(R.id.topNews).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertNotNull("tapping the news opened nothing", opened);
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The next update is due five minutes after kick-off: for a 14:00 kick-off the alarm fires
        // at 14:05, that is kick-off millis plus 300000.
        assertEquals(kickOff.getMillis() + 300000, alarms.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void widgetShowsLiveScoreOnOneLineBetweenTheEmblems() throws Exception {
        // A live match that kicked off 50 minutes ago, whose scores 4 and 3 are checked below.
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", schedule(Fixtures.match(201, 3,
                DateTime.now().minusMinutes(50).toString("yyyy-MM-dd'T'HH:mm:ssZZ"), true, 4, 3))).json("/clubs/1/news", NEWS).start(context);

        View widget = startWidget(R.id.widgetMatch);
        assertEquals("4", ((TextView) widget.findViewById(R.id.matchBoxFinalScoreHome)).getText().toString());
        assertEquals("3", ((TextView) widget.findViewById(R.id.matchBoxFinalScoreAway)).getText().toString());
        assertWhole(widget, R.id.matchBoxHomeTeamEmblemImageView, R.id.matchBoxFinalScoreHome, R.id.matchBoxScoreSeparator,
                R.id.matchBoxFinalScoreAway, R.id.matchBoxLiveTextView, R.id.matchBoxAwayTeamEmblemImageView,
                R.id.matchBoxRoundDescriptionsTextView, R.id.matchBoxDateTextView);
        // Each emblem must be at least 24 dp on its shorter side; at density 2.0 that is 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        for (int emblem : new int[]{R.id.matchBoxHomeTeamEmblemImageView, R.id.matchBoxAwayTeamEmblemImageView}) {
            View view = widget.findViewById(emblem);
            assertTrue("emblem of " + view.getWidth() + "x" + view.getHeight() + " px", Math.min(view.getWidth(), view.getHeight()) >= 24 * density);
        }
        // The emblems, score digits and separator must stand in one row, left to right, not
        // touching.
        assertInRow(widget, R.id.matchBoxHomeTeamEmblemImageView, R.id.matchBoxFinalScoreHome, R.id.matchBoxScoreSeparator,
                R.id.matchBoxFinalScoreAway, R.id.matchBoxAwayTeamEmblemImageView);
        assertNewsWhole(widget);
    }

    @Test
    public void widgetWithoutMatchShowsClockWithUnitsAndNews() throws Exception {
        // An empty data list means there is no match, so the clock shows in place of the match
        // box.
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", "{\"data\":[]}").json("/clubs/1/news", NEWS).start(context);

        View widget = startWidget(R.id.dinoClock);
        assertEquals(View.GONE, widget.findViewById(R.id.widgetMatch).getVisibility());
        // The clock units are labelled in German.
        assertEquals("Jahre", ((TextView) widget.findViewById(R.id.splash_screen_clock_years_title)).getText().toString());
        assertWhole(widget, R.id.splash_screen_clock_years, R.id.splash_screen_clock_years_title, R.id.splash_screen_clock_days,
                R.id.splash_screen_clock_days_title, R.id.splash_screen_clock_hours, R.id.splash_screen_clock_hours_title);
        assertInRow(widget, R.id.splash_screen_clock_years, R.id.splash_screen_clock_years_title, R.id.splash_screen_clock_days,
                R.id.splash_screen_clock_days_title, R.id.splash_screen_clock_hours, R.id.splash_screen_clock_hours_title);
        assertNewsWhole(widget);
    }

    @Test
    public void widgetSaysLoadingFailedWhenTheServerIsDown() throws Exception {
        // Server requests fail, so the widget must fall back to its retry message.
        api = new MockApi().fail("/").start(context);

        View widget = startWidget(R.id.messageToUserLayout);
        assertEquals("Laden fehlgeschlagen.\nTippen zum Wiederholen", ((TextView) widget.findViewById(R.id.widgetMessageTextView)).getText().toString());
        assertWhole(widget, R.id.widgetMessageTextView);
    }

    /** Lets the launcher start the update service and returns the widget, drawn at 250dp x 110dp, once the view shows. */
    private View startWidget(int shownId) throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creating the widget makes the provider start the update service, which the next line
        // reads off the shadow application.
        int widgetId = widgets.createWidget(HsvWidgetProvider.class, R.layout.appwidget_layout);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(WidgetUpdateService.class.getName(), started.getComponent().getClassName());
        // The service is built from the intent that was actually started, so it sees the extras
        // the provider put there.
        ServiceController<WidgetUpdateService> service = Robolectric.buildService(WidgetUpdateService.class, started).create();
        service.get().refreshIntervalSeconds = 0;
        // Flags 0 and start id 1.
        service.startCommand(0, 1);
        // Loading counts as done only once the expected section is visible and the progress bar is
        // gone.
        MockApi.await(() -> widgets.getViewFor(widgetId).findViewById(shownId).getVisibility() == View.VISIBLE
                && widgets.getViewFor(widgetId).findViewById(R.id.loadingProgressBar).getVisibility() == View.GONE);
        View widget = widgets.getViewFor(widgetId);
        // The root view must carry a background of its own.
        assertNotNull("the widget draws no background of its own", widget.getBackground());
        float density = context.getResources().getDisplayMetrics().density;
        // Exact specs in pixels: at density 2.0 the widget is measured at 500 x 220 px.
        widget.measure(View.MeasureSpec.makeMeasureSpec(Math.round(250 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(110 * density), View.MeasureSpec.EXACTLY));
        // Laying out at the measured size gives every child the positions and sizes the helpers
        // read.
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        return widget;
    }

    /** Both news rows: date and title apart, the title on at most two lines, nothing cut off. */
    private static void assertNewsWhole(View widget) {
        // The image and date of both rows must be whole; the titles are checked below, because a
        // long title may wrap.
        assertWhole(widget, R.id.newsImageViewTop, R.id.dateNewsTop, R.id.newsImageViewBottom, R.id.dateNewsBottom);
        for (int title : new int[]{R.id.titleNewsTop, R.id.titleNewsBottom}) {
            TextView view = widget.findViewById(title);
            assertOnWidget(widget, view);
            // A title may wrap, but onto two lines at most.
            assertTrue("title on " + view.getLineCount() + " lines", view.getLineCount() <= 2);
            assertFits(view);
        }
        // Each row must read image, date, title from left to right.
        assertInRow(widget, R.id.newsImageViewTop, R.id.dateNewsTop, R.id.titleNewsTop);
        assertInRow(widget, R.id.newsImageViewBottom, R.id.dateNewsBottom, R.id.titleNewsBottom);
    }

    /** Each view is on the widget with a size; each text is there, whole, not ellipsized and not cut. */
    private static void assertWhole(View widget, int... ids) {
        // Every view must lie on the widget; text views are also checked for content, ellipsis and
        // fit.
        for (int id : ids) {
            View view = widget.findViewById(id);
            assertOnWidget(widget, view);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty text fails even if it would fit.
                assertTrue("no text in " + text, text.getText().length() > 0);
                for (int line = 0; line < text.getLineCount(); line++) {
                    // An ellipsis count above zero on any line means the layout cut that line
                    // short.
                    assertEquals("cut: " + text.getText(), 0, text.getLayout().getEllipsisCount(line));
                }
                assertFits(text);
            }
        }
    }

    /** Fails unless the view and its parents are shown and it has a size and lies inside each of them. */
    private static void assertOnWidget(View widget, View view) {
        // The bounds start in the view's own coordinates and are shifted by each ancestor's offset
        // in turn. For example, a 100 px wide view at left 10 in a 100 px wide parent reaches 110
        // and fails.
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        assertFalse("no size: " + view, bounds.isEmpty());
        // The walk stops at the widget, so the root's own visibility is not checked.
        for (View child = view; child != widget; child = (View) child.getParent()) {
            assertEquals("not shown: " + child, View.VISIBLE, child.getVisibility());
            bounds.offset(child.getLeft(), child.getTop());
            View parent = (View) child.getParent();
            assertTrue(view + " at " + bounds + " cut by " + parent, bounds.left >= 0 && bounds.top >= 0
                    && bounds.right <= parent.getWidth() && bounds.bottom <= parent.getHeight());
        }
    }

    private static void assertFits(TextView text) {
        // The text's layout must fit in the view's size minus its total padding, which also counts
        // compound drawables. For example, 300 px of text in a 320 px view with 16 px padding on
        // each side fails, because only 288 px are left.
        Layout layout = text.getLayout();
        assertTrue("text cut: " + text.getText() + " needs " + layout.getWidth() + "x" + layout.getHeight() + " px in " + text.getWidth() + "x" + text.getHeight(),
                layout.getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom()
                        && layout.getWidth() <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
    }

    /** The views stand left to right on one line, apart from each other. */
    private static void assertInRow(View widget, int... ids) {
        Rect previous = null;
        for (int id : ids) {
            View view = widget.findViewById(id);
            // Bounds are mapped into the widget's coordinates, so views in different parents can
            // be compared.
            Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
            ((ViewGroup) widget).offsetDescendantRectToMyCoords(view, bounds);
            // The first view has nothing before it and only sets previous.
            if (previous != null) {
                // Strictly greater: a view whose left edge equals the previous right edge, say
                // both at 120, fails as touching.
                assertTrue(view + " at " + bounds + " not apart right of " + previous, bounds.left > previous.right);
                // The vertical ranges must overlap, so the views share one line.
                assertTrue(view + " at " + bounds + " not on the line of " + previous, bounds.top < previous.bottom && bounds.bottom > previous.top);
            }
            previous = bounds;
        }
    }
}
