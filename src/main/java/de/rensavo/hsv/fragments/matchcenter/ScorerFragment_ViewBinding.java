/*
 * Binds the scorer fragment's refresh layout and recycler view to its fields, and nulls them on
 * unbind before handing off to the base binding.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class ScorerFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding {
  private ScorerFragment target;

  @UiThread
  public ScorerFragment_ViewBinding(ScorerFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScorerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
