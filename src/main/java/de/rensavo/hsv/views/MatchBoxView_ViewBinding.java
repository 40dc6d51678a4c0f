/*
 * Connects a MatchBoxView's annotated fields to the views found under a given source view, and
 * undoes that on unbind. The constructor looks up each id with a type check and throws an
 * exception naming the field when an id is missing or of the wrong class. unbind works once; a
 * second call throws because the target reference is already null.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MatchBoxView_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private MatchBoxView target;

  @UiThread
  public MatchBoxView_ViewBinding(MatchBoxView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, so a layout
    // change shows up at bind time rather than later.
    target.mHomeTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchBoxHomeTeamEmblemImageView, "field 'mHomeTeamEmblemImageView'", ImageView.class);
    target.mAwayTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.matchBoxAwayTeamEmblemImageView, "field 'mAwayTeamEmblemImageView'", ImageView.class);
    target.mLiveTextView = Utils.findRequiredViewAsType(source, R.id.matchBoxLiveTextView, "field 'mLiveTextView'", TextView.class);
    target.mRoundDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.matchBoxRoundDescriptionsTextView, "field 'mRoundDescriptionTextView'", TextView.class);
    target.mMatchBoxFinalScoreHome = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreHome, "field 'mMatchBoxFinalScoreHome'", TextView.class);
    target.mMatchBoxFinalScoreAway = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreAway, "field 'mMatchBoxFinalScoreAway'", TextView.class);
    target.mMatchBoxFinalScoreSeparator = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreSeparator, "field 'mMatchBoxFinalScoreSeparator'", TextView.class);
    target.mHalfTimeScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchBoxHalftimeScoreTextView, "field 'mHalfTimeScoreTextView'", TextView.class);
    target.mMatchBoxTeamContainer = Utils.findRequiredViewAsType(source, R.id.match_box_team_container, "field 'mMatchBoxTeamContainer'", ViewGroup.class);
    target.mTipicoAdMatchBannerView = Utils.findRequiredViewAsType(source, R.id.tipicoAdMatchBannerView, "field 'mTipicoAdMatchBannerView'", AdBannerView.class);

    // The order here is the order in which updateScoreAppearance walks the views; the same views
    // are also held in the single fields above.
    target.matchBoxViewsWithAlpha = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.matchBoxFinalScoreHome, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxFinalScoreAway, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxFinalScoreSeparator, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxHalftimeScoreTextView, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxRoundDescriptionsTextView, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxAwayTeamEmblemImageView, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxHomeTeamEmblemImageView, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.matchBoxLiveTextView, "field 'matchBoxViewsWithAlpha'"),
        Utils.findRequiredView(source, R.id.tipicoAdMatchBannerView, "field 'matchBoxViewsWithAlpha'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchBoxView target = this.target;
    // Rejects a second unbind, since the target was already detached from this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the view throws NullPointerException, and the binding
    // no longer holds views of the hierarchy.
    target.mHomeTeamEmblemImageView = null;
    target.mAwayTeamEmblemImageView = null;
    target.mLiveTextView = null;
    target.mRoundDescriptionTextView = null;
    target.mMatchBoxFinalScoreHome = null;
    target.mMatchBoxFinalScoreAway = null;
    target.mMatchBoxFinalScoreSeparator = null;
    target.mHalfTimeScoreTextView = null;
    target.mMatchBoxTeamContainer = null;
    target.mTipicoAdMatchBannerView = null;
    target.matchBoxViewsWithAlpha = null;
  }
}
