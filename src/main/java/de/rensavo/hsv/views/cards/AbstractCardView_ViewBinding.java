/*
 * Binds the three optional content views shared by all cards to their fields and nulls them on
 * unbind. Subclass bindings extend this class and call into it.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class AbstractCardView_ViewBinding implements Unbinder {
    private AbstractCardView target;

    @UiThread
    public AbstractCardView_ViewBinding(AbstractCardView target, View source) {
        this.target = target;
        // The optional lookups return null when the id is absent, which matches the nullable
        // fields.
        target.contentImageView = Utils.findOptionalViewAsType(source, R.id.contentImage, "field 'contentImageView'", ImageView.class);
        target.contentTextView = Utils.findOptionalViewAsType(source, R.id.contentText, "field 'contentTextView'", TextView.class);
        target.descriptionTextView = Utils.findOptionalViewAsType(source, R.id.descriptionText, "field 'descriptionTextView'", TextView.class);
    }

    /**
     * Subclasses clear their own fields and must then call this method. A second call throws,
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AbstractCardView target = this.target;
        if (target != null) {
            this.target = null;
            target.contentImageView = null;
            target.contentTextView = null;
            target.descriptionTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
