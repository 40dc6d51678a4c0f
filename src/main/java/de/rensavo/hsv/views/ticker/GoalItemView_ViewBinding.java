/*
 * Connects a GoalItemView to its goal views and later releases them. The parent binding runs first
 * for the shared ticker views, then four required lookups fill the scorer image, the result, the
 * scorer name and the field bound to ticker_goal_by. unbind reverses this: it clears these fields
 * before the parent clears its own.
 */
package de.rensavo.hsv.views.ticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class GoalItemView_ViewBinding extends AbstractTickerItemView_ViewBinding {
  private GoalItemView target;

  @UiThread
  public GoalItemView_ViewBinding(GoalItemView target, View source) {
    super(target, source);

    this.target = target;

    target.scorerImageView = Utils.findRequiredViewAsType(source, R.id.ticker_scorer_image, "field 'scorerImageView'", ImageView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.ticker_result, "field 'resultTextView'", TextView.class);
    target.scorerNameTextView = Utils.findRequiredViewAsType(source, R.id.ticker_scorer_name, "field 'scorerNameTextView'", TextView.class);
    target.scorerCommentTextView = Utils.findRequiredViewAsType(source, R.id.ticker_goal_by, "field 'scorerCommentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalItemView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scorerImageView = null;
    target.resultTextView = null;
    target.scorerNameTextView = null;
    target.scorerCommentTextView = null;

    super.unbind();
  }
}
