package de.rensavo.hsv.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a laid-out view into a new bitmap of the view's size.
 */
public final class ViewSnapshotter {

    private ViewSnapshotter() {
    }

    /**
     * @param transparent keeps the view's own background only; otherwise the bitmap is first filled white.
     */
    public static Bitmap snapshot(View view, boolean transparent) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        if (!transparent) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
