// Stand-in for the Smart AdServer SDK interstitial manager: never gets an ad and reports "no ad" to its listener.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASInterstitialManager {

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement adElement);

        void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception e);

        void onInterstitialAdShown(SASInterstitialManager manager);

        void onInterstitialAdFailedToShow(SASInterstitialManager manager, Exception e);

        void onInterstitialAdClicked(SASInterstitialManager manager);

        void onInterstitialAdDismissed(SASInterstitialManager manager);

        void onInterstitialAdVideoEvent(SASInterstitialManager manager, int videoEvent);
    }

    private final SASAdPlacement placement;
    private InterstitialListener interstitialListener;

    public SASInterstitialManager(Context context, SASAdPlacement placement) {
        this.placement = placement;
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    /** There is no ad server here, so every request ends as "no ad", on the main thread. */
    public void loadAd() {
        final InterstitialListener listener = interstitialListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdFailedToLoad(this, new Exception("No ad to deliver for " + placement)));
        }
    }

    /** Nothing was loaded, so there is nothing to show. */
    public boolean isShowable() {
        return false;
    }

    public void show() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdFailedToShow(this, new Exception("No ad loaded"));
        }
    }

    /** Releases the manager: no ad is ever held here, so only the listener is dropped. */
    public void onDestroy() {
        interstitialListener = null;
    }
}
