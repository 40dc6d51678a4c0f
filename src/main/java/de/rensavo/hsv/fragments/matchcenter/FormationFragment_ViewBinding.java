/*
 * Binds FormationFragment's list and refresh-layout fields to views found by id, and nulls them on
 * unbind. The base binding is constructed first and unbound last, so parent-class fields live for
 * the same span.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class FormationFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding
{

  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private FormationFragment target9;

  @UiThread
  public FormationFragment_ViewBinding(FormationFragment target, View source)
  {
    super(target, source);
    this.target9 = target;

    // Fails with an exception naming the field if the layout lacks this id or it is not a
    // RecyclerView.
    target.mFormationRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview,
        "field 'mFormationRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind()
  {
    FormationFragment target9 = this.target9;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target9 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target9 = null;

    // Nulling the fields drops the fragment's references to the view tree after unbind.
    target9.mFormationRecyclerView = null;
    target9.pullToRefreshLayout = null;

    super.unbind();
  }
}
