/*
 * Binds ImageActivityItemView's image view on top of the parent binding's fields. The lookup is
 * required, so the constructor throws if the layout lacks the id or the view has another type.
 * unbind works only once.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class ImageActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
  private ImageActivityItemView target;

  @UiThread
  public ImageActivityItemView_ViewBinding(ImageActivityItemView target, View source) {
    super(target, source);

    this.target = target;

    target.mContentImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mContentImageView'", FixedAspectRatioImageView.class);
  }

  @Override
  public void unbind() {
    ImageActivityItemView target = this.target;
    // The nulled target marks the binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentImageView = null;

    super.unbind();
  }
}
