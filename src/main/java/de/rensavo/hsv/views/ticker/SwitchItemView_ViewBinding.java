/*
 * Connects a SwitchItemView to its eight views and releases them again. After the parent binds the
 * inherited ticker views, each required lookup assigns one field. unbind nulls those same eight
 * fields before the parent clears its own.
 */
package de.rensavo.hsv.views.ticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SwitchItemView_ViewBinding extends AbstractTickerItemView_ViewBinding {
  private SwitchItemView target;

  @UiThread
  public SwitchItemView_ViewBinding(SwitchItemView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or the view is not of the
    // given class, so a layout change shows up during binding rather than later.
    target.playerInImageView = Utils.findRequiredViewAsType(source, R.id.ticker_player_in_image, "field 'playerInImageView'", ImageView.class);
    target.playerOutImageView = Utils.findRequiredViewAsType(source, R.id.ticker_player_out_image, "field 'playerOutImageView'", ImageView.class);
    target.playerInNumberTextView = Utils.findRequiredViewAsType(source, R.id.ticker_player_in_number, "field 'playerInNumberTextView'", TextView.class);
    target.playerInNameTextView = Utils.findRequiredViewAsType(source, R.id.ticker_player_in_name, "field 'playerInNameTextView'", TextView.class);
    target.playerOutNumberTextView = Utils.findRequiredViewAsType(source, R.id.ticker_player_out_number, "field 'playerOutNumberTextView'", TextView.class);
    target.playerOutNameTextView = Utils.findRequiredViewAsType(source, R.id.ticker_player_out_name, "field 'playerOutNameTextView'", TextView.class);
    // The images block is only needed as a ViewGroup, so any container type in the layout
    // satisfies it.
    target.switchItemImagesLayout = Utils.findRequiredViewAsType(source, R.id.switch_item_images_layout, "field 'switchItemImagesLayout'", ViewGroup.class);
    target.tickerSwitchingTeam = Utils.findRequiredViewAsType(source, R.id.ticker_switching_team, "field 'tickerSwitchingTeam'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchItemView target = this.target;
    // Since target is cleared below, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerInImageView = null;
    target.playerOutImageView = null;
    target.playerInNumberTextView = null;
    target.playerInNameTextView = null;
    target.playerOutNumberTextView = null;
    target.playerOutNameTextView = null;
    target.switchItemImagesLayout = null;
    target.tickerSwitchingTeam = null;

    super.unbind();
  }
}
