/*
 * Fills and clears the five view fields of a GoalGetterItemView. The view's ButterKnife.bind(this)
 * call creates this binding with the view as both target and source.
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

public class GoalGetterItemView_ViewBinding implements Unbinder
{
	private GoalGetterItemView target;

	@UiThread
	public GoalGetterItemView_ViewBinding(GoalGetterItemView target, View source)
	{
		this.target = target;

		// A missing id, or a view of another type, throws with the quoted field name in the
		// message.
		target.positionTextView = Utils.findRequiredViewAsType(source, R.id.goal_getter_position_textview, "field 'positionTextView'", TextView.class);
		target.emblemeImageView = Utils.findRequiredViewAsType(source, R.id.goal_getter_team_embleme_imageview, "field 'emblemeImageView'", ImageView.class);
		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.goal_getter_name_textview, "field 'nameTextView'", TextView.class);
		target.surnameTextView = Utils.findRequiredViewAsType(source, R.id.goal_getter_surname_textview, "field 'surnameTextView'", TextView.class);
		target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.goal_getter_points_textview, "field 'pointsTextView'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		GoalGetterItemView target = this.target;
		// Only one unbind() is allowed. The field is nulled right after this check, so a repeat
		// call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.positionTextView = null;
		target.emblemeImageView = null;
		target.nameTextView = null;
		target.surnameTextView = null;
		target.pointsTextView = null;
	}
}
