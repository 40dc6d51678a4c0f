/*
 * Connects a WebFragment to its inflated layout: the constructor finds the WebView, progress bar,
 * failure layout and full-screen container by id, assigns them to the fragment's fields, and sends
 * debounced taps on the failure layout to reload. A missing required view makes the lookup fail
 * when binding.
 */
package de.rensavo.hsv.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    private View failedLayout;

    @UiThread
    public WebFragment_ViewBinding(final WebFragment fragment, View source) {
        this.target = fragment;
        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        fragment.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
        fragment.mLoadingFailedLayout = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
        // The view is also kept here so unbind can clear its listener after the fragment field has
        // been set to null.
        failedLayout = fragment.mLoadingFailedLayout;
        failedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.reload();
            }
        });
        fragment.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullScreen_Container, "field 'fullScreenContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFragment fragment = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing things
        // twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mWebView = null;
        fragment.mLoadingProgressBar = null;
        fragment.mLoadingFailedLayout = null;
        fragment.fullScreenContainer = null;

        // Removing the listener drops the anonymous click handler, which holds the fragment, from
        // the view.
        failedLayout.setOnClickListener(null);
        failedLayout = null;
    }
}
