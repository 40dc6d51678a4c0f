/*
 * Connects LiveStatsFragment to its inflated layout: the constructor assigns the refresh layout
 * and the recycler to the fragment's fields and routes clicks on the message layout to reloadData.
 * unbind undoes all of this once and rejects a second call.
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

public class LiveStatsFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it as a one-shot guard.
   */
  private LiveStatsFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View messageView;

  @UiThread
  public LiveStatsFragment_ViewBinding(final LiveStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "method 'reloadData'");
    messageView = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // reloadData does not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    LiveStatsFragment target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping the fragment reachable after unbind.
    messageView.setOnClickListener(null);
    messageView = null;

    super.unbind();
  }
}
