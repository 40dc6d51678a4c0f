/*
 * Binds the required banner view of an AdBannerCardView on top of the base card bindings and
 * clears it on unbind.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class AdBannerCardView_ViewBinding extends AbstractCardView_ViewBinding {
    private AdBannerCardView target;

    @UiThread
    public AdBannerCardView_ViewBinding(AdBannerCardView target, View source) {
        super(target, source);
        this.target = target;
        // This lookup is required, so a layout without activityAdBannerItemView fails at bind
        // time.
        target.activityAdBannerView = Utils.findRequiredViewAsType(source, R.id.activityAdBannerItemView, "field 'activityAdBannerView'", AdBannerView.class);
    }

    @Override
    public void unbind() {
        AdBannerCardView target = this.target;
        if (target != null) {
            this.target = null;
            target.activityAdBannerView = null;
            // The base card fields are cleared after this class's own field.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
