/*
 * Connects the corner comment card's inner comment text view and banner view to its fields after
 * the base bindings, and on unbind clears them and then the base bindings.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

public class CornerCommentActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private CornerCommentActivityItemView target;

    @UiThread
    public CornerCommentActivityItemView_ViewBinding(CornerCommentActivityItemView target, View source) {
      super(target, source);

      this.target = target;

      // Both views are required; the shared corner layout must contain them, or binding throws.
      target.mInnerCommentTextView = Utils.findRequiredViewAsType(source, R.id.innerCommentTextView, "field 'mInnerCommentTextView'", TextView.class);
      target.contentPresenterBannerView = Utils.findRequiredViewAsType(source, R.id.contentPresenterBannerView, "field 'contentPresenterBannerView'", SASBannerView.class);
    }

    @Override
    public void unbind() {
      CornerCommentActivityItemView target = this.target;
      // Unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.mInnerCommentTextView = null;
      // Cleared before super.unbind, so the base runs last.
      target.contentPresenterBannerView = null;

      super.unbind();
    }
}
