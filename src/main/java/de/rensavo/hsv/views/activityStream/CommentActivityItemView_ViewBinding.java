/*
 * Connects the comment card's elapsed-time and inner comment text views to its fields on top of
 * the base card's bindings, and clears them on unbind.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class CommentActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private CommentActivityItemView target;

    @UiThread
    public CommentActivityItemView_ViewBinding(CommentActivityItemView target, View source) {
      super(target, source);

      this.target = target;

      // Both views are required, so a layout lacking either makes binding throw.
      target.mTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.timeElapsedTextView, "field 'mTimeElapsedTextView'", TextView.class);
      target.mInnerCommentTextView = Utils.findRequiredViewAsType(source, R.id.innerCommentTextView, "field 'mInnerCommentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      CommentActivityItemView target = this.target;
      // Unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      // The fields are cleared before the base card's unbind runs.
      target.mTimeElapsedTextView = null;
      target.mInnerCommentTextView = null;

      super.unbind();
    }
}
