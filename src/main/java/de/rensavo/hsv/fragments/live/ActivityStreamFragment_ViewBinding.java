/*
 * Connects an ActivityStreamFragment's view fields to the views of an inflated layout, wires one
 * click handler, and clears both again on unbind. The constructor lets the HsvViewPagerFragment
 * binding run first and then assigns this fragment's own fields. unbind works in reverse: it
 * clears its own fields and listener before calling super.unbind(). The same view is stored as
 * mLoadingFailedLayout and also acts as the tap target that calls reloadData.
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

public class ActivityStreamFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  private ActivityStreamFragment target;

  private View reloadDataView;

  @UiThread
  public ActivityStreamFragment_ViewBinding(final ActivityStreamFragment target, View source) {
    super(target, source);

    this.target = target;

    // The pull-to-refresh layout is the only optional lookup, so a layout without that id leaves
    // the field null; every other lookup here throws when its id is missing.
    target.pullToRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeToRefreshLayoutMaterial, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTapToRefreshTextView = Utils.findRequiredViewAsType(source, R.id.tapToRefreshTextView, "field 'mTapToRefreshTextView'", TextView.class);
    target.mEmptyRecyclerViewText = Utils.findRequiredViewAsType(source, R.id.emptyRecyclerViewText, "field 'mEmptyRecyclerViewText'", TextView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    View view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    reloadDataView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so
    // rapid taps on the failure message start one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStreamFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTapToRefreshTextView = null;
    target.mEmptyRecyclerViewText = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // The anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment alive.
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;

    super.unbind();
  }
}
