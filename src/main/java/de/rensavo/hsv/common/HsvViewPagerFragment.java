/*
 * Base class for pager fragments that carry a presenter banner. The bound banner view serves as
 * this AdViewHolder's view, and showPresenterBanner sets that view's type and loads the presenter
 * format into it. The views must be bound before these calls, because only binding sets the banner
 * field.
 */
package de.rensavo.hsv.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.views.AdBannerView;
import de.rallalor.core.adapter.ViewPagerFragment;
import de.rallalor.core.common.OnFragmentScrolledListener;

public abstract class HsvViewPagerFragment extends ViewPagerFragment implements AdUtil.AdViewHolder {

    @BindView(R.id.presenterBannerView)
    @NonNull
    protected AdBannerView mPresenterBannerView;

    @BindView(R.id.loadingProgressBar)
    @Nullable
    protected View mLoadingProgressBar;

    @BindView(R.id.messageToUserLayout)
    @Nullable
    protected View mLoadingFailedLayout;

    protected OnFragmentScrolledListener scrollListener;

    @NonNull
    @Override
    public SASBannerView getBannerView() {
        return mPresenterBannerView;
    }

    protected void showPresenterBanner(final int pPageId) {
        // The same presenter format drives both the view's type and the format id that is
        // requested.
        mPresenterBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER);

        AdUtil.loadBannerAdForHolder(this, pPageId, AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER.getFormatId());
    }

}
