/*
 * Binds PollsFragment's view fields to views found by id in the inflated layout and routes clicks
 * on the failure layout to reloadData; unbind undoes all of it. The refresh layout lookup is
 * optional and may leave its field null, while every other lookup is required, so a layout missing
 * one fails during binding. unbind can run only once.
 */
package de.rensavo.hsv.fragments.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.HsvViewPagerFragment_ViewBinding;

public class PollsFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  private PollsFragment target;

  private View messageView;

  @UiThread
  public PollsFragment_ViewBinding(final PollsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: yields null instead of failing when the layout lacks this id.
    target.pullToRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeToRefreshLayoutMaterial, "field 'pullToRefreshLayout'", PullToRefreshLayout.class
);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTapToRefreshTextView = Utils.findRequiredViewAsType(source, R.id.tapToRefreshTextView, "field 'mTapToRefreshTextView'", TextView.class);
    target.mEmptyRecyclerViewText = Utils.findRequiredViewAsType(source, R.id.emptyRecyclerViewText, "field 'mEmptyRecyclerViewText'", TextView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // One view serves as both the mLoadingFailedLayout field and the reloadData click target, as
    // the lookup message names both.
    View view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    messageView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    final PollsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTapToRefreshTextView = null;
    target.mEmptyRecyclerViewText = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    messageView.setOnClickListener(null);
    messageView = null;

    // The base binding then clears the fields it bound itself.
    super.unbind();
  }
}
