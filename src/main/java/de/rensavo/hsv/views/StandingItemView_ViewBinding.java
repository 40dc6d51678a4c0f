/*
 * Wires the widget fields of a StandingItemView to child views found by resource id under a given
 * root view, and clears them again. The constructor fills every field at once and keeps the
 * target, while unbind drops the target and nulls the same fields, so one instance can be unbound
 * only once. Each lookup is required: a missing id, or a view of the wrong class, fails at once
 * with an exception whose message names the field, so the layout and these ids have to change
 * together. The views fall into a "Min" set under containerMin, an "Exp" set under containerExp,
 * and matching "Indicator" labels for each Exp value.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class StandingItemView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value is how unbind recognises that the
   * bindings were already released.
   */
  private StandingItemView target;

  @UiThread
  public StandingItemView_ViewBinding(StandingItemView target, View source) {
    this.target = target;

    // Looked up as a plain View with no type check, so any view class under this id is accepted.
    target.positionIndicatorView = Utils.findRequiredView(source, R.id.standing_position_indicator_view, "field 'positionIndicatorView'");
    target.trendImageView = Utils.findRequiredViewAsType(source, R.id.standing_trend_image_view, "field 'trendImageView'", ImageView.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.standing_position_text_view, "field 'positionTextView'", TextView.class);
    // This id and the Exp games and points ids use the "standings_" spelling while most others use
    // "standing_"; each must match the layout exactly as written.
    target.teamNameTextView = Utils.findRequiredViewAsType(source, R.id.standings_team_name_text_view, "field 'teamNameTextView'", TextView.class);
    target.teamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.standing_team_emblem_image_view, "field 'teamEmblemImageView'", ImageView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.standing_arrow_image_view, "field 'arrowImageView'", ImageView.class);
    target.containerMin = Utils.findRequiredViewAsType(source, R.id.standing_container_min, "field 'containerMin'", LinearLayout.class);
    target.gamesMinTextView = Utils.findRequiredViewAsType(source, R.id.standing_min_games_text_view, "field 'gamesMinTextView'", TextView.class);
    target.differenceMinTextView = Utils.findRequiredViewAsType(source, R.id.standing_min_difference_text_view, "field 'differenceMinTextView'", TextView.class);
    target.pointsMinTextView = Utils.findRequiredViewAsType(source, R.id.standing_min_points_text_view, "field 'pointsMinTextView'", TextView.class);
    target.containerExp = Utils.findRequiredViewAsType(source, R.id.standing_container_exp, "field 'containerExp'", LinearLayout.class);
    target.gamesExpTextView = Utils.findRequiredViewAsType(source, R.id.standings_exp_games_text_view, "field 'gamesExpTextView'", TextView.class);
    target.pointsExpTextView = Utils.findRequiredViewAsType(source, R.id.standings_exp_points_text_view, "field 'pointsExpTextView'", TextView.class);
    target.victoriesExpTextView = Utils.findRequiredViewAsType(source, R.id.standing_exp_victories_text_view, "field 'victoriesExpTextView'", TextView.class);
    target.drawExpTextView = Utils.findRequiredViewAsType(source, R.id.standing_exp_draw_text_view, "field 'drawExpTextView'", TextView.class);
    target.lossesExpTextView = Utils.findRequiredViewAsType(source, R.id.standing_exp_losses_text_view, "field 'lossesExpTextView'", TextView.class);
    target.goalsExpTextView = Utils.findRequiredViewAsType(source, R.id.standing_exp_goals_text_view, "field 'goalsExpTextView'", TextView.class);
    target.differenceExpTextView = Utils.findRequiredViewAsType(source, R.id.standing_exp_goal_difference_text_view, "field 'differenceExpTextView'", TextView.class);
    // Each Indicator field is a separate TextView with its own id next to the value view of the
    // same name, checked just as strictly.
    target.gamesExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standings_exp_games_text_view_indicator, "field 'gamesExpTextViewIndicator'", TextView.class);
    target.pointsExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standings_exp_points_text_view_indicator, "field 'pointsExpTextViewIndicator'", TextView.class);
    target.victoriesExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standing_exp_victories_text_view_indicator, "field 'victoriesExpTextViewIndicator'", TextView.class);
    target.drawExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standing_exp_draw_text_view_indicator, "field 'drawExpTextViewIndicator'", TextView.class);
    target.lossesExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standing_exp_losses_text_view_indicator, "field 'lossesExpTextViewIndicator'", TextView.class);
    target.goalsExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standing_exp_goals_text_view_indicator, "field 'goalsExpTextViewIndicator'", TextView.class);
    target.differenceExpTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.standing_exp_goal_difference_text_view_indicator, "field 'differenceExpTextViewIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, StandingItemView code that reads any of these fields gets null, so nothing may
    // touch them once unbind has run.
    target.positionIndicatorView = null;
    target.trendImageView = null;
    target.positionTextView = null;
    target.teamNameTextView = null;
    target.teamEmblemImageView = null;
    target.arrowImageView = null;
    target.containerMin = null;
    target.gamesMinTextView = null;
    target.differenceMinTextView = null;
    target.pointsMinTextView = null;
    target.containerExp = null;
    target.gamesExpTextView = null;
    target.pointsExpTextView = null;
    target.victoriesExpTextView = null;
    target.drawExpTextView = null;
    target.lossesExpTextView = null;
    target.goalsExpTextView = null;
    target.differenceExpTextView = null;
    target.gamesExpTextViewIndicator = null;
    target.pointsExpTextViewIndicator = null;
    target.victoriesExpTextViewIndicator = null;
    target.drawExpTextViewIndicator = null;
    target.lossesExpTextViewIndicator = null;
    target.goalsExpTextViewIndicator = null;
    target.differenceExpTextViewIndicator = null;
  }
}
