/*
 * Keeps the user's selected matchday as an int in a private shared preferences file, reached
 * through one lazily created shared instance.
 */
package de.rensavo.hsv.utils;

import android.content.Context;

import de.rensavo.hsv.common.AbstractPreferences;

/**
 * Provides access to matchday preferences.
 */
public class MatchDayPreferences extends AbstractPreferences
{
    private static MatchDayPreferences instance;

    public static MatchDayPreferences getInstance(Context context)
    {
        // Only the first call builds the instance; later calls return it and ignore their context.
        if (instance == null)
        {
            instance = new MatchDayPreferences(context);
        }
        return instance;
    }

    protected MatchDayPreferences(Context context)
    {
        super(context);

    }

    /**
     * @return the selected matchday.
     */
    public int getSelectedMatchday()
    {
        // Returns -1 when no matchday has been stored yet.
        return preferences.getInt("matchday_game", -1);
    }

    public void setSelectedMatchday(int matchday)
    {
        // apply writes to disk in the background, so reads in this process see the new value at
        // once.
        preferences.edit().putInt("matchday_game", matchday).apply();
    }

    @Override
    public int getPreferencesMode()
    {
        return Context.MODE_PRIVATE;
    }

    @Override
    public String getPreferencesName()
    {
        return "matchday_preferences";
    }
}
