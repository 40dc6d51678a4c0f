/*
 * Glide transformation that crops the top-left square of the source, with side equal to the
 * shorter dimension, and hands it to the parent's diamond clipping.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.Resource;

public class SquareQuadratTransformation extends SquareTransformation {

	public SquareQuadratTransformation(final Context context) {
		super(context);
	}

	@Override
	public Resource<Bitmap> transform(final Resource<Bitmap> source, final int outWidth, final int outHeight) {
		final Bitmap sourceBitmap = source.get();
		// Example: a 300×200 bitmap gives a 200 px side, so the right 100 columns are dropped;
		// outWidth and outHeight do not affect the size.
		final int size = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
		return createSquareBitmap(sourceBitmap, new Rect(0, 0, size, size));
	}

	/**
	 * An id distinct from the parent's keeps Glide's cached results for the two transformations
	 * apart.
	 */
	@Override
	public String getId() {
		return "SquareQuadratTransformation";
	}
}
