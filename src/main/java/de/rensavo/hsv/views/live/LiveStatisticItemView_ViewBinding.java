/*
 * Connects each @BindView field of LiveStatisticItemView to its child view: the constructor looks
 * every id up in the source view and assigns the typed result, and unbind sets the same fields
 * back to null. Utils.findRequiredView and findRequiredViewAsType throw when an id is absent or
 * has the wrong type, and they use the quoted field description in the message. Keeping the target
 * reference lets unbind work once; a second call finds it null and throws.
 */
package de.rensavo.hsv.views.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class LiveStatisticItemView_ViewBinding implements Unbinder {
    private LiveStatisticItemView target;

    @UiThread
    public LiveStatisticItemView_ViewBinding(LiveStatisticItemView target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.liveStatisticTitleTextView, "field 'mTitleTextView'", TextView.class);
        target.mLeftPointsTextView = Utils.findRequiredViewAsType(source, R.id.liveStatisticLeftPointsTextView, "field 'mLeftPointsTextView'", TextView.class);
        target.mRightPointsTextView = Utils.findRequiredViewAsType(source, R.id.liveStatisticRightPointsTextView, "field 'mRightPointsTextView'", TextView.class);
        // Looked up without a type check because the field is declared as a plain View.
        target.mHorizontalScalaContainer = Utils.findRequiredView(source, R.id.liveStatisticScalaContainer, "field 'mHorizontalScalaContainer'");
        target.mLiveStatisticScalaView = Utils.findRequiredViewAsType(source, R.id.liveStatisticScalaView, "field 'mLiveStatisticScalaView'", ProgressBar.class);
        target.mCirclePercentView = Utils.findRequiredViewAsType(source, R.id.liveStatisticCirclePercentView, "field 'mCirclePercentView'", CircularPercentageView.class);
        target.mCircularPercentageContainer = Utils.findRequiredViewAsType(source, R.id.liveStatisticCircularPercentageContainer, "field 'mCircularPercentageContainer'", FrameLayout.class);
        target.mShareContentContainer = Utils.findRequiredViewAsType(source, R.id.shareContentContainer, "field 'mShareContentContainer'", LinearLayout.class);
        target.mBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.liveStatsBackground, "field 'mBackgroundContainer'", LinearLayout.class);
        // itemButtonContainer is a LinearLayout that serves as the share button whose clicks the
        // item view subscribes to.
        target.mStatsShareButton = Utils.findRequiredViewAsType(source, R.id.itemButtonContainer, "field 'mStatsShareButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind fail fast
        // with the exception below.
        LiveStatisticItemView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mLeftPointsTextView = null;
        target.mRightPointsTextView = null;
        target.mHorizontalScalaContainer = null;
        target.mLiveStatisticScalaView = null;
        target.mCirclePercentView = null;
        target.mCircularPercentageContainer = null;
        target.mShareContentContainer = null;
        target.mBackgroundContainer = null;
        target.mStatsShareButton = null;
    }
}
