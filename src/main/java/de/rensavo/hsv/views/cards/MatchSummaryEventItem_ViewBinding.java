/*
 * Binds the thirteen views of MatchSummaryEventItem by id. The constructor looks up each view in
 * source and stores it in the item's public fields: the minute, an icon and a name for each side,
 * and four substitution fields for each side. unbind clears the target reference and all thirteen
 * fields. It does not call a superclass binding, since the item extends RelativeLayout directly.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MatchSummaryEventItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind. Setting it to null marks the binding as cleared.
   */
  private MatchSummaryEventItem target;

  /**
   * The constructor is meant to be called on the UI thread, which is where the view lookups
   * happen.
   */
  @UiThread
  public MatchSummaryEventItem_ViewBinding(MatchSummaryEventItem target, View source) {
    // The target is stored before the lookups, but a failed lookup throws out of the constructor,
    // so no usable binding is returned.
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name is included in the error message.
    target.elapsedTimeTextView = Utils.findRequiredViewAsType(source, R.id.ms_event_elapsed_time, "field 'elapsedTimeTextView'", TextView.class);
    target.homeEventImageView = Utils.findRequiredViewAsType(source, R.id.ms_event_home_image, "field 'homeEventImageView'", ImageView.class);
    target.homeNameTextView = Utils.findRequiredViewAsType(source, R.id.ms_event_home_name, "field 'homeNameTextView'", TextView.class);
    target.awayEventImageView = Utils.findRequiredViewAsType(source, R.id.ms_event_away_image, "field 'awayEventImageView'", ImageView.class);
    target.awayNameTextView = Utils.findRequiredViewAsType(source, R.id.ms_event_away_name, "field 'awayNameTextView'", TextView.class);
    // The substitution views are required even though setContent often hides them. They must exist
    // in the layout because only their visibility is toggled.
    target.homeSubstitutionReplacingName = Utils.findRequiredViewAsType(source, R.id.ms_event_home_substitution_replacing_name, "field 'homeSubstitutionReplacingName'", TextView.class);
    target.homeSubstitutionReplacingNumber = Utils.findRequiredViewAsType(source, R.id.ms_event_home_substitution_replacing_number, "field 'homeSubstitutionReplacingNumber'", TextView.class);
    target.homeSubstitutionOriginalName = Utils.findRequiredViewAsType(source, R.id.ms_event_home_substitution_original_name, "field 'homeSubstitutionOriginalName'", TextView.class);
    target.homeSubstitutionOriginalNumber = Utils.findRequiredViewAsType(source, R.id.ms_event_home_substitution_original_number, "field 'homeSubstitutionOriginalNumber'", TextView.class);
    target.awaySubstitutionReplacingName = Utils.findRequiredViewAsType(source, R.id.ms_event_away_substitution_replacing_name, "field 'awaySubstitutionReplacingName'", TextView.class);
    target.awaySubstitutionReplacingNumber = Utils.findRequiredViewAsType(source, R.id.ms_event_away_substitution_replacing_number, "field 'awaySubstitutionReplacingNumber'", TextView.class);
    target.awaySubstitutionOriginalName = Utils.findRequiredViewAsType(source, R.id.ms_event_away_substitution_original_name, "field 'awaySubstitutionOriginalName'", TextView.class);
    target.awaySubstitutionOriginalNumber = Utils.findRequiredViewAsType(source, R.id.ms_event_away_substitution_original_number, "field 'awaySubstitutionOriginalNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MatchSummaryEventItem target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, calling setContent on the item would fail, because its view fields are
    // null.
    target.elapsedTimeTextView = null;
    target.homeEventImageView = null;
    target.homeNameTextView = null;
    target.awayEventImageView = null;
    target.awayNameTextView = null;
    target.homeSubstitutionReplacingName = null;
    target.homeSubstitutionReplacingNumber = null;
    target.homeSubstitutionOriginalName = null;
    target.homeSubstitutionOriginalNumber = null;
    target.awaySubstitutionReplacingName = null;
    target.awaySubstitutionReplacingNumber = null;
    target.awaySubstitutionOriginalName = null;
    target.awaySubstitutionOriginalNumber = null;
  }
}
