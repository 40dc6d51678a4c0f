/*
 * Fragment base for screens that load a season's tournament, with a progress bar, a failure
 * message and an optional banner ad. Errors from the view model's loading view model hide the
 * progress bar and show the failure message. Tapping the message hides it again and asks the view
 * model to reload. The current tournament reloads whenever the fragment is both resumed and marked
 * visible, checked on resume and on each visibility change.
 */
package de.rensavo.hsv.common;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.views.AdBannerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class AbstractViewModelFragmentWithPresenter<T extends AbstractContextViewModelWithPresenter> extends AbstractViewModelFragment<T> implements AdUtil.AdViewHolder {
    @BindView(R.id.presenterBannerView)
    @Nullable
    protected AdBannerView mPresenterBannerView;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;

    /**
     * The error value is ignored; any error shows the failure layout.
     */
    private void showLoadingFailed(Object dontCare) {
        mLoadingProgressBar.setVisibility(View.GONE);
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
    }

    private void refreshIfVisible() {
        // A visibility change may come before the fragment is resumed or after it is paused, so
        // both flags are checked before loading.
        if (getUserVisibleHint() && isResumed() && getPresenterViewModel() != null) {
            getPresenterViewModel().loadCurrentTournament();
        }
    }

    @Nullable
    @Override
    public SASBannerView getBannerView() {
        return mPresenterBannerView;
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription compositeSubscription) {
        // Without a loading view model, no error handling is bound. Errors are moved to the main
        // thread because they change view visibility.
        if (getPresenterViewModel().getLoadingViewModel() != null) {
            compositeSubscription.add(getPresenterViewModel().getLoadingViewModel().error.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showLoadingFailed));
        }
    }

    public T getPresenterViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        mLoadingFailedLayout.setVisibility(View.GONE);
        getPresenterViewModel().reload();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshIfVisible();
    }

    protected void loadBannerAd(int formatId) {
        mPresenterBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER);
        AdUtil.loadBannerAdForHolder(this, formatId, AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER.getFormatId());
    }

}
