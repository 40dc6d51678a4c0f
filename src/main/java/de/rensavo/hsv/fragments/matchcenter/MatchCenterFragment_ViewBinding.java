/*
 * Looks up each view field of the match center fragment by id in the inflated view and assigns it;
 * a missing required view makes the lookup fail. unbind sets every one of these fields back to
 * null. The hideable list holds the same compass and spinner views that are bound to mCompass and
 * mSpinnerTournament.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.SnappableHListView;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class MatchCenterFragment_ViewBinding implements Unbinder {
  private MatchCenterFragment target;

  @UiThread
  public MatchCenterFragment_ViewBinding(MatchCenterFragment target, View source) {
    this.target = target;

    target.mMatchBoxesHListView = Utils.findRequiredViewAsType(source, R.id.match_boxes_hlistview, "field 'mMatchBoxesHListView'", SnappableHListView.class);
    target.mMatchBoxesContainer = Utils.findRequiredViewAsType(source, R.id.match_boxes_container, "field 'mMatchBoxesContainer'", FrameLayout.class);
    target.mCompass = Utils.findRequiredViewAsType(source, R.id.match_center_compass, "field 'mCompass'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.match_center_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.match_center_content, "field 'mContentContainer'", RelativeLayout.class);
    target.mSpinnerTournament = Utils.findRequiredViewAsType(source, R.id.match_center_tournaments_spinner, "field 'mSpinnerTournament'", Spinner.class);
    target.mLoadingProgressBarMatches = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBarMatches'");
    target.mLoadingFailedLayoutMatches = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayoutMatches'");
    // Builds the list from two required lookups. Each lookup fails on a missing view, so the null
    // filtering leaves both entries in place.
    target.mHideableViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.match_center_compass, "field 'mHideableViewList'"), Utils.findRequiredView(source, R.id.match_center_tournaments_spinner, "field 'mHideableViewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCenterFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields again.
    // Unlike the live ticker binding, this one has no parent binding to call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchBoxesHListView = null;
    target.mMatchBoxesContainer = null;
    target.mCompass = null;
    target.mViewPager = null;
    target.mContentContainer = null;
    target.mSpinnerTournament = null;
    target.mLoadingProgressBarMatches = null;
    target.mLoadingFailedLayoutMatches = null;
    target.mHideableViewList = null;
  }
}
