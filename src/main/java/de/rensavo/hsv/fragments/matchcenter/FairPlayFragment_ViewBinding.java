/*
 * Binds FairPlayFragment's two view fields to views looked up by id in its layout, and clears them
 * again on unbind. The base binding handles the parent class's fields and is called first on bind
 * and last on unbind.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter_ViewBinding;

public class FairPlayFragment_ViewBinding extends AbstractViewModelFragmentWithPresenter_ViewBinding
{

  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private FairPlayFragment target8;

  @UiThread
  public FairPlayFragment_ViewBinding(FairPlayFragment target, View source)
  {
    super(target, source);
    this.target8 = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview,
        "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    FairPlayFragment target8 = this.target8;
    // A second unbind fails fast rather than clearing fields again.
    if (target8 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target8 = null;

    target8.pullToRefreshLayout = null;
    target8.mRecyclerView = null;

    // Clears this class's fields before the base class clears its own, the reverse of the binding
    // order.
    super.unbind();
  }
}
