/*
 * An image view that sets its own height from its measured width and a stored image geometry, so
 * the image keeps that geometry's proportions. It fades in each time a bitmap is set. Call setGeom
 * before the next measure pass so the height matches the new image.
 */
package de.rensavo.hsv.views.activityStream;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import de.rallalor.core.utils.ui.ImageGeometry;

/**
 * This ImageView sets its height from its measured width so that it keeps
 * the aspect ratio of its image geometry.
 */
public class FixedAspectRatioImageView extends AppCompatImageView {

  private ImageGeometry geometry = new ImageGeometry();

  public FixedAspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the width spec's size is used; the height spec passed in is replaced below.
    float parentWidth = MeasureSpec.getSize(widthMeasureSpec);

    // Scales the geometry to the available width. For example, width 1080 with geometry 1920×1080
    // gives 1080/1920 = 0.5625, so height = 1080 × 0.5625 = 607.5, which the int cast truncates to
    // 607.
    float aspectRatioWidth = parentWidth / geometry.width;
    float aspectRatioHeight = geometry.height * aspectRatioWidth;

    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) aspectRatioHeight, MeasureSpec.EXACTLY));
  }

  public void setGeom(ImageGeometry geometry) {
    this.geometry = geometry;
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // Animates alpha from 0 to 1 over 300 ms with an accelerating curve. It runs on every call,
    // including when the same bitmap is set again.
    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
    fadeInAnimator.setDuration(300);
    fadeInAnimator.setInterpolator(new AccelerateInterpolator());
    fadeInAnimator.start();
  }
}
