/*
 * Finds each required view by id in the inflated layout, checks its type and assigns it to the
 * matching field of ActivityItemRecycleViewFragment. The message layout also gets a debounced
 * click listener that calls the fragment's reloadData. unbind reverses this by nulling every field
 * and removing that listener; it must run at most once, as a second call throws.
 */
package de.rensavo.hsv.fragments.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;

public class ActivityItemRecycleViewFragment_ViewBinding implements Unbinder {
  private ActivityItemRecycleViewFragment target;

  /**
   * Held so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View messageToUserLayoutView;

  @UiThread
  public ActivityItemRecycleViewFragment_ViewBinding(final ActivityItemRecycleViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mVerticalDividerView = Utils.findRequiredView(source, R.id.vertical_divider_view, "field 'mVerticalDividerView'");
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mMessageToUserLayout' and method 'reloadData'");
    target.mMessageToUserLayout = view;
    messageToUserLayoutView = view;
    // Debouncing keeps repeated quick taps from calling reloadData repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    target.mMessageToUserTextView = Utils.findRequiredViewAsType(source, R.id.messageToUserTextView, "field 'mMessageToUserTextView'", TextView.class);
    target.mRefreshIcon = Utils.findRequiredView(source, R.id.refresh_icon, "field 'mRefreshIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityItemRecycleViewFragment target = this.target;
    // A cleared target marks the binding as already undone, so calling unbind twice fails instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.mVerticalDividerView = null;
    target.mLoadingProgressBar = null;
    target.mMessageToUserLayout = null;
    target.mMessageToUserTextView = null;
    target.mRefreshIcon = null;

    messageToUserLayoutView.setOnClickListener(null);
    messageToUserLayoutView = null;
  }
}
