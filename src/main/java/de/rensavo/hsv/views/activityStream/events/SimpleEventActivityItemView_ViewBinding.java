/*
 * Connects three views of a simple event item's layout to the matching fields of its target view
 * and clears them again on unbind. The base class binding runs first.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.activityStream.AbstractActivityItemView_ViewBinding;

public class SimpleEventActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private SimpleEventActivityItemView target;

    @UiThread
    public SimpleEventActivityItemView_ViewBinding(SimpleEventActivityItemView target, View source) {
        super(target, source);
        this.target = target;
        target.mTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.timeElapsedTextView, "field 'mTimeElapsedTextView'", TextView.class);
        target.mInnerCommentTextView = Utils.findRequiredViewAsType(source, R.id.innerCommentTextView, "field 'mInnerCommentTextView'", TextView.class);
        // The layout id shareContentContainer is bound to the field mContentContainer, so the id
        // and the field name differ.
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.shareContentContainer, "field 'mContentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SimpleEventActivityItemView target = this.target;
        if (target != null) {
            this.target = null;
            target.mTimeElapsedTextView = null;
            target.mInnerCommentTextView = null;
            target.mContentContainer = null;
            // This class clears only its own three fields. The base binding then clears the
            // inherited ones.
            super.unbind();
            return;
        }
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
