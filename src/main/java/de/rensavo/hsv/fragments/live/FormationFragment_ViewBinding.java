/*
 * Assigns FormationFragment's line-up views from the inflated layout after the
 * HsvViewPagerFragment binding has run, and routes clicks on the failure message to reloadData.
 * unbind clears these fields and the listener before passing control to the parent's unbind. Every
 * lookup here is required, so a layout missing any of these ids fails when it is bound.
 */
package de.rensavo.hsv.fragments.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.common.HsvViewPagerFragment_ViewBinding;

public class FormationFragment_ViewBinding extends HsvViewPagerFragment_ViewBinding {
  private FormationFragment target;

  private View reloadDataView;

  @UiThread
  public FormationFragment_ViewBinding(final FormationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLineUpNotAvailable = Utils.findRequiredViewAsType(source, R.id.line_up_not_available, "field 'mLineUpNotAvailable'", TextView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    target.mFormationRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recyclerview, "field 'mFormationRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // The message view is kept only as reloadDataView, so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.messageToUserLayout, "method 'reloadData'");
    reloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
  }

  /**
   * Must be called only once; the fields and listener are cleared before the parent binding
   * releases its own views.
   */
  @Override
  public void unbind() {
    FormationFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineUpNotAvailable = null;
    target.mLoadingProgressBar = null;
    target.mFormationRecyclerView = null;
    target.pullToRefreshLayout = null;

    reloadDataView.setOnClickListener(null);
    reloadDataView = null;

    super.unbind();
  }
}
