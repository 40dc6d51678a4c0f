/*
 * Connects VideoFragment's annotated view fields to the views found by id in the inflated layout,
 * and sends clicks on the message layout to reloadData. unbind clears every field and the click
 * listener, and can run only once.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View viewMessageToUserLayout;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mVerticalDividerView = Utils.findRequiredView(source, R.id.vertical_divider_view, "field 'mVerticalDividerView'");
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    // Kept separately so unbind can remove the click listener after the fragment's field has been
    // cleared.
    viewMessageToUserLayout = view;
    // The debouncing listener turns quick repeated taps into a single reloadData call.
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
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call reaches the IllegalStateException
    // above.
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.mVerticalDividerView = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    viewMessageToUserLayout.setOnClickListener(null);
    viewMessageToUserLayout = null;
  }
}
