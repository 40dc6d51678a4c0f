/*
 * Butter Knife binding for MarketingActivityItemView. The constructor lets the superclass bind its
 * views first, then looks up the image and URL views in source and assigns them to the target's
 * fields. unbind clears those fields before handing off to the superclass.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MarketingActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private MarketingActivityItemView target;

    @UiThread
    public MarketingActivityItemView_ViewBinding(MarketingActivityItemView target, View source) {
        super(target, source);

        this.target = target;

        target.mContentImageView = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'mContentImageView'", FixedAspectRatioImageView.class);
        target.mUrlTextView = Utils.findRequiredViewAsType(source, R.id.contentUrl, "field 'mUrlTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once. A second call finds target null and throws.
        MarketingActivityItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentImageView = null;
        target.mUrlTextView = null;

        super.unbind();
    }
}
