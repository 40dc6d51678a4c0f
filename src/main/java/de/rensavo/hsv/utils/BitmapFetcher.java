package de.rensavo.hsv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

/**
 * Loads bitmaps with Glide, blocking the calling thread: call it off the main thread.
 * Returns null when there is nothing to load or loading fails.
 */
public final class BitmapFetcher {

    private BitmapFetcher() {
    }

    @Nullable
    public static Bitmap fetchBitmap(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return Glide.with(context).load(uri).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            Timber.d(e, "Could not load %s", uri);
            return null;
        }
    }

    @Nullable
    public static Bitmap fetchBitmapFromUrl(Context context, @Nullable String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return fetchBitmap(context, Uri.parse(url));
    }
}
