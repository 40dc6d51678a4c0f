/*
 * Connects ImageDetailsActivity's annotated fields and click handlers to views in a layout, and
 * undoes that in unbind. The constructor looks up each view by id and fails with an error naming
 * the field or method if a view is absent or of the wrong type. unbind clears the fields and
 * listeners and may run only once.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.galvimex.andhambourg.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listeners set in the constructor.
   */
  private View closeButton;
  private View shareButton;

  @UiThread
  public ImageDetailsActivity_ViewBinding(final ImageDetailsActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_image_details, "field 'imageView'", PhotoView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView_image_details, "field 'titleView'", TextView.class);
    target.mMarginView = Utils.findRequiredView(source, R.id.marginView, "field 'mMarginView'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_fertig, "method 'close'");
    closeButton = view;
    // The debouncing listener drops a click that follows another too quickly, so close or share
    // does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_share, "method 'share'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.mMarginView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
