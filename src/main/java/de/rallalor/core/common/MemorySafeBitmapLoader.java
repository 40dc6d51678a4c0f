/*
 * Decodes bitmaps from resources or files, catching OutOfMemoryError and retrying at a lower
 * resolution. Each retry doubles inSampleSize, going 1, 2, 4, 8, 16, so there are at most five
 * attempts. If the attempt at 16 also fails, the result is null.
 */
package de.rallalor.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

public class MemorySafeBitmapLoader {

    private static Bitmap decodeResourceWithRetry(Context context, int resId, int inSampleSize) {
        Bitmap bmp;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;

        try {
            bmp = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            // At 16 there is no further retry, and the method falls through to null.
            if (inSampleSize < 16)
                return decodeResourceWithRetry(context, resId, inSampleSize * 2);
            bmp = null;
        }

        return bmp;
    }

    private static Bitmap decodeFileWithRetry(String pathName, BitmapFactory.Options options) {
        Bitmap bmp;

        try {
            bmp = BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            if (options.inSampleSize < 16) {
                // This changes the caller's options object, so after the call the caller can read
                // the sample size that finally succeeded.
                options.inSampleSize *= 2;
                return decodeFileWithRetry(pathName, options);
            }
            bmp = null;
        }

        return bmp;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return decodeResourceWithRetry(context, resId, 1);
    }

    public static Bitmap decodeFile(@NonNull String pathName, @NonNull BitmapFactory.Options options) {
        // Overwrites any sample size the caller set, so decoding always starts at full size.
        options.inSampleSize = 1;
        return decodeFileWithRetry(pathName, options);
    }

}
