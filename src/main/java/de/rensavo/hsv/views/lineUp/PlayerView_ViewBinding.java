package de.rensavo.hsv.views.lineUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

/**
 * Binds {@link de.rensavo.hsv.views.lineUp.PlayerView} view.
 */
public class PlayerView_ViewBinding implements Unbinder {

    private PlayerView target;

    /**
     * Required children are looked up in source. A missing id or a wrong type throws during
     * construction.
     */
    @UiThread
    public PlayerView_ViewBinding(PlayerView target, View source) {
        this.target = target;
        target.mJersey = Utils.findRequiredViewAsType(source, R.id.playerJersey, "field 'mJersey'", JerseyView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'mName'", TextView.class);
        target.mSubIcon = Utils.findRequiredViewAsType(source, R.id.subIcon, "field 'mSubIcon'", ImageView.class);
    }

    /**
     * This can run only once; a second call throws. The target's child references are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlayerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJersey = null;
        target.mName = null;
        target.mSubIcon = null;
    }
}
