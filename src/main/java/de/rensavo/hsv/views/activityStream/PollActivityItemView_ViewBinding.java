/*
 * Butter Knife binding for PollActivityItemView. After the superclass binds its views, the
 * constructor assigns the presenter banner, status text, question text, choices list and betting
 * banner found in source. The view's constructor uses some of these fields directly. unbind nulls
 * all five fields and then hands off to the superclass.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class PollActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private PollActivityItemView target;

    @UiThread
    public PollActivityItemView_ViewBinding(PollActivityItemView target, View source) {
        super(target, source);

        this.target = target;

        // Both banner fields are looked up as AdBannerView. getBannerView hands pollBannerView to
        // AdUtil as a SASBannerView.
        target.pollBannerView = Utils.findRequiredViewAsType(source, R.id.pollBannerView, "field 'pollBannerView'", AdBannerView.class);
        target.mPollStatusTextView = Utils.findRequiredViewAsType(source, R.id.pollStatusTextView, "field 'mPollStatusTextView'", TextView.class);
        target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'mQuestionTextView'", TextView.class);
        target.mChoicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.choicesList, "field 'mChoicesRecyclerView'", RecyclerView.class);
        target.mPollTipicoBannerView = Utils.findRequiredViewAsType(source, R.id.pollTipicoBannerView, "field 'mPollTipicoBannerView'", AdBannerView.class);
    }

    @Override
    public void unbind() {
        // unbind is allowed once. A second call sees target already cleared and throws
        // IllegalStateException.
        PollActivityItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the view's references to the bound children before the
        // superclass clears its own.
        target.pollBannerView = null;
        target.mPollStatusTextView = null;
        target.mQuestionTextView = null;
        target.mChoicesRecyclerView = null;
        target.mPollTipicoBannerView = null;

        super.unbind();
    }
}
