/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, zoom and cookies
 * turned on, and puts the optional "title" extra in the toolbar. The WebView client invalidates
 * the options menu whenever a page starts or finishes loading, and onPrepareOptionsMenu then
 * enables and styles the back and forward items to match the WebView's history. Tapping the
 * call-to-action in the failure layout hides that layout and reloads the page.
 */
package de.rensavo.hsv.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvimex.andhambourg.R;

import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.ErrorHandlingWebViewClient;

import timber.log.Timber;

public class WebActivity extends AppCompatActivity {

    /**
     * Stored so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

	/**
	 * Null when the intent has no "url" extra.
	 */
	@Nullable
	protected String url;

	@Nullable protected String title;

    @BindView(R.id.messageToUserLayout) protected View mLoadingFailedLayout;

    @BindView(R.id.loadingProgressBar) protected View mLoadingProgressBar;

    @BindView(R.id.marginView) protected View mMarginView;

    @BindView(R.id.toolbar) protected Toolbar mToolbar;

    @BindView(R.id.webview) protected WebView mWebView;

	/**
	 * Activity Lifecycle
	 */

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.md_webview_activity);

        unbinder = ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");

        title = getIntent().getStringExtra("title");

		final boolean isIntentFromPush = getIntent().getBooleanExtra("isIntentFromPush", false);

		mWebView.requestFocus();

		mWebView.getSettings().setJavaScriptEnabled(true);

		// The error-handling client gets the progress bar and failure layout. Invalidating the
		// menu on each page start and finish makes onPrepareOptionsMenu run again, so the arrows
		// follow the current history.
		mWebView.setWebViewClient(new ErrorHandlingWebViewClient(mLoadingProgressBar, mLoadingFailedLayout) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				invalidateOptionsMenu();
			}

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                invalidateOptionsMenu();
            }
        });

        mWebView.getSettings().setSupportZoom(true);

        mWebView.getSettings().setDisplayZoomControls(true);

        // Together with overview mode, a wide viewport lets the page use its own layout width and
        // then zooms out so the page fits the screen.
        mWebView.getSettings().setUseWideViewPort(true);

        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.loadUrl(url);

        CookieManager.getInstance().setAcceptCookie(true);

        DeviceUtils.setTransparentStatusBar(this, mMarginView);

        setSupportActionBar(mToolbar);

        // The default title is hidden because the text goes into the toolbar's own toolbar_title
        // view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An empty or missing title leaves the toolbar_title view as the layout defines it.
        if(!TextUtils.isEmpty(title)) {
            Timber.d("title:" + title);
            final TextView title_tv = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            title_tv.setText(title);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first means that repeated calls after invalidateOptionsMenu do not add the menu
		// items twice.
		menu.clear();

		getMenuInflater().inflate(R.menu.web_menu, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Timber.d("onDestroy():");

        unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            // Up finishes the activity and returns false. Back and forward move through the
            // WebView history and consume the event.
            case android.R.id.home:
                finish();
                return false;
            case R.id.action_back:
                mWebView.goBack();
                return true;
            case R.id.action_forward:
                mWebView.goForward();
                return true;
        }

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The WebView is null before binding or after unbind, and then only the default handling
		// runs.
		if (mWebView == null) {
			return super.onPrepareOptionsMenu(menu);
		}

		MenuItem action_back = menu.findItem(R.id.action_back);

		if (action_back != null) {
			final boolean canGoBack = mWebView.canGoBack();
			action_back.setEnabled(canGoBack);
			// An enabled step gets the solid arrow and a disabled one gets the transparent arrow,
			// so the icon matches the item's state.
			action_back.setIcon(ContextCompat.getDrawable(this, canGoBack ? R.drawable.ic_keyboard_arrow_left_white_48dp : R.drawable.ic_keyboard_arrow_left_white_transp_48dp));
			action_back.setEnabled(mWebView.canGoBack());
		}

		MenuItem action_forward = menu.findItem(R.id.action_forward);

		if (action_forward != null) {
			final boolean canGoForward = mWebView.canGoForward();
			action_forward.setEnabled(canGoForward);
            int forward_delay_id = canGoForward ?
                    R.drawable.ic_keyboard_arrow_right_white_48dp : R.drawable.ic_keyboard_arrow_right_white_transp_48dp;
			action_forward.setIcon(ContextCompat.getDrawable(this, forward_delay_id));
		}

		return super.onPrepareOptionsMenu(menu);
	}

    // @formatter:off
    @OnClick(R.id.messageCta)
    void reload() {
		mLoadingFailedLayout.setVisibility(View.GONE);
		mWebView.reload();
	}
    // @formatter:on
}
