package de.rallalor.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import rx.functions.Func1;

import timber.log.Timber;

/**
 * An rxJava func that uses Glide to load an url string into a {@link Bitmap} with the requested
 * width and height. Returns null for missing assets or when loading fails.
 */
public class BitmapGetterFromUrlString implements Func1<Pair<String, Integer>, Bitmap> {
    private final Context context;

    public BitmapGetterFromUrlString(Context context) {
        this.context = context;
    }

    /**
     * URLs containing the missing-asset marker return null without a request. The first element
     * must be non-null.
     */
    @Override
    @Nullable
    public Bitmap call(Pair<String, Integer> imageUrl) {
        if (imageUrl.first.contains("assets/missing-")) {
            return null;
        }

        try {
            // A null size throws on unboxing. The value is used for both width and height.
            int size = imageUrl.second;

            BitmapTypeRequest<String> request = Glide
                    .with(context)
                    .load(imageUrl.first)
                    .asBitmap();

            request.skipMemoryCache(true);

            // Blocks until the bitmap is loaded, so call this off the main thread.
            return request
                    .into(size, size)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            Timber.d(e);
            return null;
        }
    }
}
