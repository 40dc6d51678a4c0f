package de.rensavo.hsv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget as the launcher updates it: next match box, two news, next update alarm. */
@RunWith(RobolectricTestRunner.class)
public class HsvWidgetTest {

    private static final String NO_IMAGE = "http://localhost/assets/missing-1.png";
    private final Application context = RuntimeEnvironment.getApplication();
    private MockApi api;

    private static String news(int id, String title) {
        return "{\"id\":\"" + id + "\",\"created_at\":\"2024-05-01T10:00:00\",\"teaser\":{\"title\":\"" + title
                + "\",\"images\":[{\"url\":\"" + NO_IMAGE + "\"}]}}";
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void widgetShowsNextMatchAndNewsAndSchedulesUpdate() throws Exception {
        DateTime kickOff = DateTime.now().plusHours(2).withMillisOfSecond(0);
        String match = Fixtures.match(301, 4, kickOff.toString("yyyy-MM-dd'T'HH:mm:ssZZ"), false, null, null).replace("post-event", "pre-event")
                .replace("\"round\":{", "\"division\":{\"name\":\"1. Liga\"},\"round\":{")
                .replace("\"emblem\":{", "\"emblem\":{\"medium\":\"" + NO_IMAGE + "\",");
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", "{\"data\":[" + match + "]}")
                .json("/clubs/1/news", "{\"data\":[" + news(7, "Derby won") + "," + news(8, "Training") + "]}").start(context);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int widgetId = widgets.createWidget(HsvWidgetProvider.class, R.layout.appwidget_layout);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(WidgetUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(WidgetUpdateService.class, started).create().startCommand(0, 1);

        View widget = widgets.getViewFor(widgetId);
        for (int i = 0; i < 100 && widget.findViewById(R.id.widgetMatch).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            widget = widgets.getViewFor(widgetId);
        }
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widgetMatch).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.dinoClock).getVisibility());
        assertEquals("-", ((TextView) widget.findViewById(R.id.matchBoxFinalScoreHome)).getText().toString());
        assertEquals(kickOff.toString("EEEE, dd.MM.yy - HH:mm", Locale.GERMAN) + " Uhr",
                ((TextView) widget.findViewById(R.id.matchBoxDateTextView)).getText().toString());
        assertEquals("Derby won", ((TextView) widget.findViewById(R.id.titleNewsTop)).getText().toString());
        assertEquals("Training", ((TextView) widget.findViewById(R.id.titleNewsBottom)).getText().toString());

        widget.findViewById(R.id.topNews).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertNotNull("tapping the news opened nothing", opened);
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(kickOff.getMillis() + 300000, alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
