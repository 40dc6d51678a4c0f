/*
 * Binds the live ticker fragment's recycler view and pull-to-refresh layout from the inflated
 * view, after the parent binding has bound its own fields. unbind clears these two fields first
 * and then hands over to the parent's unbind.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class LiveTickerFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding {
  private LiveTickerFragment target;

  @UiThread
  public LiveTickerFragment_ViewBinding(LiveTickerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveTickerFragment target = this.target;
    // A second unbind call fails here because the first one nulled target. Nulling target before
    // clearing the fields makes each binding usable once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.pullToRefreshLayout = null;

    super.unbind();
  }
}
