/*
 * Connects MatchDayFragment to its inflated layout: the constructor fills the refresh layout and
 * recycler fields and sends taps on the message layout to reloadData. unbind clears them again and
 * refuses to run a second time.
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

public class MatchDayFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  /**
   * Cleared by unbind and used there to detect a repeated call.
   */
  private MatchDayFragment target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View messageView;

  @UiThread
  public MatchDayFragment_ViewBinding(final MatchDayFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested type, naming
    // the field in the message.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "method 'reloadData'");
    messageView = view;
    // Debouncing drops extra taps that arrive before the first is handled, so one burst triggers a
    // single reloadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    MatchDayFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener keeps the view from holding the fragment after unbind.
    messageView.setOnClickListener(null);
    messageView = null;

    super.unbind();
  }
}
