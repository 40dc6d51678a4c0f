/*
 * Keeps an on/off switch for each of a fixed set of map filter keys in a private SharedPreferences
 * file. Each key is stored as a boolean under the prefix blueMapFilter_. A filter that has never
 * been set counts as enabled.
 */
package de.rensavo.hsv.fragments.anchor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BlueMapFilterManager {

    /**
     * Sets both the order of getEnabledFilters' result and which keys it can return. A key saved
     * through setFilterEnabled but absent here is never listed.
     */
    @NonNull
    private static final String[] FILTER_KEYS = {
            "sky_pub",
            "bar",
            "parking_lot",
            "hsv_event",
            "hotspot",
            "fan_store"
    };

    @NonNull
    public static List<String> getEnabledFilters(@NonNull Context context) {
        // With nothing stored, all six keys come back. After setFilterEnabled(context, "bar",
        // false), five come back, in array order.
        List<String> result = new ArrayList<>();
        for (String filter : FILTER_KEYS) {
            if (isFilterEnabled(context, filter)) {
                result.add(filter);
            }
        }
        return result;
    }

    public static boolean isFilterEnabled(@NonNull Context context, @NonNull String key) {
        SharedPreferences prefs = getPreferences(context);
        // The default of true makes every filter enabled until it has been switched off.
        return prefs.getBoolean("blueMapFilter_" + key, true);
    }

    public static void setFilterEnabled(@NonNull Context context, @NonNull String key, boolean enabled) {
        SharedPreferences prefs = getPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right afterwards already sees the new value.
        prefs.edit().putBoolean("blueMapFilter_" + key, enabled).apply();
    }

    @NonNull
    private static SharedPreferences getPreferences(@NonNull Context context) {
        return context.getSharedPreferences("BlueMapFilterPreferences", Context.MODE_PRIVATE);
    }
}
