/*
 * Crops each bitmap passed to setImageBitmap to a centred square and draws it as an anti-aliased
 * circle; drawables set directly are shown unchanged.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundBitmapImageView extends AppCompatImageView {

    public RoundBitmapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        // Null or empty bitmaps are ignored, and the current image stays.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }

        // For example, a 300×200 bitmap gives size 200, x 50 and y 0, which keeps the middle
        // 200×200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        Bitmap squaredBitmap = bitmap;

        // One offset is always 0, so x equals y only when width and height differ by less than 2
        // px; then the bitmap is used uncropped, and a 201×200 input keeps its extra column.
        if (x != y) {
            squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);
            if (squaredBitmap != bitmap) {
                bitmap.recycle();
            }
        }

        Bitmap circularBitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(circularBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The radius is half the side, which centres the circle in the new bitmap.
        float r = size / 2.0f;
        canvas.drawCircle(r, r, r, paint);

        // When no crop was made, the square source is the caller's own bitmap, so the bitmap
        // passed in is recycled on every path that draws and must not be reused.
        squaredBitmap.recycle();

        super.setImageBitmap(circularBitmap);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
