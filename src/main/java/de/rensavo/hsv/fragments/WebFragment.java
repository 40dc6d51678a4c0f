/*
 * Shows one web page inside a pager page, with back and forward navigation, full-screen video and
 * referral tracking. onCreate reads the arguments that newInstance packs, and onViewCreated then
 * sets up the WebView, its two clients and the tracking pipeline before loading the first URL.
 * Finished page loads and pager selection changes both push the current URL into urlSubject, whose
 * subscription passes it on to trackPage only when a referer exists and, for nested pages, only
 * while this page is selected. The chrome client moves video into fullScreenContainer; the back
 * key or onHideCustomView brings it back through exitFullScreen.
 */
package de.rensavo.hsv.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.events.FullScreenEvent;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.ErrorHandlingWebViewClient;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class WebFragment extends Fragment implements AbstractViewPagerFragmentStatePagerAdapter.ViewPagerFragment {
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;

    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    @BindView(R.id.fullScreen_Container)
    protected FrameLayout fullScreenContainer;

    /**
     * Non-null only while web content is shown full screen; it is the flag that onShowCustomView,
     * handleKeyEvent and exitFullScreen test.
     */
    protected View customView;

    protected WebChromeClient.CustomViewCallback customViewCallback;

    @Nullable
    private String website;

    private boolean isNested;
    private boolean selected;
    private boolean limitWidth;
    private boolean showArrows;
    private String referer;

    private Context context;

    /**
     * PublishSubject gives no replay, so URLs pushed before onViewCreated subscribes, or after
     * onDestroyView unsubscribes, are dropped and never tracked.
     */
    private final PublishSubject<String> urlSubject = PublishSubject.create();

    private Subscription urlSubscription;

    @Override
    public void setPrimaryVisible(Boolean primary) {
        // selected is assigned before the push because isPageAllowed reads it while the URL passes
        // through the filter chain.
        selected = primary;
        if (mWebView != null) {
            // Re-emitting the loaded URL counts a page view each time a nested page is selected
            // again, even though no new load happened.
            urlSubject.onNext(mWebView.getUrl());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu first stops web_menu items from stacking on top of items inflated
        // earlier by the host.
        menu.clear();
        inflater.inflate(R.menu.web_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_fragment, container, false);

        ButterKnife.bind(this, view);

        // showArrows was already read in onCreate, which runs before onCreateView, so the back and
        // forward menu appears only when the arguments asked for it.
        setHasOptionsMenu(showArrows);
        // Kept for onPrepareOptionsMenu, which needs a Context to load the arrow drawables.
        context = getContext();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_forward:
                mWebView.goForward();
                return true;
            case R.id.action_back:
                mWebView.goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The page-start and page-finish callbacks invalidate the menu, so this runs again after
        // each navigation and the arrows track the WebView history.
        super.onPrepareOptionsMenu(menu);
        MenuItem prevItem = menu.findItem(R.id.action_back);
        if (prevItem != null) {
            boolean canGoBack = mWebView.canGoBack();
            prevItem.setEnabled(canGoBack);
            // Example: on the first page canGoBack is false, so the left arrow is disabled and
            // gets the transparent icon; after one link is followed it becomes enabled and white.
            prevItem.setIcon(ContextCompat.getDrawable(context, canGoBack ? R.drawable.ic_keyboard_arrow_left_white_48dp : R.drawable.ic_keyboard_arrow_left_white_transp_48dp));
            prevItem.setEnabled(mWebView.canGoBack());
        }

        MenuItem nextItem = menu.findItem(R.id.action_forward);
        if (nextItem != null) {
            boolean canGoForward = mWebView.canGoForward();
            nextItem.setEnabled(canGoForward);
            nextItem.setIcon(ContextCompat.getDrawable(context, canGoForward ? R.drawable.ic_keyboard_arrow_right_white_48dp : R.drawable.ic_keyboard_arrow_right_white_transp_48dp));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleKeyEvent(v, keyCode, event));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops callbacks that arrive after the view is gone from reaching
        // trackPage.
        if (urlSubscription != null) {
            urlSubscription.unsubscribe();
            urlSubscription = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (DeviceUtils.isAtLeastLollipop()) {
            // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all
            // of it, and this setting exists only from Lollipop on.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (DeviceUtils.isAtLeastJellyBean()) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Width is fixed only when limitWidth is set and DeviceUtils.isTablet(...) is true.
        if (limitWidth && DeviceUtils.isTablet(getContext())) {
            mWebView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.stadionmagazine_width);
        }

        // Both filters must pass: hasReferer guarantees that trackPage and trackShopEvent can read
        // referer, and isPageAllowed holds back nested pages that are not selected. Errors are
        // only logged.
        urlSubscription = urlSubject.filter(this::hasReferer)
                .filter(this::isPageAllowed)
                .subscribe(this::trackPage, throwable -> {
                    Timber.e(throwable, "onViewCreated");
                });

        mWebView.setWebViewClient(new ErrorHandlingWebViewClient(mLoadingProgressBar, mLoadingFailedLayout) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // WebView callbacks can arrive after the fragment has been detached, when
                // getActivity() would return null; the guard skips tracking and the menu refresh
                // in that case.
                if (!isAdded()) {
                    return;
                }

                super.onPageFinished(view, url);
                urlSubject.onNext(url);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isAdded()) {
                    return;
                }

                super.onPageStarted(view, url, favicon);
                getActivity().invalidateOptionsMenu();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                exitFullScreen();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // The sensor orientation is set before the duplicate check, so it also applies
                // when a second custom view is turned away.
                OrientationUtil.setSensorOrientation(getActivity());

                // Only one full-screen view is allowed at a time; a second request is answered at
                // once by reporting it hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                mWebView.setVisibility(View.GONE);
                fullScreenContainer.setVisibility(View.VISIBLE);
                fullScreenContainer.addView(view);
                customViewCallback = callback;

                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.hideToolbar();
                mainActivity.collapseBottomNavigation();

                EventBus.getDefault().post(new FullScreenEvent(true));

                mainActivity.hideBannerAsync();
                getActivity()
                        .getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });

        BundleBuilder.apply(getArguments(), this);

        // Loading happens only after both clients are set, so the first page load already gets the
        // progress and error layouts, tracking and the menu refresh.
        loadUrl(website);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @OnClick(R.id.messageToUserLayout)
    void reload() {
        // Hiding the failure layout before reloading lets the WebView client show progress and
        // decide again whether the load failed.
        mLoadingFailedLayout.setVisibility(View.GONE);
        mWebView.reload();
    }

    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one back press acts once and not on both the down and up
        // events.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving full screen takes priority over history navigation; returning false lets the
            // host handle back when neither applies.
            if (customView != null) {
                exitFullScreen();
                return true;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return false;
    }

    private Boolean hasReferer(String url) {
        return referer != null;
    }

    private Boolean isPageAllowed(String url) {
        // Pages that are not nested always pass, while nested pages pass only while the pager
        // reports them as the primary page.
        return !isNested || selected;
    }

    private void trackPage(String url) {
        trackShopEvent();
        // referer is non-null here because the hasReferer filter runs first; it is lowercased only
        // for the referral map, while trackShopEvent matches it exactly as given.
        HSVTrackingMap.getTrackingMap(getActivity()).trackWebviewReferral(this.referer.toLowerCase(), url);
    }

    public static WebFragment newInstance(@Nullable String website, String referer, boolean isNested, boolean limitWidth, boolean showArrows) {
        // These keys must match the ones read in onCreate; website may be null and is passed
        // straight to loadUrl.
        Bundle bundle = new Bundle();
        bundle.putString("website", website);
        bundle.putString("referer", referer);
        bundle.putBoolean("isNested", isNested);
        bundle.putBoolean("limitWidth", limitWidth);
        bundle.putBoolean("showArrows", showArrows);

        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    private void trackShopEvent() {
        EventName eventName = null;
        Bundle customParams = new Bundle();

        // Matching is exact and case-sensitive. Example: "shops/ticketing" sends mehr_shop with
        // tab=tickets, and "hsvlive" sends mehr_hsv_magazine with an empty bundle.
        switch (referer) {
            case "shops/fanshop":
                eventName = EventName.mehr_shop;
                customParams.putString("tab", "fanshop");
                break;
            case "shops/ticketing":
                eventName = EventName.mehr_shop;
                customParams.putString("tab", "tickets");
                break;
            case "shops/vip-tickets":
                eventName = EventName.mehr_shop;
                customParams.putString("tab", "tickets_vip");
                break;
            case "hsvlive":
                eventName = EventName.mehr_hsv_magazine;
                break;
            case "hsvtotal":
                eventName = EventName.mehr_hsv_tv;
                break;
            case "fan-mail":
                eventName = EventName.mehr_fanmail;
                break;
            case "pressespiegel":
                eventName = EventName.mehr_pressespiegel;
                break;
        }

        // Referers outside the list send no Firebase event, but trackPage still records the
        // referral afterward.
        if (eventName != null) {
            FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.mehr, eventName, customParams);
        }
    }

    /**
     * OrientationUtil.enforcePortraitUnlessLandscape runs even when not in full screen. After that, calls without a custom view
     * do nothing.
     */
    public void exitFullScreen() {
        OrientationUtil.enforcePortraitUnlessLandscape(getActivity());

        if (customView == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showToolbar();
        mainActivity.showSolidStatusBarMargins();
        mWebView.setVisibility(View.VISIBLE);
        fullScreenContainer.setVisibility(View.GONE);
        customView.setVisibility(View.GONE);
        // The view is detached and the WebView is told through customViewCallback before
        // customView is cleared, so a later onShowCustomView can open full screen again.
        fullScreenContainer.removeView(customView);
        customViewCallback.onCustomViewHidden();
        customView = null;
        EventBus.getDefault().post(new FullScreenEvent(false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments are required, so the fragment has to be created through newInstance or given a
        // matching bundle by hand.
        if (arguments == null) {
            throw new RuntimeException("Invalid usage: no arguments provided");
        }

        website = arguments.getString("website");
        referer = arguments.getString("referer");
        isNested = arguments.getBoolean("isNested");
        limitWidth = arguments.getBoolean("limitWidth");
        showArrows = arguments.getBoolean("showArrows");
    }

    /**
     * Protected so a subclass can change how the first URL from the arguments is loaded.
     */
    protected void loadUrl(@Nullable String url) {
        mWebView.loadUrl(url);
    }
}
