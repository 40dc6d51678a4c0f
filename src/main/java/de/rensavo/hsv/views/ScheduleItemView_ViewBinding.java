/*
 * Assigns the @BindView fields of a ScheduleItemView from the views with matching ids under a
 * source view, and clears them again on unbind. ScheduleItemView reaches this class through
 * ButterKnife.bind(this), which it calls after inflating its layout into itself.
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

public class ScheduleItemView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ScheduleItemView target;

    @UiThread
    public ScheduleItemView_ViewBinding(ScheduleItemView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent under source or
        // the view is not of the given class. The layout and these ids must therefore stay in
        // step.
        target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.scheduleDateTime, "field 'dateTimeTextView'", TextView.class);
        target.homeTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.scheduleHomeTeamEmblemImageView, "field 'homeTeamEmblemImageView'", ImageView.class);
        target.homeTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.scheduleHomeTeamNameTextView, "field 'homeTeamNameTextView'", TextView.class);
        target.awayTeamEmblemImageView = Utils.findRequiredViewAsType(source, R.id.scheduleAwayTeamEmblemImageView, "field 'awayTeamEmblemImageView'", ImageView.class);
        target.awayTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.scheduleAwayTeamNameTextView, "field 'awayTeamNameTextView'", TextView.class);
        target.finalScoreTextView = Utils.findRequiredViewAsType(source, R.id.scheduleFinalScoreTextView, "field 'finalScoreTextView'", TextView.class);
        target.halfTimeScoreTextView = Utils.findRequiredViewAsType(source, R.id.scheduleHalftimeScoreTextView, "field 'halfTimeScoreTextView'", TextView.class);
        target.mScheduleArrow = Utils.findRequiredViewAsType(source, R.id.scheduleArrow, "field 'mScheduleArrow'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        ScheduleItemView target = this.target;
        // Unbinding twice throws instead of silently clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this, any use of these fields on the view fails with a NullPointerException
        // instead of reaching views that were released.
        target.dateTimeTextView = null;
        target.homeTeamEmblemImageView = null;
        target.homeTeamNameTextView = null;
        target.awayTeamEmblemImageView = null;
        target.awayTeamNameTextView = null;
        target.finalScoreTextView = null;
        target.halfTimeScoreTextView = null;
        target.mScheduleArrow = null;
    }
}
