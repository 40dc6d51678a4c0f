/*
 * Stores enabled flags for MyHSV filters in the private preferences file "myHSVActivity", keyed by
 * each filter's pref key.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;

import de.rensavo.hsv.common.AbstractPreferences;
import de.rensavo.hsv.models.enums.MyHSVFilter;

/**
 * MyHSV Filter Settings
 */
public class MyHSVFilterPreferences extends AbstractPreferences {

    public MyHSVFilterPreferences(Context context) {
        super(context);
    }

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    @Override
    public String getPreferencesName() {
        return "myHSVActivity";
    }

    public void disableFilter(final MyHSVFilter filter) {
        edit((editor) -> editor.putBoolean(filter.getPrefKey(), false));
    }

    public void enableFilter(final MyHSVFilter filter) {
        edit((editor) -> editor.putBoolean(filter.getPrefKey(), true));
    }

    public boolean isFilterEnabled(final MyHSVFilter filter) {
        // When nothing has been saved for the key, the filter's own isOnByDefault value decides,
        // unlike the social stream preferences, which default to true.
        return preferences.getBoolean(filter.getPrefKey(), filter.isOnByDefault());
    }
}
