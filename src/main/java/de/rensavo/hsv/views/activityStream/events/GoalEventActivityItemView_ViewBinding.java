/*
 * Looks up the two goal-specific text views of GoalEventActivityItemView after the superclass
 * binding handles the shared ones. Each lookup fails if the id is absent or is not a TextView.
 * unbind nulls both fields, then lets the superclass clear its own.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.activityStream.AbstractActivityItemView_ViewBinding;

public class GoalEventActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
  private GoalEventActivityItemView target;

  @UiThread
  public GoalEventActivityItemView_ViewBinding(GoalEventActivityItemView target, View source) {
    super(target, source);

    this.target = target;

    target.mTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.timeElapsedTextView, "field 'mTimeElapsedTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'mContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalEventActivityItemView target = this.target;
    // target is nulled just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeElapsedTextView = null;
    target.mContentTextView = null;

    super.unbind();
  }
}
