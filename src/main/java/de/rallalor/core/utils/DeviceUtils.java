/*
 * Provides device helpers: dp-to-pixel conversion with a cached density, a version label built
 * from package info, API-level, orientation and tablet checks, and status bar transparency chosen
 * by API level.
 */
package de.rallalor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import de.rallalor.core.R;

public class DeviceUtils {
    /**
     * A value of 0 means "not read yet". The first call of either dp method fixes the density for
     * the rest of the process.
     */
    private static float density;

    public static int dpToPx(Context context, float dp) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // For example, 16 dp at density 2.625 gives 42 px after rounding.
        return Math.round(dp * density);
    }

    public static int dpToPxFromResources(Resources res, float dp) {
        // This does pretty much the same thing as the above function -- but without the Context reference.

        if (density == 0) {
            density = res.getDisplayMetrics().density;
        }

        return Math.round(dp * density);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should always succeed, so failure is rethrown
            // unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getVersionLabel(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int appNameStringId = context.getApplicationInfo().labelRes;
            // Drops the first five digits, then leading zeros, keeping one zero if nothing else
            // remains. For example, 210340012 gives "12". A code with fewer than five digits makes
            // substring throw.
            String versionCode = Integer.toString(DeviceUtils.getVersionCode(context)).substring(5).replaceFirst("^0+(?!$)", "");

            // For example, label "App", version name 2.1 and code 210340012 give "APP 2.1 (12)".
            return context.getString(appNameStringId).toUpperCase() + " " + pInfo.versionName + " (" + versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static boolean isAtLeastJellyBean() {
        // True from API 17 (JELLY_BEAN_MR1) upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLandscape(@Nullable Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTablet(@Nullable Context context) {
        return context != null && context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean isLargeTablet(@Nullable Context context) {
        return context != null && context.getResources().getBoolean(R.bool.is_tablet_large);
    }

    public static void setTransparentStatusBar(Activity activity, View statusBarSpacingView) {
        applyTransparentStatusBar(activity, statusBarSpacingView, 0);
    }

    public static void applyTransparentStatusBar(Activity activity, View statusBarSpacingView, int statusBarHeight) {
        Window window = activity.getWindow();

        // Lollipop+ lays content out behind a transparent status bar, KitKat uses the translucent
        // flag, and older versions only resize the spacing view.
        if (DeviceUtils.isAtLeastLollipop()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (DeviceUtils.isAtLeastKitKat()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (statusBarSpacingView != null) {
            // Changes the existing layout params in place, so the view must already have them.
            statusBarSpacingView.getLayoutParams().height = statusBarHeight;
        }
    }
}
