/*
 * Draws a ring split at 12 o'clock into a sweep sized by a 0–100 value and the remaining arc, each
 * with its own stroke style, plus two white chevron pointers. One pointer stays at the top and the
 * other sits where the two arcs meet. setProgress stores the angle and which side is home and
 * reassigns the paint styles. Once the view has been sized, it also reruns onSizeChanged so the
 * arc bounds and pointer paths match the new angle before invalidate redraws. The textured bitmap
 * exists only between attach and detach, and a paint picks it up whenever its setup runs while the
 * bitmap is loaded.
 */
package de.rensavo.hsv.views.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CheckResult;

import com.galvimex.andhambourg.R;

import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The circular percentage display view.
 */
public class CircularPercentageView extends View {

    /**
     * homePaint always strokes the sweep arc and otherPaint the remaining arc; updatePaints
     * decides which of the two looks, textured or gray, each one gets.
     */
    private final Paint homePaint;
    private final Paint otherPaint;
    private final Paint pointerPaint;

    /**
     * Pixel sizes from dp: pointerInset pulls the ring in from the view edge so the pointers fit,
     * and pointerRadius is the leg length of each chevron.
     */
    private final int pointerInset;
    private final int pointerRadius;

    /**
     * Set by onSizeChanged; onDraw reads these, and setProgress treats a null arcBounds as not yet
     * laid out.
     */
    private RectF arcBounds;
    private Path homePointer;
    private Path otherPointer;
    /**
     * Sweep in degrees, value * 3.6, so 0–100 maps to 0–360.
     */
    private float sweepAngle;
    private boolean isHome = true;
    private Bitmap shaderBitmap;

    public CircularPercentageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularPercentageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        pointerInset = DeviceUtils.dpToPx(getContext(), 9f);
        pointerRadius = DeviceUtils.dpToPx(getContext(), 25f);

        homePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        pointerPaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 9f));
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setColor(Color.WHITE);

        // shaderBitmap is still null here, so homePaint gets its stroke but no texture until
        // onAttachedToWindow runs the setup again.
        setUpHomePaint(homePaint);
        setUpOtherPaint(otherPaint);
    }

    /**
     * Create a path for the arrow.
     *
     * @param x     The x center coordinate of the arrow.
     * @param y     The y center coordinate of the arrow.
     * @param angle The angle which the arrow should be rotated.
     * @return A path representing the arrow
     */
    @CheckResult
    private Path createPointerPath(final float x, final float y, final int angle) {
        // Both leg ends sit pointerRadius away from (x, y) at angle + 128 and angle + 218 degrees,
        // 90 apart, which gives a right-angled chevron with its tip at (x, y); the sine is negated
        // because screen y grows downwards. Example with pointerRadius 25 and angle 180: the left
        // end lands at 308 degrees, about (x + 15.4, y + 19.7), and the right end lands at 38
        // degrees, about (x + 19.7, y - 15.4).
        final PointF left = new PointF(x + (float) (pointerRadius * Math.cos(Math.toRadians(angle + 128))),
                y + ((float) (pointerRadius * Math.sin(Math.toRadians(angle + 128))) * -1));
        final PointF center = new PointF(x, y);
        final PointF right = new PointF(x + (float) (pointerRadius * Math.cos(Math.toRadians(angle + 218))),
                y + ((float) (pointerRadius * Math.sin(Math.toRadians(angle + 218))) * -1));

        final Path path = new Path();
        path.moveTo(left.x, left.y);
        path.lineTo(center.x, center.y);
        path.lineTo(right.x, right.y);
        return path;
    }

    /**
     * Set paint to correct team.
     */
    private void updatePaints() {
        // When not home the styles swap, so the sweep arc becomes the thin gray one and the
        // remaining arc gets the thick bitmap texture.
        if (isHome) {
            setUpHomePaint(homePaint);
            setUpOtherPaint(otherPaint);
        } else {
            setUpHomePaint(otherPaint);
            setUpOtherPaint(homePaint);
        }
    }

    /**
     * The paint is a parameter because updatePaints also applies this style to otherPaint; without
     * a loaded bitmap the shader is left as it was.
     */
    private void setUpHomePaint(Paint homePaint) {
        homePaint.setDither(true);
        homePaint.setStyle(Paint.Style.STROKE);
        homePaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 17));
        if (shaderBitmap != null) {
            homePaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    private void setUpOtherPaint(Paint otherPaint) {
        otherPaint.setDither(true);
        otherPaint.setStyle(Paint.Style.STROKE);
        otherPaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 11));
        // Clearing the shader matters because the same Paint may still carry the bitmap shader
        // from an earlier home setup, and a shader would hide this color.
        otherPaint.setColor(getResources().getColor(R.color.light_gray));
        otherPaint.setShader(null);
    }

    public void setProgress(int value, boolean isHome) {
        this.isHome = isHome;
        // Example: value 25 gives 90 degrees.
        sweepAngle = (value * 360 * 0.01f);

        updatePaints();
        // Before the first layout, onSizeChanged will run anyway; afterwards it is called with the
        // unchanged size only to rebuild the pointer paths for the new angle.
        if (arcBounds != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shaderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_bg);
        updatePaints();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shaders are dropped before the bitmap is recycled so no paint keeps drawing from
        // recycled pixels.
        homePaint.setShader(null);
        otherPaint.setShader(null);
        shaderBitmap.recycle();
        shaderBitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        /*
          Draw arcs
         */
        canvas.drawArc(arcBounds, -90, 360 - sweepAngle, false, otherPaint);
        // Starting at -90 (12 o'clock), the remaining arc runs clockwise for 360 - sweep, and the
        // sweep arc fills the rest, from 270 - sweep back to the top. Example sweep 90: the
        // remaining arc runs from 12 round to 9 o'clock, and the sweep arc covers the quarter from
        // 9 to 12.
        canvas.drawArc(arcBounds, 360 - sweepAngle - 90, sweepAngle, false, homePaint);

        /*
          Draw Pointer
         */
        canvas.save();
        // Turns the canvas 5 degrees counter-clockwise about the ring centre so both pointers are
        // drawn slightly tilted; restore then returns the canvas to its saved state.
        canvas.rotate(-5, arcBounds.centerX(), arcBounds.centerY());
        canvas.drawPath(homePointer, pointerPaint);
        canvas.drawPath(otherPointer, pointerPaint);
        canvas.rotate(5, arcBounds.centerX(), arcBounds.centerY());
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For the view to be round, the chosen space must be a square
        int minSize = Math.min(w, h);
        // minSize / 2 is integer division, diff ends up equal to pointerInset, and the square runs
        // from diff to (minSize / 2 - diff / 2) * 2. Example: minSize 200 and pointerInset 27 give
        // space 73, diff 27 and bounds from 27 to 174.
        double space = (minSize / 2) - pointerInset;
        int diff = (minSize / 2) - (int) space;
        arcBounds = new RectF(
                diff,
                diff,
                ((minSize / 2) - (diff / 2)) * 2,
                ((minSize / 2) - (diff / 2)) * 2);

        // The end of the sweep, at sweepAngle + 90 degrees, radius space, relative to the centre.
        // Pointer paths are built here, on a size change and again on each progress change once
        // laid out, so they show the current sweepAngle.
        Point otherPoint = new Point(
                (int) (space * Math.cos(Math.toRadians(sweepAngle + 90))),
                (int) (space * Math.sin(Math.toRadians(sweepAngle + 90))));

        // Create the paths for the pointers
        homePointer = createPointerPath(arcBounds.centerX(), arcBounds.top, 180);
        // otherPoint uses y-up coordinates, hence the negated y. At sweep 0 it lands at the top,
        // and at sweep 90 it lands at 9 o'clock, exactly where the sweep arc starts. The chevron
        // angle sweepAngle - 180 turns with that point, while homePointer stays at the top with a
        // fixed angle of 180.
        otherPointer = createPointerPath(
                arcBounds.centerX() + otherPoint.x,
                arcBounds.centerY() + otherPoint.y * -1,
                (int) (sweepAngle - 180f));
    }

}
