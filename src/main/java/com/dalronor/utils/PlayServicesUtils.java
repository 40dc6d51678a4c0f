/*
 * Reports whether Google Play services is usable and caches the first answer for the rest of the
 * process.
 */
package com.dalronor.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtils {

    /**
     * Null until the first isAvailable call finishes. It is never cleared, so later status changes
     * go unseen.
     */
    private static Boolean cachedAvailability = null;

    private static boolean checkPlayServices(final Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isAvailable(final Context context) {
        if (cachedAvailability != null) {
            return cachedAvailability;
        } else {
            boolean returnedValue;
            try {
                // Each Class.forName throws when its class is absent, and the catch turns that
                // into false. The location class is probed only after a SUCCESS result.
                Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                returnedValue = checkPlayServices(context);
                if (returnedValue) {
                    Class.forName("com.google.android.gms.location.LocationServices");
                }
            } catch (Exception e) {
                returnedValue = false;
            }

            cachedAvailability = returnedValue;
            return returnedValue;
        }
    }
}
