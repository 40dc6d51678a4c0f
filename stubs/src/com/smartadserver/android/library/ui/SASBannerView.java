// Stand-in for the Smart AdServer SDK banner view: a container that never gets an ad and reports "no ad" to its listener.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBannerView extends FrameLayout {

    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);

        void onBannerAdClicked(SASBannerView bannerView);

        void onBannerAdExpanded(SASBannerView bannerView);

        void onBannerAdCollapsed(SASBannerView bannerView);

        void onBannerAdResized(SASBannerView bannerView);

        void onBannerAdClosed(SASBannerView bannerView);

        void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent);
    }

    private BannerListener bannerListener;

    public SASBannerView(Context context) {
        super(context);
    }

    public SASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /** Always null: no ad is ever shown. */
    public SASAdElement getCurrentAdElement() {
        return null;
    }

    /** There is no ad server here, so every request ends as "no ad", delivered on the main thread like a network reply
     * (also for a view that is never attached). */
    public void loadAd(SASAdPlacement placement) {
        final BannerListener listener = bannerListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onBannerAdFailedToLoad(this, new Exception("No ad to deliver for " + placement)));
        }
    }

    /** Releases the view: no ad is ever held here, so only the listener is dropped. */
    public void onDestroy() {
        bannerListener = null;
    }
}
