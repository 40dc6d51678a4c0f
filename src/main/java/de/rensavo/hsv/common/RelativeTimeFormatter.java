/*
 * Turns a millisecond timestamp into a display string relative to now: differences of one minute
 * or less in either direction give the just_now string, larger ones the platform's relative span
 * text, and a null context gives null.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.text.format.DateUtils;

import com.galvimex.andhambourg.R;

public class RelativeTimeFormatter {

	// region Getter

	public static String formatRelativeTime(final Context context, final Long publishedTimestamp) {
		if (context == null) {
			return null;
		}
		final long currentTimeMillis = System.currentTimeMillis();
		if (Math.abs(currentTimeMillis - publishedTimestamp) > DateUtils.MINUTE_IN_MILLIS) {
			// The third argument is this overload's minimum resolution in milliseconds. Example: a
			// timestamp 90 seconds old passes the check above and is formatted here.
			return (String) DateUtils.getRelativeTimeSpanString(publishedTimestamp, currentTimeMillis, 191092L);
		} else {
			return context.getString(R.string.just_now);
		}
	}

	// endregion
}
