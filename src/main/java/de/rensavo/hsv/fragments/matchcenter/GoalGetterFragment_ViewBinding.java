/*
 * Binds GoalGetterFragment's refresh layout and list fields to views by id and clears them on
 * unbind. The base binding runs first on bind and last on unbind.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class GoalGetterFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding
{

  /**
   * Set in the constructor and nulled by unbind, which lets unbind reject a repeated call.
   */
  private GoalGetterFragment target10;

  @UiThread
  public GoalGetterFragment_ViewBinding(GoalGetterFragment target, View source)
  {
    super(target, source);
    this.target10 = target;

    // Throws if the view is absent or not a PullToRefreshLayout; the field name appears in the
    // error.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview,
        "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    GoalGetterFragment target10 = this.target10;
    if (target10 == null) {
      // Guards against unbinding the same binding twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target10 = null;

    target10.pullToRefreshLayout = null;
    target10.mRecyclerView = null;

    super.unbind();
  }
}
