/*
 * Connects the external card's image and title views to its fields after the base bindings, and on
 * unbind clears them and then the base bindings.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class ExternalActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private ExternalActivityItemView target;

    @UiThread
    public ExternalActivityItemView_ViewBinding(ExternalActivityItemView target, View source) {
      super(target, source);

      this.target = target;

      // Both views are required, so a layout missing either makes binding throw.
      target.mContentImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mContentImageView'", ImageView.class);
      target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
      ExternalActivityItemView target = this.target;
      // A second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.mContentImageView = null;
      target.mTitleText = null;

      super.unbind();
    }
}
