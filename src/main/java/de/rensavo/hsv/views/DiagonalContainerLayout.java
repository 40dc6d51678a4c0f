package de.rensavo.hsv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.Util;

import timber.log.Timber;

/**
 * Layout that clips its children with a diagonal shape.
 *
 */
public class DiagonalContainerLayout extends FrameLayout
{
	/**************************************************
	 * Fields
	 **************************************************/
	private int clipMode = Constants.DEFAULT_CLIP_MODE;
	private float startOffset = Constants.DEFAULT_OFFSET;
	private float endOffset = Constants.DEFAULT_OFFSET;
	/** @see #setActivateClipping(boolean) */
	private boolean clippingActive = true;
	@NonNull
	private final Paint paint;
	@NonNull
	private final Path clipPath;
	/**
	 * Offscreen buffer that the children are drawn into while clipping is active. It only grows,
	 * so it can stay larger than the view.
	 */
	@Nullable
	private Bitmap bitmap;
	@Nullable
	private Canvas canvas;

	/**************************************************
	 * Init
	 **************************************************/
	public DiagonalContainerLayout(@NonNull final Context context, @Nullable final AttributeSet attrs)
	{
		super(context, attrs);

		readAttributes(context, attrs);

		clipPath = new Path();
		paint = new Paint();
		initPaint();
	}

	private void initPaint()
	{
		setWillNotCacheDrawing(true);
		paint.setAntiAlias(true);
	}

	/**************************************************
	 * Lifecycle
	 **************************************************/
	private void readAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet)
	{
		// Attributes are read by index into R.styleable.DiagonalContainerLayout. If reading
		// throws, fields assigned before the failure keep their new values and the rest keep the
		// defaults. The TypedArray is recycled either way.
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DiagonalContainerLayout);
		try
		{
			clipMode = typedArray.getInteger(0, Constants.DEFAULT_CLIP_MODE);
			startOffset = typedArray.getDimension(2, Constants.DEFAULT_OFFSET);
			endOffset = typedArray.getDimension(1, Constants.DEFAULT_OFFSET);
		}
		catch (Exception e)
		{
			Timber.w("Caught exception when reading attributes: " + e);
			Timber.w("Investigate! The layout may be wrong now!");
		}
		finally
		{
			typedArray.recycle();
		}
	}

	/**************************************************
	 * Internal helper
	 **************************************************/
	/**
	 * Updates the clip path.
	 */
	private void updateClipPath()
	{
		// The path is built once and cached. onSizeChanged and setActivateClipping rewind it, so
		// the next call rebuilds it.
		if (!clipPath.isEmpty())
			return;

		// Offsets are clamped to the view height so the shape stays inside the view. For example,
		// height 200 with offset 300 gives 200.
		float start = Util.clampFloat(startOffset, 0f, getHeight());
		float end = Util.clampFloat(endOffset, 0f, getHeight());
		clipPath.rewind();
		switch (clipMode)
		{
			case 1:
				// Mode 1 keeps the lower part: the left edge starts "start" above the bottom and
				// the right edge starts "end" below the top. Height 100, start 30, end 60 gives
				// (0,70), (0,100), (w,100), (w,60).
				clipPath.moveTo(0f, getHeight() - start);
				clipPath.lineTo(0f, getHeight());
				clipPath.lineTo(getWidth(), getHeight());
				clipPath.lineTo(getWidth(), end);
				clipPath.close();
				break;
			case 2:
				// Mode 2 keeps the upper part: the left edge ends "end" above the bottom and the
				// right edge ends "start" below the top.
				clipPath.moveTo(0f, 0f);
				clipPath.lineTo(0f, getHeight() - end);
				clipPath.lineTo(getWidth(), start);
				clipPath.lineTo(getWidth(), 0f);
				clipPath.close();
				break;
			// Mode 0 and any unknown value keep the whole rectangle.
			case 0:
			default:
				clipPath.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CCW);
		}
	}

	/**
	 * Ensures that our canvas buffer is at least as large as the current view.
	 */
	private void ensureBitmap()
	{
		// A new bitmap is made only when the view outgrows the old one. The paint's shader and the
		// canvas are then rebound to it, and the canvas is shifted by the padding.
		if (bitmap == null || bitmap.getWidth() < getWidth() || bitmap.getHeight() < getHeight())
		{
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}

			bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			canvas = new Canvas(bitmap);
			canvas.translate(getPaddingLeft(), getPaddingTop());
		}
	}

	/**************************************************
	 * View related
	 **************************************************/
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		if (!clippingActive)
		{
			super.dispatchDraw(canvas);
			return;
		}

		// Order matters here. Children are drawn into the buffer first, then the path is filled
		// with the paint whose shader samples that buffer, so only pixels inside the path reach
		// the screen.
		ensureBitmap();
		bitmap.eraseColor(Color.TRANSPARENT);
		// Buffer the Views to our bitmap
		super.dispatchDraw(this.canvas);

		// Clip ourselves into our bitmap onto the canvas
		updateClipPath();
		canvas.drawPath(clipPath, paint);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Check if we hit the visible region
		updateClipPath();
		// This hit test runs whether or not clipping is active. A touch that starts outside the
		// path returns false without reaching the children.
		Region region = new Region(0, 0, getWidth(), getHeight());
		region.setPath(clipPath, region);

		return (ev.getActionMasked() != MotionEvent.ACTION_DOWN || region.contains((int) ev.getX(), (int) ev.getY())) && super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		clipPath.rewind();
	}

	/**************************************************
	 * Public methods
	 **************************************************/
	/**
	 * Can be used to clip the view. When active the View and its children are drawn into a bitmap before they are drawn.
	 * This could lead to a huge memory usage by this view. De-/Activate the clipping when needed.
	 *
	 * @param active
	 * 		{@code true} to clip, {@code false} otherwise.
	 */
	@SuppressWarnings({"UnusedDeclaration"})
	public void setActivateClipping(boolean active)
	{
		if (active == clippingActive)
			return;

		clippingActive = active;
		clipPath.rewind();
		invalidate();
	}

	/**************************************************
	 * Constants
	 **************************************************/
	private static final class Constants
	{
		public static final int DEFAULT_CLIP_MODE = 0;
		public static final float DEFAULT_OFFSET = 0f;
	}
}
