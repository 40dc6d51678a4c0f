/*
 * Binds WebActivity's views out of a source view tree and later releases them. The constructor
 * looks up each required view by id, stores it in the activity's fields, and makes the message
 * layout call target.reload() when clicked. unbind() reverses this by nulling the fields and
 * detaching that click listener. A binding can be released only once: a second unbind call throws
 * because target is already null.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View loadingFailedLayoutView;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mMarginView = Utils.findRequiredView(source, R.id.marginView, "field 'mMarginView'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
        // The message layout is kept both in the activity field and in loadingFailedLayoutView.
        // That way unbind can still remove its click listener after the activity's field has been
        // nulled.
        view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
        target.mLoadingFailedLayout = view;
        loadingFailedLayoutView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of clicks does not start
        // several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.mWebView = null;
        target.mMarginView = null;
        target.mToolbar = null;
        target.mLoadingProgressBar = null;
        target.mLoadingFailedLayout = null;

        loadingFailedLayoutView.setOnClickListener(null);
        loadingFailedLayoutView = null;
    }
}
