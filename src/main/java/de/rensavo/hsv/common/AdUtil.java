/*
 * Loads Smart AdServer banner and interstitial ads and reports each result through changes to the
 * view and EventBus events. Every request builds an SASAdPlacement with the same fixed leading id
 * and the caller's page and format ids. Banner loads first install a listener on the view and then
 * call loadAd, so each load replaces that view's previous listener. Calls that take a holder go
 * through loadBannerAdForHolder, which drops the none format before reaching loadBannerAd.
 * BannerFormat and LivePresenterFormat map placements to format ids, and SimpleBannerListener lets
 * each request override only the load callbacks.
 */
package de.rensavo.hsv.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;

import de.rensavo.hsv.events.AddLoadedCompletedEvent;
import de.rensavo.hsv.events.OnAdLoadErrorEvent;
import de.rensavo.hsv.views.AdBannerViewWithPlaceHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AdUtil {

    /**
     * Lets screens expose the banner view that the holder-based load methods fill; a null view
     * makes those loads do nothing beyond logging.
     */
    public interface AdViewHolder {

        @Nullable
        SASBannerView getBannerView();
    }

    /**
     * Receives the outcome of checkAdExistence: true when the probe ad loaded, false when it
     * failed.
     */
    public interface AdExistenceListener {

        void onAdExistenceChecked(boolean adExistenced);
    }

    /**
     * Probes whether an ad is served for this page and format by loading into a throwaway
     * SASBannerView that is never attached to a layout. Creating the view and calling loadAd both
     * happen on the UI thread, so the method can be called from any thread. Whichever load
     * callback fires calls the listener once, and then the probe view is destroyed on the UI
     * thread to release it.
     */
    @AnyThread
    public static void checkAdExistence(@NonNull final Activity activity, final int formatId, final int pageId, @NonNull final AdExistenceListener listener) {
        Timber.d("SmartAdServer - Checking Ad Existence with following PageID: %s FormatId: %s ", pageId, formatId);
        activity.runOnUiThread(() -> {
            // An empty target string is passed here and in the other banner and interstitial
            // placements; only loadContentBannerAd passes a target from the caller.
            final SASAdPlacement placement = new SASAdPlacement(80681L, pageId, formatId, "");
            final SASBannerView sasBannerView = new SASBannerView(activity);
            sasBannerView.setBannerListener(new SimpleBannerListener() {
                @Override
                public void onBannerAdFailedToLoad(final SASBannerView bannerView, final Exception e) {
                    listener.onAdExistenceChecked(false);
                    activity.runOnUiThread(sasBannerView::onDestroy);
                }

                @Override
                public void onBannerAdLoaded(final SASBannerView bannerView, final SASAdElement adElement) {
                    listener.onAdExistenceChecked(true);
                    activity.runOnUiThread(sasBannerView::onDestroy);
                }
            });
            sasBannerView.loadAd(placement);
        });
    }

    /**
     * Loads a banner into the given view and shows the outcome on it. On failure, a
     * placeholder-capable view shows its failed placeholder and any other view is hidden. On
     * success, the view is shown, made clickable and has its placeholder hidden. Each outcome is
     * also posted on EventBus, as an OnAdLoadErrorEvent carrying the error message or as an
     * AddLoadedCompletedEvent. The format id comes before the page id here, unlike in the holder
     * methods.
     */
    public static void loadBannerAd(@Nullable final SASBannerView bannerView, final int formatId, final int pageId) {
        Timber.d("ad load - Requesting Ad with following PageID: %s FormatId: %s ", pageId, formatId);
        // A missing view ends the call after the request is logged, and no event is posted.
        if (bannerView == null) {
            return;
        }

        Timber.w("ad AD load::: %s",bannerView.toString());
        final SASAdPlacement placement = new SASAdPlacement(80681L, pageId, formatId, "");
        bannerView.setBannerListener(new SimpleBannerListener() {
            @Override
            public void onBannerAdFailedToLoad(final SASBannerView view, final Exception e) {
                // The current ad element is read only when one is present, since a failed load may
                // leave none.
                if (bannerView.getCurrentAdElement() != null) {
                    Timber.w("ad adLoadingFailed: " + bannerView.getCurrentAdElement().getClickUrl() + e.getLocalizedMessage());
                }
                Timber.w(e, "ad adLoadingFailed error: " + e + " pageId: " + pageId + " formatId: " + formatId);

                // View changes are queued with post so they run on the view's UI thread; the error
                // event below is posted at once, without waiting for them.
                bannerView.post(() -> {
                    if (bannerView instanceof AdBannerViewWithPlaceHolder) {
                        // A placeholder view stays visible and switches to the failed type, so the
                        // slot keeps showing the placeholder instead of disappearing.
                        bannerView.setVisibility(View.VISIBLE);
                        ((AdBannerViewWithPlaceHolder) bannerView).setType(BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION_FAILED);
                        ((AdBannerViewWithPlaceHolder) bannerView).showPlaceHolder();
                    }
                    else {
                        // Plain banner views collapse with GONE, so they take no layout space.
                        bannerView.setVisibility(View.GONE);
                    }

                });
                EventBus.getDefault().post(new OnAdLoadErrorEvent(pageId, formatId, e.getLocalizedMessage()));
            }

            @Override
            public void onBannerAdLoaded(final SASBannerView view, final SASAdElement adElement) {

                Timber.w("ad adLoadingCompleted::: pageID " + pageId + " format id " + formatId + adElement.getClickUrl() );

                // As in the failure path, the event below is posted without waiting for this
                // queued update.
                bannerView.post(() -> {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setClickable(true);

                    if (bannerView instanceof AdBannerViewWithPlaceHolder) {
                        ((AdBannerViewWithPlaceHolder)bannerView).hidePlaceHolder();
                    }
                });
                EventBus.getDefault().post(new AddLoadedCompletedEvent(pageId, formatId));
            }
        });
        bannerView.loadAd(placement);
    }

    /**
     * Shorthand for loading the standard banner format into the holder's view.
     */
    public static void loadDefaultBannerAd(@NonNull final AdViewHolder holder, final int pageId) {
        loadBannerAdForHolder(holder, pageId, BannerFormat.FORMAT_ID_BANNER.getFormatId());
    }

    /**
     * Skips the request when formatId equals the none format's id, -1.
     * FORMAT_ID_BANNER_BET_INTEGRATION_FAILED shares that id, so it is filtered out here as well.
     */
    public static void loadBannerAdForHolder(@NonNull final AdViewHolder holder, final int pageId, final int formatId) {
        if (formatId != BannerFormat.FORMAT_ID_BANNER_NONE.getFormatId()) {
            // The arguments are swapped into loadBannerAd's format-then-page order.
            loadBannerAd(holder.getBannerView(), formatId, pageId);
        }
    }

    /**
     * Same behaviour as loadBannerAdForHolder, as is loadAd below.
     */
    public static void loadBanner(@NonNull final AdViewHolder holder, final int pageId, final int formatId) {
        loadBannerAdForHolder(holder, pageId, formatId);
    }

    public static void loadAd(@NonNull final AdViewHolder holder, final int pageId, final int formatId) {
        loadBannerAdForHolder(holder, pageId, formatId);
    }

    /**
     * Requests an interstitial and shows it as soon as it loads, if the manager reports it
     * showable. The manager is destroyed when the ad is dismissed, fails to load or fails to show.
     * The completion event is posted after any successful load, whether or not show was called.
     * The format id comes before the page id here.
     */
    public static void loadInterstitialAd(@NonNull final Context context, final int formatId, final int pageId) {
        Timber.d("ad load - Requesting Ad PageID: %s FormatId: %s ", pageId, formatId);
        final SASAdPlacement placement = new SASAdPlacement(80681L, pageId, formatId, "");
        final SASInterstitialManager interstitialManager = new SASInterstitialManager(context, placement);
        interstitialManager.setInterstitialListener(new SASInterstitialManager.InterstitialListener() {
            @Override
            public void onInterstitialAdClicked(final SASInterstitialManager sasInterstitialManager) {
                Timber.d("loading Interstitial onInterstitialAdClicked ");
            }

            @Override
            public void onInterstitialAdDismissed(final SASInterstitialManager sasInterstitialManager) {
                Timber.d("loading Interstitial onInterstitialAdDismissed ");
                interstitialManager.onDestroy();
            }

            @Override
            public void onInterstitialAdFailedToLoad(final SASInterstitialManager sasInterstitialManager, final Exception e) {
                Timber.w("loading Interstitial onInterstitialAdFailedToLoad error: %s", e.getMessage());
                interstitialManager.onDestroy();
            }

            @Override
            public void onInterstitialAdFailedToShow(final SASInterstitialManager sasInterstitialManager, final Exception e) {
                Timber.w("loading Interstitial onInterstitialAdFailedToShow error: %s", e.getMessage());
                interstitialManager.onDestroy();
            }

            @Override
            public void onInterstitialAdLoaded(final SASInterstitialManager sasInterstitialManager, final SASAdElement sasAdElement) {
                if (interstitialManager.isShowable()) {
                    interstitialManager.show();
                }
                EventBus.getDefault().post(new AddLoadedCompletedEvent(pageId, formatId));
            }

            @Override
            public void onInterstitialAdShown(final SASInterstitialManager sasInterstitialManager) {
                Timber.d("loading Interstitial onInterstitialAdShown ");
            }

            @Override
            public void onInterstitialAdVideoEvent(final SASInterstitialManager sasInterstitialManager, final int i) {
                Timber.d("loading Interstitial onInterstitialAdVideoEvent ");
            }
        });
        interstitialManager.loadAd();
    }

    /**
     * Loads a banner whose height is fitted to the ad's portrait aspect ratio at the view's
     * measured width, using the caller's target string in the placement. A failed load only hides
     * the view: no error event is posted, and only the success path posts AddLoadedCompletedEvent.
     */
    public static void loadContentBannerAd(@NonNull final SASBannerView bannerView, final int pageId, final int formatId, final String target) {
        Timber.d("SmartAdServerContentPresenter - Requesting Ad with following PageID: %s FormatId: %s Target: %s", pageId, formatId, target);
        final SASAdPlacement placement = new SASAdPlacement(80681L, pageId, formatId, target);
        bannerView.setBannerListener(new SimpleBannerListener() {
            @Override
            public void onBannerAdFailedToLoad(final SASBannerView view, final Exception e) {
                Timber.w(e, "adLoadingFailed: ");
                bannerView.post(() -> bannerView.setVisibility(View.GONE));
            }

            @Override
            public void onBannerAdLoaded(final SASBannerView view, final SASAdElement adElement) {
                bannerView.post(() -> {
                    final ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                    // An ad with no element, or without positive portrait dimensions, hides the
                    // view with zero height; the positive checks also keep the division below from
                    // dividing by zero.
                    if (adElement != null && adElement.getPortraitHeight() > 0 && adElement.getPortraitWidth() > 0) {
                        // The height scales the ad's portrait size to the measured width using
                        // float math. For example, a measured width of 1080 and a 320 by 50 ad
                        // give 1080 / 320 * 50 = 168.75, which rounds to 169 px.
                        params.height = Math.round((float) bannerView.getMeasuredWidth() / adElement.getPortraitWidth() * adElement.getPortraitHeight());
                        bannerView.setLayoutParams(params);
                        // Overwrite the ad element's portrait size with the measured width and the
                        // applied height, so later reads see the scaled size.
                        adElement.setPortraitWidth(bannerView.getMeasuredWidth());
                        adElement.setPortraitHeight(params.height);

                        bannerView.setVisibility(View.VISIBLE);
                        bannerView.setClickable(true);
                    } else {
                        bannerView.setVisibility(View.GONE);
                        params.height = 0;
                        bannerView.setLayoutParams(params);
                    }

                    // invalidate and requestLayout make the new height and visibility take effect
                    // in the next layout pass.
                    bannerView.invalidate();
                    bannerView.requestLayout();
                });
                EventBus.getDefault().post(new AddLoadedCompletedEvent(pageId, formatId));
            }
        });
        bannerView.loadAd(placement);
    }

    /**
     * Maps live event kinds, by constant name, to format ids. Several constants share one id; for
     * example, all four GOAL_ constants use the same id. NONE carries -1.
     */
    public enum LivePresenterFormat {
        TIMETABLE_ACTION_EVENT(54093),
        TIMETABLE_ACTION_COMMENT_EVENT(54093),
        SUBSTITUTION_EVENT(53963),
        SUBSTITUTION_EVENT_HOME(53963),
        SUBSTITUTION_COMMENT_EVENT(53963),
        SUBSTITUTION_COMMENT_EVENT_HOME(53963),
        GOAL_COMMENT_EVENT(53310),
        GOAL_COMMENT_EVENT_HOME(53310),
        GOAL_EVENT(53310),
        GOAL_EVENT_HOME(53310),
        CARD_EVENT(53973),
        CARD_EVENT_HOME(53973),
        CARD_COMMENT_EVENT(53973),
        CARD_COMMENT_EVENT_HOME(53973),
        COMMENT_EVENT(54466),
        LINEUP_COMPLETE_EVENT(54097),
        CORNER_EVENT(64619),
        NONE(-1);
        private final int formatId;

        LivePresenterFormat(final int formatId) {
            this.formatId = formatId;
        }

        public int getFormatId() {
            return this.formatId;
        }

        /**
         * The target is the constant's name in lower case, so GOAL_EVENT_HOME gives
         * goal_event_home; constants that share a format id still differ by target.
         */
        public String getTarget() {
            return this.name().toLowerCase();
        }
    }

    /**
     * Lists banner formats, each with its format id and a reference width and height. A format id
     * of -1 marks an entry that loadBannerAdForHolder filters out instead of requesting.
     */
    public enum BannerFormat implements Serializable {
        FORMAT_ID_BANNER_NONE(-1, 0f, 0f),
        FORMAT_ID_INTERSTITIAL(26095, 603f, 380f),
        FORMAT_ID_BANNER(23370, 640f, 108f),
        FORMAT_ID_BANNER_BET_INTEGRATION(57283, 640f, 85f),
        FORMAT_ID_BANNER_BET_POLL_INTEGRATION(55909, 603f, 380f),
        /**
         * Shares -1 with the none entry. loadBannerAd's failure path sets it as the placeholder
         * type, and it would be filtered out if passed to loadBannerAdForHolder.
         */
        FORMAT_ID_BANNER_BET_INTEGRATION_FAILED(-1, 640f, 108f),
        FORMAT_ID_PRESENTER_BANNER(35784, 413f, 32f),
        FORMAT_ID_ANCHOR(66176, 355f, 114f),
        FORMAT_ID_RADIO_PRESENTER(68249, 363f, 50f),
        FORMAT_ID_MOBILE_RECTANGLE(47434, 300f, 250f);

        private final int mFormatId;
        private final float mWidth;
        private final float mHeight;

        BannerFormat(final int pFormatId, final float pWidth, final float pHeight) {
            this.mFormatId = pFormatId;
            this.mWidth = pWidth;
            this.mHeight = pHeight;
        }

        public int getFormatId() {
            return mFormatId;
        }

        public float getHeight() {
            return mHeight;
        }

        /**
         * The ratio is height over width, so FORMAT_ID_BANNER gives 108 / 640 = 0.16875; the none
         * entry's 0 by 0 yields NaN.
         */
        public float getRatio() {
            return mHeight / mWidth;
        }

        public float getWidth() {
            return mWidth;
        }
    }

    /**
     * A private default listener, allowing to implement only methods of interest from the standard BannerListener.
     */
    private static class SimpleBannerListener implements SASBannerView.BannerListener {
        @Override
        public void onBannerAdExpanded(SASBannerView bannerView) {

        }

        @Override
        public void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement) {

        }

        @Override
        public void onBannerAdClicked(SASBannerView bannerView) {

        }

        @Override
        public void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e) {

        }

        @Override
        public void onBannerAdResized(SASBannerView bannerView) {

        }

        @Override
        public void onBannerAdCollapsed(SASBannerView bannerView) {

        }

        @Override
        public void onBannerAdClosed(SASBannerView bannerView) {

        }

        @Override
        public void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent) {

        }

    }

}
