package de.rensavo.hsv.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * App-wide helpers.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Starts the app anew from its launcher screen and ends the current process, so settings read
     * once per process (such as the API endpoint) take effect.
     */
    public static void restartApp(Activity activity) {
        final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finishAffinity();
        Runtime.getRuntime().exit(0);
    }
}
