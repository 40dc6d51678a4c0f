/*
 * Card that hosts a mobile-rectangle banner ad. Its constructor overrides the base card look: no
 * elevation, blue background and content-sized width. Once attached, every page id the view model
 * emits triggers a banner load through AdUtil, with this card serving as the holder that supplies
 * the banner view.
 */
package de.rensavo.hsv.views.cards;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.viewmodels.home.AdBannerViewModel;
import de.rensavo.hsv.views.AdBannerView;

import rx.subscriptions.CompositeSubscription;

public class AdBannerCardView extends AbstractCardView<AdBannerViewModel> implements AdUtil.AdViewHolder {
    @BindView(R.id.activityAdBannerItemView)
    AdBannerView activityAdBannerView;

    public AdBannerCardView(Context context) {
        this(context, null);
    }

    public AdBannerCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Replaces the base elevation of 8 and its white background.
        ViewCompat.setElevation(this, 0.0F);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hsv_blue));

        // The width is WRAP_CONTENT here, where the base card uses MATCH_PARENT. The side and top
        // margins are the same and there is no bottom margin.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                0);

        setLayoutParams(layoutParams);
    }

    private void loadBannerAd(Integer pageId) {
        AdUtil.loadBannerAdForHolder(this, pageId, AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE.getFormatId());
    }

    /**
     * Called from the base onAttachedToWindow, after the views are bound. The banner type is set
     * before the subscription, so every page-id load uses the rectangle format.
     */
    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        activityAdBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE);
        subscriptions.add(getViewModel().pageId.subscribe(this::loadBannerAd));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_card_item;
    }

    @NonNull
    @Override
    public SASBannerView getBannerView() {
        // The bound AdBannerView is returned as the SASBannerView that AdUtil loads into.
        return activityAdBannerView;
    }

    @Nullable
    public ActionBar getActionBar() {
        // A card has no action bar, so this always returns null.
        return null;
    }

    @Override
    public AdBannerViewModel createViewModel() {
        return new AdBannerViewModel(getContext());
    }
}
