/*
 * Checks the relative time labels of TimeAgo and the whole-unit time windows and age of DateUtils.
 * It runs under Robolectric so that string resources resolve.
 */
package de.rallalor.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import de.rallalor.core.R;
import de.rallalor.core.utils.DateUtils;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAgoTest {

    /**
     * The application context lets getString resolve just_now the same way TimeAgo does.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a Calendar the given number of millis before now; a negative value lies in the
     * future.
     */
    private static Calendar ago(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis() - millis);
        return time;
    }

    @Test
    public void withinAMinuteIsJustNowOtherwiseRelative() {
        assertEquals(context.getString(R.string.just_now), TimeAgo.getTimeAgo(context, ago(30_000)));
        // A time thirty seconds in the future also gives just_now.
        assertEquals(context.getString(R.string.just_now), TimeAgo.getTimeAgo(context, ago(-30_000)));
        // The expected text is literal German, so this line needs the resources to resolve to
        // German.
        assertEquals("Vor 2 Stunden", TimeAgo.getTimeAgo(context, ago(2 * 3_600_000L)));
        // A null context yields null instead of a label.
        assertNull(TimeAgo.getTimeAgo(null, ago(0)));
    }

    @Test
    public void dateWindowsCountWholeUnits() {
        DateTime start = new DateTime(2026, 12, 17, 12, 0);

        // These are boundaries: 23h59m is inside and 24h outside; 25h59m back is inside and 26h
        // outside; 6 days 23 hours is inside and 7 days outside.
        assertTrue(DateUtils.isWithin23Hours(start, start.plusHours(23).plusMinutes(59)));
        assertFalse(DateUtils.isWithin23Hours(start, start.plusHours(24)));
        assertTrue(DateUtils.isWithinPastDay(start, start.minusHours(25).minusMinutes(59)));
        assertFalse(DateUtils.isWithinPastDay(start, start.minusHours(26)));
        assertTrue(DateUtils.isWithin6Days(start, start.plusDays(6).plusHours(23)));
        assertFalse(DateUtils.isWithin6Days(start, start.plusDays(7)));
        assertTrue(DateUtils.isWithinLast48Hours(DateTime.now().minusHours(40)));
        assertFalse(DateUtils.isWithinLast48Hours(DateTime.now().minusHours(50)));
        // One day short of thirty years counts as 29, so age counts only whole completed years.
        assertEquals(Integer.valueOf(29), DateUtils.getAgeInYears(DateTime.now().minusYears(30).plusDays(1)));
    }
}
