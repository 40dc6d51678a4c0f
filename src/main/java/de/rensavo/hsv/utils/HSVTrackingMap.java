package de.rensavo.hsv.utils;

import android.content.Context;

import de.rensavo.hsv.common.tracking.FirebaseEventTracker;

/**
 * A utility class used to create an {@link IHSVTrackingMap} instance.
 */
public class HSVTrackingMap
{
    /**
     * Creates an {@link IHSVTrackingMap} instance using the given {@link Context}.
     * @param context a {@link Context} used to create required Tracker objects
     * @return an {@link IHSVTrackingMap} instance
     */
    public static IHSVTrackingMap getTrackingMap(Context context)
    {
        // Create tracker.
        return FirebaseEventTracker.createTracker(context, IHSVTrackingMap.class);
    }

    public static IHSVTrackingMap getInstance(Context context)
    {
        return getTrackingMap(context);
    }
}
