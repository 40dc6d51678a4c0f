/*
 * Binds the standing fragment's recycler view and refresh layout to its fields, and nulls them on
 * unbind before the base binding clears its own views.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class StandingFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding {
  private StandingFragment target;

  @UiThread
  public StandingFragment_ViewBinding(StandingFragment target, View source) {
    super(target, source);
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view type differs.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.pullToRefreshLayout = null;

    super.unbind();
  }
}
