/*
 * Assigns the six @BindView fields of a ScorerItemView from the views with matching ids under a
 * source view, and sets them back to null on unbind. ScorerItemView reaches this class through
 * ButterKnife.bind(this), which it calls after inflating its layout.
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

public class ScorerItemView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on it.
     */
    private ScorerItemView target;

    @UiThread
    public ScorerItemView_ViewBinding(ScorerItemView target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup fail with an error that names
        // the field, so the scorer_item layout must provide all six ids.
        target.positionTextView = Utils.findRequiredViewAsType(source, R.id.scorer_position_textview, "field 'positionTextView'", TextView.class);
        target.emblemeImageView = Utils.findRequiredViewAsType(source, R.id.scorer_team_embleme_imageview, "field 'emblemeImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.scorer_name_textview, "field 'nameTextView'", TextView.class);
        target.goalsTextView = Utils.findRequiredViewAsType(source, R.id.scorer_goals_textview, "field 'goalsTextView'", TextView.class);
        target.assistsTextView = Utils.findRequiredViewAsType(source, R.id.scorer_assists_textview, "field 'assistsTextView'", TextView.class);
        target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.scorer_points_textview, "field 'pointsTextView'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        ScorerItemView target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding drops its reference to the view before the fields are nulled.
        this.target = null;

        target.positionTextView = null;
        target.emblemeImageView = null;
        target.nameTextView = null;
        target.goalsTextView = null;
        target.assistsTextView = null;
        target.pointsTextView = null;
    }
}
