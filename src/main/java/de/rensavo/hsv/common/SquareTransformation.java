/*
 * Glide transformation that draws a source bitmap into a same-sized bitmap clipped to a diamond
 * whose corners are the edge midpoints, so only the rhombus is painted. transform passes the full
 * source rectangle to createSquareBitmap, which subclasses call with their own crop rectangle. The
 * destination comes from Glide's bitmap pool when one is available.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class SquareTransformation implements Transformation<Bitmap> {

	// region Properties

	private final BitmapPool bitmapPool;

	// endregion

	// region Constructors

	public SquareTransformation(final Context context) {
		// Uses the app-wide Glide bitmap pool obtained from the context.
		this(Glide.get(context).getBitmapPool());
	}

	public SquareTransformation(final BitmapPool pool) {
		this.bitmapPool = pool;
	}

	// endregion

	// region Transformation

	@Override
	public String getId() {
		return "SquareTransformation";
	}

	@Override
	public Resource<Bitmap> transform(final Resource<Bitmap> source, final int outWidth, final int outHeight) {
		final Bitmap sourceBitmap = source.get();
		return createSquareBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
	}

	protected BitmapResource createSquareBitmap(final Bitmap sourceBitmap, final Rect cropRect) {
		final Paint paint = new Paint();
		paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);

		// Pool lookup by exact crop size and ARGB_8888; a null result means no reusable bitmap, so
		// a new one is allocated.
		Bitmap destinationBitmap = bitmapPool.get(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
		if (destinationBitmap == null) {
			destinationBitmap = Bitmap.createBitmap((int) cropRect.width(), (int) cropRect.height(), Bitmap.Config.ARGB_8888);
		}

		final Canvas canvas = new Canvas(destinationBitmap);
		// Clipping first makes the following draw fill only the diamond.
		canvas.clipPath(createSquarePath(cropRect.width(), cropRect.height()));
		// Using the same rectangle as source and destination copies the crop region at its own
		// coordinates; the rectangles from transform here and in SquareQuadratTransformation start
		// at (0,0), so the crop lands at the destination's top left.
		canvas.drawBitmap(sourceBitmap, cropRect, cropRect, paint);
		canvas.save();

		// Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
		// recycled.
		return BitmapResource.obtain(destinationBitmap, bitmapPool);
	}

	// Diamond-shaped clip path through the edge midpoints (integer halves)
	private Path createSquarePath(final int width, final int height) {
		// Example: width 5 and height 4 give corners (2,0), (5,2), (2,4) and (0,2), closing back
		// at (2,0).
		final Path path = new Path();
		path.moveTo(width / 2, 0);
		path.lineTo(width, height / 2);
		path.lineTo(width / 2, height);
		path.lineTo(0, height / 2);
		path.lineTo(width / 2, 0);
		return path;
	}

	// endregion
}
