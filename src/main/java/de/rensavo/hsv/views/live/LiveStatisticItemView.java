/*
 * Shows one live match statistic as a list item, with a title, left and right values, and a
 * distribution drawn either as a horizontal progress bar or as a CircularPercentageView. The
 * constructor inflates the layout and binds the views. The view model is built lazily from the
 * context and the current match, so setMatch must run before anything calls getItemViewModel, and
 * later setMatch calls do not rebuild it. On attach each view model stream is bound to a view: the
 * absolute flag picks the display, and distribution combined with highlighted sets the progress
 * and its colors. Share button clicks go into the model's clicks subject, which also feeds the
 * shared image.
 */
package de.rensavo.hsv.views.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.LiveStatisticItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.rx.RxBindView;
import de.rallalor.core.rx.RxItemView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

public class LiveStatisticItemView extends FrameLayout implements RxItemView<LiveStatisticItemViewModel> {

    //region Views
    @BindView(R.id.liveStatisticTitleTextView)
    protected TextView mTitleTextView;

    @BindView(R.id.liveStatisticLeftPointsTextView)
    protected TextView mLeftPointsTextView;

    @BindView(R.id.liveStatisticRightPointsTextView)
    protected TextView mRightPointsTextView;

    /**
     * Once absolute has emitted, exactly one of this container and mCircularPercentageContainer is
     * visible, and updateScalaProgress routes the progress by that choice.
     */
    @BindView(R.id.liveStatisticScalaContainer)
    protected View mHorizontalScalaContainer;

    @BindView(R.id.liveStatisticScalaView)
    protected ProgressBar mLiveStatisticScalaView;

    @BindView(R.id.liveStatisticCirclePercentView)
    protected CircularPercentageView mCirclePercentView;

    @BindView(R.id.liveStatisticCircularPercentageContainer)
    protected FrameLayout mCircularPercentageContainer;

    @BindView(R.id.shareContentContainer)
    protected LinearLayout mShareContentContainer;

    @BindView(R.id.liveStatsBackground)
    protected LinearLayout mBackgroundContainer;

    /**
     * Its clicks are forwarded into the view model's clicks subject to start sharing.
     */
    @BindView(R.id.itemButtonContainer)
    protected LinearLayout mStatsShareButton;
    //endregion

    private LiveStatisticItemViewModel viewModel;
    /**
     * Read when the view model is first created, so it is null there if setMatch has not run yet.
     */
    protected Match match;

    public LiveStatisticItemView(final Context context) {
        this(context, null);
    }

    public LiveStatisticItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatisticItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        AbstractActivityItemView.ShareContainerConfiguration configuration = AbstractActivityItemView.ShareContainerConfiguration.SHARE_CONTAINER_CONFIGURATION_INVISIBLE;
        FrameLayout.inflate(getContext(), R.layout.md_live_statistic_item_view, this);
        // ButterKnife finds the matching LiveStatisticItemView_ViewBinding class and fills the
        // @BindView fields from the inflated children, so it must follow the inflate.
        ButterKnife.bind(this);
    }

    private void onShareClicked(OnClickEvent onClickEvent) {
        // onNext feeds the same subject that ShareableImageFactory.share is given in
        // onAttachedToWindow.
        getItemViewModel().clicks.onNext(getItemViewModel());
    }

    /**
     * Only true values of absolute reach this method through the filter, so the argument needs no
     * check.
     */
    private void showHorizontalScala(final Boolean isHorizontal) {
        mCircularPercentageContainer.setVisibility(View.GONE);
        mHorizontalScalaContainer.setVisibility(View.VISIBLE);
    }

    private void showCircularPercentage(final Boolean isCircular) {
        mCircularPercentageContainer.setVisibility(View.VISIBLE);
        mHorizontalScalaContainer.setVisibility(View.GONE);
    }

    private void updateScalaProgress(final Pair<LiveStatisticItemViewModel.Distribution, Boolean> distrbution) {
        // When both sides are 0 the display falls back to 50, an even split; otherwise only the
        // left share is used. Example: left 30 and right 70 give 30, while left 0 and right 0 give
        // 50.
        int progressLeft = 50;
        final int progresssRight = distrbution.first.right;
        final int progresssLeft = distrbution.first.left;

        if (progresssLeft != 0 || progresssRight != 0) {
            progressLeft = progresssLeft;
        }

        // distribution.second is the highlighted flag: for the circle it selects the home styling,
        // and for the bar it selects the left or right drawable.
        if (mCircularPercentageContainer.getVisibility() == View.VISIBLE) {
            mCirclePercentView.setProgress(progressLeft, distrbution.second);
        } else if (mHorizontalScalaContainer.getVisibility() == View.VISIBLE) {
            if (distrbution.second) {
                mLiveStatisticScalaView.setProgress(progressLeft);
                mLiveStatisticScalaView.setProgressDrawable(getResources().getDrawable(R.drawable.md_live_stats_horizontal_left));
            } else {
                mLiveStatisticScalaView.setProgress(progressLeft);
                mLiveStatisticScalaView.setProgressDrawable(getResources().getDrawable(R.drawable.md_live_stats_horizontal_right));
            }
        }
    }

    private void highlightLeadingPoints(final Boolean isHighlighted) {
        // true colors the left value blue and grays the right one; false does the reverse.
        TextView colorTextView = isHighlighted ? mLeftPointsTextView : mRightPointsTextView;
        TextView grayTextView = isHighlighted ? mRightPointsTextView : mLeftPointsTextView;

        colorTextView.setTextColor(getResources().getColor(R.color.statistics_blue));
        grayTextView.setTextColor(getResources().getColor(R.color.light_gray));
    }

    private void launchIntent(final Intent shareIntent) {
        getContext().startActivity(shareIntent);
    }

    public LinearLayout getBackgroundContainer() {
        return mBackgroundContainer;
    }

    //region Lifecycle
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Button
        RxBindView.bindToViewMainThread(this, ViewObservable.clicks(mStatsShareButton)).subscribe(this::onShareClicked);
        ShareableImageFactory.share(this, getContext(), R.string.md_statistic_sharing_filename, getItemViewModel().clicks);

        // Title
        RxBindView.bindToViewMainThread(this, getItemViewModel().title).subscribe(mTitleTextView::setText);

        // Draw view progress
        RxBindView.bindToViewImmediate(this, getItemViewModel().absolute.filter(a -> a)).subscribe(this::showHorizontalScala);
        // The two filters split absolute, so each emission switches one display on and the other
        // off.
        RxBindView.bindToViewImmediate(this, getItemViewModel().absolute.filter(a -> !a)).subscribe(this::showCircularPercentage);
        // combineLatest emits only after both distribution and highlighted have emitted once, then
        // again on each change of either, pairing their latest values.
        RxBindView.bindToViewImmediate(this, Observable.combineLatest(getItemViewModel().distribution, getItemViewModel().highlighted, Pair::create)).subscribe(this::updateScalaProgress);

        // Value
        RxBindView.bindToViewMainThread(this, getItemViewModel().leftValue).subscribe(mLeftPointsTextView::setText);
        RxBindView.bindToViewMainThread(this, getItemViewModel().rightValue).subscribe(mRightPointsTextView::setText);

        // Highlight winning value
        RxBindView.bindToViewMainThread(this, getItemViewModel().highlighted).subscribe(this::highlightLeadingPoints);

        // Intent
        RxBindView.bindToViewMainThread(this, getItemViewModel().intents).subscribe(this::launchIntent);
    }

    //endregion

    public void setMatch(@NonNull final Match match) {
        this.match = match;

        // find audience
        UserPreferences userPreferences = UserPreferences.getInstance(getContext());
        userPreferences.getAudience(match);
    }

    @Override
    public LiveStatisticItemViewModel getItemViewModel() {
        // Created once, on the first call, with whatever match is set at that moment.
        if (viewModel == null) {
            viewModel = new LiveStatisticItemViewModel(getContext(), match);
        }
        return viewModel;
    }
}
