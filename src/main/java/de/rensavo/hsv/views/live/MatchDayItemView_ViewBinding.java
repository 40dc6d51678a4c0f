/*
 * Assigns the four @BindView fields of MatchDayItemView from the source view by id and type,
 * throwing when a view is missing or has another type, and unbind nulls them again.
 */
package de.rensavo.hsv.views.live;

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

        // The quoted field name is only the description used in the missing-view error message.
        target.mHomeEmblem = Utils.findRequiredViewAsType(source, R.id.mdHomeEmblem, "field 'mHomeEmblem'", ImageView.class);
        target.mAwayEmblem = Utils.findRequiredViewAsType(source, R.id.mdAwayEmblem, "field 'mAwayEmblem'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mdTitle, "field 'mTitle'", TextView.class);
        target.mFinalScore = Utils.findRequiredViewAsType(source, R.id.mdFinalScore, "field 'mFinalScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields so that a second unbind throws instead of
        // running twice.
        MatchDayItemView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeEmblem = null;
        target.mAwayEmblem = null;
        target.mTitle = null;
        target.mFinalScore = null;
    }
}
