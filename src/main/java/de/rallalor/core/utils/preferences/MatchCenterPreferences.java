/*
 * Keeps one integer, the next upcoming match, in a private preferences file. Reads return 0 when
 * nothing is stored, and writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package de.rallalor.core.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MatchCenterPreferences
{
	private SharedPreferences preferences;

	public MatchCenterPreferences(Context context)
	{
		preferences = context.getSharedPreferences("matchCenter", Context.MODE_PRIVATE);
	}

	public int getNextUpcomingMatch()
	{
		return preferences.getInt("nextUpcomingMatch", 0);
	}

	public void setNextUpcomingMatch(int nextUpcomingMatch)
	{
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("nextUpcomingMatch", nextUpcomingMatch);
		editor.apply();
	}
}
