package de.rensavo.hsv.views.formation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

/**
 * Binds {@link de.rensavo.hsv.views.formation.FormationPlayerView} view.
 */
public class FormationPlayerView_ViewBinding implements Unbinder {

    private FormationPlayerView target;

    /**
     * Each child is looked up in source and assigned to a field of the target. A missing id or a
     * wrong view type makes the lookup throw.
     */
    @UiThread
    public FormationPlayerView_ViewBinding(FormationPlayerView target, View source) {
        this.target = target;
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.playerNameTextView, "field 'mNameTextView'", TextView.class);
        target.mPlayerNumberTextView = Utils.findRequiredViewAsType(source, R.id.playerNumberTextView, "field 'mPlayerNumberTextView'", TextView.class);
        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.playerCircleView, "field 'mCircleImageView'", ImageView.class);
    }

    /**
     * This may run only once: a second call throws because target is already null. Nulling the
     * fields drops the view's references to its children.
     */
    @Override
    @CallSuper
    public void unbind() {
        FormationPlayerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTextView = null;
        target.mPlayerNumberTextView = null;
        target.mCircleImageView = null;
    }
}
