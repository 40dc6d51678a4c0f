/*
 * Exposes one MyHSV filter as an on/off setting. The title comes from the filter's string resource
 * and the state lives in MyHSVFilterPreferences. Each enable or disable also sends a
 * setting_filter event on the home path to the Firebase tracker.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.enums.MyHSVFilter;

public class MyHSVFilterSettingsItem implements BooleanSettingsItem {

    private MyHSVFilter filter;

    public MyHSVFilterSettingsItem(MyHSVFilter filter) {
        this.filter = filter;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(filter.getResId());
    }

    @Override
    public Boolean isEnabled(Context context) {
        return new MyHSVFilterPreferences(context).isFilterEnabled(filter);
    }

    @Override
    public void enable(Context context) {
        // The preference is written before the event is built and sent, so the stored state has
        // already changed when tracking runs.
        new MyHSVFilterPreferences(context).enableFilter(filter);

        Bundle params = new Bundle();
        // The bundle holds one entry, the filter's pref key mapped to "enabled"; disable sends the
        // same key mapped to "disabled".
        params.putString(filter.getPrefKey(), "enabled");

        FirebaseEventTracker.getInstance(context).trackPathWithBundle(EventPath.home, EventName.setting_filter, params);
    }

    @Override
    public void disable(Context context) {
        new MyHSVFilterPreferences(context).disableFilter(filter);

        Bundle params = new Bundle();
        params.putString(filter.getPrefKey(), "disabled");

        FirebaseEventTracker.getInstance(context).trackPathWithBundle(EventPath.home, EventName.setting_filter, params);
    }

}
