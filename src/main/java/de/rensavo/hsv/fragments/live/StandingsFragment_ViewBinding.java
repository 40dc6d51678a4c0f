/*
 * Binds StandingsFragment's refresh layout and RecyclerView by id and routes clicks on the failure
 * layout to reloadData. Both view lookups are required, so a layout missing either fails during
 * binding. unbind clears those fields and the click listener, then defers to the base binding, and
 * throws IllegalStateException if called twice.
 */
package de.rensavo.hsv.fragments.live;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.HsvViewPagerFragment_ViewBinding;

public class StandingsFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  private StandingsFragment target;

  private View messageView;

  @UiThread
  public StandingsFragment_ViewBinding(final StandingsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Only the click handler is attached here; no fragment field is assigned from this view.
    View view = Utils.findRequiredView(source, R.id.messageToUserLayout, "method 'reloadData'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    final StandingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from calling back into a fragment whose views are gone.
    messageView.setOnClickListener(null);
    messageView = null;

    super.unbind();
  }
}
