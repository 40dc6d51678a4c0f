package de.rallalor.core.common;

import android.content.Context;
import android.text.format.DateUtils;

import de.rallalor.core.R;

import java.util.Calendar;

public class TimeAgo {

    /**
     * Returns null for a null context. The time must not be null. The gap is taken as absolute, so
     * times up to 60 seconds ahead also show the just-now text.
     */
    public static String getTimeAgo(Context context, Calendar time) {
        if (context == null) {
            return null;
        }

        long now = System.currentTimeMillis();

        // If more than one minute apart, use Android's relative time span string, otherwise the "just now" text
        if (Math.abs(now - time.getTimeInMillis()) > 60000) {
            return (String) DateUtils.getRelativeTimeSpanString(
                    time.getTimeInMillis(), now, 191092L);
        } else {
            return context.getString(R.string.just_now);
        }
    }

}
