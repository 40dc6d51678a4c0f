/*
 * ButterKnife binding for PageFragment. The constructor fills the list, refresh layout, progress
 * bar and error-layout fields from the inflated view. It also attaches a debounced click listener
 * to the error layout that calls the fragment's reload. That view is kept in messageToUserLayout
 * so unbind can detach the listener, and unbind throws IllegalStateException if called a second
 * time.
 */
package de.rensavo.hsv.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment fragment;

  private View messageToUserLayout;

  @UiThread
  public PageFragment_ViewBinding(final PageFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    fragment.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    fragment.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // One view serves as both the mLoadingFailedLayout field and the reload click target, which is
    // why both names appear in the message used when it is missing.
    messageToUserLayout = view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
    fragment.mLoadingFailedLayout = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared first so a repeated unbind hits the null check above.
    this.fragment = null;

    target.mListView = null;
    target.pullToRefreshLayout = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Removing the listener drops its captured reference to the fragment.
    messageToUserLayout.setOnClickListener(null);
    messageToUserLayout = null;
  }
}
