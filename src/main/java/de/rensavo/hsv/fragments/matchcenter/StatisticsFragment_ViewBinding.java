/*
 * Fills the fragment's refresh-layout and RecyclerView fields from the inflated view when
 * constructed, and clears them on unbind. Any bindings of the base fragment are handled by the
 * parent binding, through super in both places.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class StatisticsFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    // The quoted field name appears in that error.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mRecyclerView = null;

    // The parent clears its own bindings only after this class has nulled its fields.
    super.unbind();
  }
}
