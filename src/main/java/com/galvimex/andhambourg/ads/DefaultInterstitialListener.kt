/*
 * Supplies a base SASInterstitialManager.InterstitialListener whose callbacks only write a debug
 * log line, covering load, show, click, dismiss and video events. Being open and internal, it lets
 * module code subclass it and override just the callbacks it reacts to. Overrides that skip super
 * lose the matching log line.
 */
package com.galvimex.andhambourg.ads

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASInterstitialManager
import timber.log.Timber

internal open class DefaultInterstitialListener : SASInterstitialManager.InterstitialListener {
    override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: SASAdElement) {
        Timber.d("Interstitial loading completed")
    }

    /**
     * Both failure callbacks log at debug level, unlike the banner listener's error-level load
     * failure, and put the exception's message in parentheses.
     */
    override fun onInterstitialAdFailedToLoad(interstitialManager: SASInterstitialManager, e: Exception) {
        Timber.d("Interstitial loading failed (${e.message})")
    }

    override fun onInterstitialAdShown(interstitialManager: SASInterstitialManager) {
        Timber.d("Interstitial was shown")
    }

    override fun onInterstitialAdFailedToShow(interstitialManager: SASInterstitialManager, e: Exception) {
        Timber.d("Interstitial failed to show (${e.message})")
    }

    override fun onInterstitialAdClicked(interstitialManager: SASInterstitialManager) {
        Timber.d("Interstitial was clicked")
    }

    override fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager) {
        Timber.d("Interstitial was dismissed")
    }

    override fun onInterstitialAdVideoEvent(interstitialManager: SASInterstitialManager, event: Int) {
        Timber.d("Video event $event was triggered on Interstitial")
    }
}
