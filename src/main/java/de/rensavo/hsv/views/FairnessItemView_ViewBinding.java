/*
 * Fills and clears the seven view fields of a FairnessItemView. ButterKnife.bind(this) in that
 * view's constructor finds this class by name and passes the view as both target and source. The
 * constructor looks up each id under source and stores the typed view. unbind() detaches the
 * target and nulls every field.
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

public class FairnessItemView_ViewBinding implements Unbinder
{
	private FairnessItemView target;

	@UiThread
	public FairnessItemView_ViewBinding(FairnessItemView target, View source)
	{
		this.target = target;

		// Each lookup throws, naming the quoted field, if the id is absent or the view has another
		// type, so all seven views must exist in the inflated layout.
		target.teamNameTextView = Utils.findRequiredViewAsType(source, R.id.fairness_team_name_textview, "field 'teamNameTextView'", TextView.class);
		target.positionTextView = Utils.findRequiredViewAsType(source, R.id.fairness_position_textview, "field 'positionTextView'", TextView.class);
		target.teamEmblemeImageView = Utils.findRequiredViewAsType(source, R.id.fairness_team_embleme_imageview, "field 'teamEmblemeImageView'", ImageView.class);
		target.yellowCardTextView = Utils.findRequiredViewAsType(source, R.id.fairness_yellow_cart_textview, "field 'yellowCardTextView'", TextView.class);
		target.yellowRedCardTextView = Utils.findRequiredViewAsType(source, R.id.fairness_yellow_red_card_textview, "field 'yellowRedCardTextView'", TextView.class);
		target.redCardTextView = Utils.findRequiredViewAsType(source, R.id.fairness_red_card_textview, "field 'redCardTextView'", TextView.class);
		target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.fairness_points_textview, "field 'pointsTextView'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		FairnessItemView target = this.target;
		// A second unbind() throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.teamNameTextView = null;
		target.positionTextView = null;
		target.teamEmblemeImageView = null;
		target.yellowCardTextView = null;
		target.yellowRedCardTextView = null;
		target.redCardTextView = null;
		target.pointsTextView = null;
	}
}
