/*
 * When constructed, finds the five views used by the stream fragment and connects a click on the
 * message layout to reloadData. unbind nulls the fields and removes that click listener.
 */
package de.rensavo.hsv.fragments.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;

public class SocialMediaStreamFragment_ViewBinding implements Unbinder {
  private SocialMediaStreamFragment target;

  /**
   * A separate reference to the view is kept, so its listener can still be removed after the
   * fragment's field has been nulled.
   */
  private View loadingFailedView;

  @UiThread
  public SocialMediaStreamFragment_ViewBinding(final SocialMediaStreamFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // The description names both the field and the click method, so a missing view is reported for
    // both.
    View view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    loadingFailedView = view;
    // DebouncingOnClickListener drops taps that come in too quickly after one another, so a burst
    // of taps calls reloadData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
    target.mVerticalDividerView = Utils.findRequiredView(source, R.id.vertical_divider_view, "field 'mVerticalDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaStreamFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;
    target.mVerticalDividerView = null;

    // Removing the listener releases the listener that still refers to the fragment.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
  }
}
