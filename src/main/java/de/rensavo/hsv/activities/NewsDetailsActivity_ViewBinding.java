/*
 * Looks up the news details views in a source hierarchy, stores six of them into
 * NewsDetailsActivity fields, and makes the message-to-user layout call reload when clicked.
 * Unbind undoes both the fields and the click listener, and throws if it is called twice.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View loadingFailedView;

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.news_details_list_view, "field 'mListView'", ListView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", AdBannerView.class);
    target.mMarginView = Utils.findRequiredView(source, R.id.marginView, "field 'mMarginView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // One view is both the mLoadingFailedLayout field and the reload click target, which is why
    // the error text names both.
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
    target.mLoadingFailedLayout = view;
    loadingFailedView = view;
    // The debouncing listener ignores a click that arrives before it has reset, so a quick double
    // tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mBannerView = null;
    target.mMarginView = null;
    target.mToolbar = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Removing the listener drops the reference it holds to the activity through target.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
  }
}
