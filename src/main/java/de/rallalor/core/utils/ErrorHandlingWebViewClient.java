/*
 * Switches three views as a WebView loads. Starting a page shows the loading view and the WebView
 * and hides the error view. Finishing hides the loading view. Either error callback hides the
 * WebView and the loading view and shows the error view.
 */
package de.rallalor.core.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ErrorHandlingWebViewClient extends WebViewClient {
    private final View loadingView;
    private final View errorView;

    public ErrorHandlingWebViewClient(View loadingView, View errorView) {
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    protected void showError(WebView webView) {
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The error view is reset on every start, so reloading after a failure clears it.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Legacy callback, used before API 23.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        showError(webView);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // From API 23 this fires for any failed resource, not only the main page, so one failing
        // subresource also shows the error view.
        super.onReceivedError(webView, request, error);
        showError(webView);
    }
}
