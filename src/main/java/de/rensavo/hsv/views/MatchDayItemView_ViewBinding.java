/*
 * Fills a MatchDayItemView's eight annotated fields from the views under a source view and clears
 * them on unbind. A lookup throws with the field name when an id is missing or has another type. A
 * second unbind throws because the target reference is cleared first.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MatchDayItemView_ViewBinding implements Unbinder {
  private MatchDayItemView target;

  @UiThread
  public MatchDayItemView_ViewBinding(MatchDayItemView target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id, so a mismatch shows up at
    // bind time rather than at first use.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.matchDayTimeTextView, "field 'timeTextView'", TextView.class);
    target.homeTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchDayHomeTeamEmblemImageView, "field 'homeTeamEmblemImageView'", ImageView.class);
    target.awayTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchDayAwayTeamEmblemImageView, "field 'awayTeamEmblemImageView'", ImageView.class);
    target.finalScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchDayFinalScoreTextView, "field 'finalScoreTextView'", TextView.class);
    target.halfTimeScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchDayHalftimeScoreTextView, "field 'halfTimeScoreTextView'", TextView.class);
    target.homeTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.matchDayHomeTeamNameTextView, "field 'homeTeamNameTextView'", TextView.class);
    target.awayTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.matchDayAwayTeamNameTextView, "field 'awayTeamNameTextView'", TextView.class);
    target.mMatchDayArrow = Utils.findRequiredViewAsType(source, R.id.matchDayArrow, "field 'mMatchDayArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDayItemView target = this.target;
    // Rejects a second unbind, because the target reference was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the view must not touch them after unbind; any access then throws
    // NullPointerException.
    target.timeTextView = null;
    target.homeTeamEmblemImageView = null;
    target.awayTeamEmblemImageView = null;
    target.finalScoreTextView = null;
    target.halfTimeScoreTextView = null;
    target.homeTeamNameTextView = null;
    target.awayTeamNameTextView = null;
    target.mMatchDayArrow = null;
  }
}
