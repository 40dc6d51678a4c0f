package de.rallalor.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measures in pixels, for padding pagers on large screens.
 */
public class ScreenUtils {

    /**
     * Widest content column the centering padding leaves, in dp.
     */
    private static final int CONTENT_WIDTH_DP = 600;

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * An eighth of the screen width on each side, so the neighbouring pages show at the edges.
     */
    public static int getSidePadding(Context context) {
        return getScreenSize(context).x / 8;
    }

    /**
     * A sixth of the screen width on each side of a pager.
     */
    public static int getPagerSidePadding(Context context) {
        return getScreenSize(context).x / 6;
    }

    /**
     * The padding on each side that centers a column of at most 600dp; 0 on narrower screens.
     */
    public static int getCenteringPadding(Context context) {
        int width = getScreenSize(context).x;
        return Math.max(0, (width - DeviceUtils.dpToPx(context, CONTENT_WIDTH_DP)) / 2);
    }
}
