/*
 * Looks up the four card-specific child views of CardEventActivityItemView and assigns them to its
 * fields, after the superclass binding handles the shared ones. Each lookup fails if the id is
 * missing or the view has the wrong type. unbind nulls these fields, then lets the superclass
 * clear its own, and can run only once.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.activityStream.AbstractActivityItemView_ViewBinding;

public class CardEventActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
  private CardEventActivityItemView target;

  @UiThread
  public CardEventActivityItemView_ViewBinding(CardEventActivityItemView target, View source) {
    super(target, source);

    // Kept so that unbind can null the fields of this same target.
    this.target = target;

    target.mTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.timeElapsedTextView, "field 'mTimeElapsedTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'mContentTextView'", TextView.class);
    target.mCardSmallIcon = Utils.findRequiredViewAsType(source, R.id.cardSmallIcon, "field 'mCardSmallIcon'", ImageView.class);
    target.mItemActionImageView = Utils.findRequiredViewAsType(source, R.id.itemActionImageView, "field 'mItemActionImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardEventActivityItemView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeElapsedTextView = null;
    target.mContentTextView = null;
    target.mCardSmallIcon = null;
    target.mItemActionImageView = null;

    // Subclass fields are cleared first and the superclass last, the reverse of the constructor,
    // which binds the superclass first.
    super.unbind();
  }
}
