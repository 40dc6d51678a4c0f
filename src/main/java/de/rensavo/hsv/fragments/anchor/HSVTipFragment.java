/*
 * Shows the tip page in a WebView with JavaScript, zoom and cookies enabled. Loading progress and
 * errors are delegated to an ErrorHandlingWebViewClient that is given the progress bar and the
 * failure layout. Tapping the failure layout hides it and reloads the page. Back handling is split
 * in two: consumeBackPress reports whether the WebView has history, and onBackPressed steps back
 * through it.
 */
package de.rensavo.hsv.fragments.anchor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.HsvFragment;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.utils.Trackable;
import de.rensavo.hsv.viewmodels.BackNavigatable;
import de.rallalor.core.utils.ErrorHandlingWebViewClient;

public class HSVTipFragment extends HsvFragment implements Trackable, BackNavigatable {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;

    @Override
    protected void onStarted() {
    }

    /**
     * Attaches an empty arguments bundle, which onViewCreated later passes to BundleBuilder.apply.
     */
    public static HSVTipFragment newInstance() {
        final Bundle bundle = new Bundle();

        final HSVTipFragment fragment = new HSVTipFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void track() {
        final Bundle bundle = new Bundle();
        // Same event path and name as the selfie tab; only this tab value differs.
        bundle.putString("tab", "tippspiel");
        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.anker_area, EventName.anker_area, bundle);
        HSVTrackingMap.getTrackingMap(getActivity()).trackAnchorTip();
    }

    @Override
    public boolean consumeBackPress() {
        // Returns true only while the WebView has a previous page, and onBackPressed steps to that
        // page.
        return webView.canGoBack();
    }

    public void onBackPressed() {
        webView.goBack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle bundle) {

        final View view = inflater.inflate(R.layout.tipp_webview_fragment, container, false);
        // The returned Unbinder is not kept, so these bindings are never cleared by this class.
        ButterKnife.bind(this, view);
        return view;

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(true);
        // set the zoom to wide
        webView.getSettings().setUseWideViewPort(true);
        //Enable built-In zoom
        webView.getSettings().setBuiltInZoomControls(true);
        //Enable zoom out
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new ErrorHandlingWebViewClient(mLoadingProgressBar, mLoadingFailedLayout) {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                // Returns early once the fragment is detached, so no activity or view work runs
                // for pages that finish later.
                if (!isAdded()) return;
                super.onPageFinished(webView, url);
                // Makes the activity rebuild its options menu each time a page starts or finishes
                // loading.
                withActivity(Activity::invalidateOptionsMenu);
            }

            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
                if (!isAdded()) return;
                super.onPageStarted(webView, url, favicon);
                withActivity(Activity::invalidateOptionsMenu);
            }
        });

        BundleBuilder.apply(getArguments(), this);
        webView.loadUrl("https://www.app-helper.com/betting_game/?appid=APP_ID_PLACEHOLDER&cs=1");

        final CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on after loadUrl has already been called.
        cookieManager.setAcceptCookie(true);
    }

    @OnClick(R.id.messageToUserLayout)
    void reload() {
        // The failure layout is hidden before reloading; the web view client is then responsible
        // for the progress and error views.
        mLoadingFailedLayout.setVisibility(View.GONE);
        webView.reload();
    }
}
