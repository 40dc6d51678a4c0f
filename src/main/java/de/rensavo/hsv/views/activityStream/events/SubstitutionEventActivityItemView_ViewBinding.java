/*
 * Connects the eight substitution-specific views, made up of player names, numbers, portraits,
 * elapsed time and comment text, to the fields of a SubstitutionEventActivityItemView. The base
 * class binding runs first, and unbind clears these fields before handing over to the base unbind.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.activityStream.AbstractActivityItemView_ViewBinding;

public class SubstitutionEventActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private SubstitutionEventActivityItemView target;

    @UiThread
    public SubstitutionEventActivityItemView_ViewBinding(SubstitutionEventActivityItemView target, View source) {
        // The base binding must run first so the inherited fields exist before the subclass fields
        // are set.
        super(target, source);
        this.target = target;
        // Every lookup here is required, so inflating a layout that lacks one of these ids, or has
        // one with the wrong view type, fails at bind time rather than later.
        target.mTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.timeElapsedTextView, "field 'mTimeElapsedTextView'", TextView.class);
        target.mInnerCommentTextView = Utils.findRequiredViewAsType(source, R.id.innerCommentTextView, "field 'mInnerCommentTextView'", TextView.class);
        target.mOriginalPlayerImageView = Utils.findRequiredViewAsType(source, R.id.originalPlayerImageView, "field 'mOriginalPlayerImageView'", ImageView.class);
        target.mOriginalPlayerNumberTextView = Utils.findRequiredViewAsType(source, R.id.originalPlayerNumberTextView, "field 'mOriginalPlayerNumberTextView'", TextView.class);
        target.mOriginalPlayerTextView = Utils.findRequiredViewAsType(source, R.id.originalPlayerTextView, "field 'mOriginalPlayerTextView'", TextView.class);
        target.mReplacingPlayerImageView = Utils.findRequiredViewAsType(source, R.id.replacingPlayerImageView, "field 'mReplacingPlayerImageView'", ImageView.class);
        target.mReplacingPlayerNumberTextView = Utils.findRequiredViewAsType(source, R.id.replacingPlayerNumberTextView, "field 'mReplacingPlayerNumberTextView'", TextView.class);
        // The id replacingPlayerTextView maps to the field mReplacePlayerTextView, so the id and
        // the field name differ.
        target.mReplacePlayerTextView = Utils.findRequiredViewAsType(source, R.id.replacingPlayerTextView, "field 'mReplacePlayerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SubstitutionEventActivityItemView target = this.target;
        if (target != null) {
            this.target = null;
            target.mTimeElapsedTextView = null;
            target.mInnerCommentTextView = null;
            target.mOriginalPlayerImageView = null;
            target.mOriginalPlayerNumberTextView = null;
            target.mOriginalPlayerTextView = null;
            target.mReplacingPlayerImageView = null;
            target.mReplacingPlayerNumberTextView = null;
            target.mReplacePlayerTextView = null;
            super.unbind();
            return;
        }
        // Reached only when unbind runs a second time, after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
