/*
 * Supplies a base SASBannerView.BannerListener that answers every banner callback by writing a log
 * line and doing nothing else. The class is open and internal, so code in the module can subclass
 * it and override only the callbacks it needs. An override that does not call super loses that
 * callback's log line.
 */
package com.galvimex.andhambourg.ads

import android.annotation.SuppressLint
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASBannerView
import timber.log.Timber

internal open class DefaultBannerListener : SASBannerView.BannerListener {

    /**
     * This is the only callback that logs at error level, and it uses the exception's localized
     * message. All other callbacks in this class log at debug level.
     */
    override fun onBannerAdFailedToLoad(bannerView: SASBannerView, e: Exception) {
        Timber.e("Ad onBannerAdFailedToLoad exception ${e.localizedMessage}")
    }

    @SuppressLint("LogNotTimber")
    override fun onBannerAdVideoEvent(bannerView: SASBannerView, event: Int) {
        Timber.d("Video event $event was triggered on Banner")
    }

    override fun onBannerAdLoaded(bannerView: SASBannerView, adElement: SASAdElement) {
        Timber.d("Ad onBannerAdLoaded")
    }

    override fun onBannerAdResized(bannerView: SASBannerView) {
        Timber.d("Ad Banner was resized")
    }

    override fun onBannerAdExpanded(bannerView: SASBannerView) {
        Timber.d("Ad Banner was expanded")
    }

    override fun onBannerAdCollapsed(bannerView: SASBannerView) {
        Timber.d("Ad Banner was collapsed")
    }

    override fun onBannerAdClosed(bannerView: SASBannerView) {
        Timber.d("Ad Banner was closed")
    }

    override fun onBannerAdClicked(bannerView: SASBannerView) {
        Timber.d("Ad Banner was clicked")
    }

}
