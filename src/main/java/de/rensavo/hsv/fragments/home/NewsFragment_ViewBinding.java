/*
 * Fills NewsFragment's view fields from the inflated layout and routes debounced clicks on the
 * failed-load layout to reloadData. unbind clears those fields and that listener, and throws if
 * called a second time.
 */
package de.rensavo.hsv.fragments.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept apart from target.mLoadingFailedLayout because unbind clears the fragment's field before
   * it removes this view's listener.
   */
  private View loadingFailedLayoutView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mVerticalDividerView = Utils.findRequiredView(source, R.id.vertical_divider_view, "field 'mVerticalDividerView'");
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    loadingFailedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.mVerticalDividerView = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Without this the layout would keep a listener that calls reloadData on a fragment whose
    // views are gone.
    loadingFailedLayoutView.setOnClickListener(null);
    loadingFailedLayoutView = null;
  }
}
