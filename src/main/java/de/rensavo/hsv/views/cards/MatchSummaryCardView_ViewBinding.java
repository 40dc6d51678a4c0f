/*
 * Binds the views of MatchSummaryCardView by id. The constructor first lets
 * AbstractCardView_ViewBinding bind the base fields, then looks up each card view in source and
 * stores it in the target's public fields. unbind clears these fields and then calls the
 * superclass unbind, the reverse of the constructor's order. A binding can be unbound only once.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MatchSummaryCardView_ViewBinding extends AbstractCardView_ViewBinding {
  /**
   * Holds the bound view until unbind. Setting it to null marks the binding as already cleared.
   */
  private MatchSummaryCardView target;

  @UiThread
  public MatchSummaryCardView_ViewBinding(MatchSummaryCardView target, View source) {
    // The base binding runs first, so inherited fields are set before the subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type. The
    // quoted field name appears in that error message.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.matchSummaryDateTextView, "field 'dateTextView'", TextView.class);
    target.mainContentContainer = Utils.findRequiredViewAsType(source, R.id.mainContentContainer, "field 'mainContentContainer'", LinearLayout.class);
    target.matchDayTextView = Utils.findRequiredViewAsType(source, R.id.matchSummaryMatchdayTextView, "field 'matchDayTextView'", TextView.class);
    target.finalScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchSummaryFinalScoreTextView, "field 'finalScoreTextView'", TextView.class);
    target.halftimeScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchSummaryHalftimeScoreTextView, "field 'halftimeScoreTextView'", TextView.class);
    target.homeEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchSummaryHomeTeamEmblemImageView, "field 'homeEmblemImageView'", ImageView.class);
    target.awayEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchSummaryAwayTeamEmblemImageView, "field 'awayEmblemImageView'", ImageView.class);
    target.mItemButtonContainer = Utils.findRequiredViewAsType(source, R.id.itemButtonContainer, "field 'mItemButtonContainer'", LinearLayout.class);
    target.matchEventsContainer = Utils.findRequiredViewAsType(source, R.id.matchSummaryEventsContainer, "field 'matchEventsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchSummaryCardView target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views. Code that reads them
    // after unbind gets null.
    target.dateTextView = null;
    target.mainContentContainer = null;
    target.matchDayTextView = null;
    target.finalScoreTextView = null;
    target.halftimeScoreTextView = null;
    target.homeEmblemImageView = null;
    target.awayEmblemImageView = null;
    target.mItemButtonContainer = null;
    target.matchEventsContainer = null;

    // The superclass unbind runs last, after the subclass fields are cleared.
    super.unbind();
  }
}
