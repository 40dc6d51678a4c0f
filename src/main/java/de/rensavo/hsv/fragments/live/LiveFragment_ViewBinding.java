/*
 * Connects LiveFragment's annotated fields to views found in the inflated layout and wires the net
 * radio view's click to openNetRadio. Every lookup is required and fails if the id is absent.
 * unbind reverses this: it clears every field, detaches the click listener and allows only a
 * single call.
 */
package de.rensavo.hsv.fragments.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.MatchBoxView;
import de.rensavo.hsv.views.RecyclerViewNestedViewPager;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private LiveFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View netRadioView;

  /**
   * Each lookup names its field in the text used when the view is missing or has the wrong type.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.liveTabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'mViewPager'", RecyclerViewNestedViewPager.class);
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.matchBoxHomeTeamEmblemImageView, "field 'mHomeTeamIcon'", ImageView.class);
    target.mMatchBoxFinalScoreHome = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreHome, "field 'mMatchBoxFinalScoreHome'", TextView.class);
    target.mMatchBoxFinalScoreAway = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreAway, "field 'mMatchBoxFinalScoreAway'", TextView.class);
    target.mMatchBoxFinalScoreSeparator = Utils.findRequiredViewAsType(source, R.id.matchBoxFinalScoreSeparator, "field 'mMatchBoxFinalScoreSeparator'", TextView.class);
    target.mScoreHalftime = Utils.findRequiredViewAsType(source, R.id.matchBoxHalftimeScoreTextView, "field 'mScoreHalftime'", TextView.class);
    target.mTournamentName = Utils.findRequiredViewAsType(source, R.id.matchBoxRoundDescriptionsTextView, "field 'mTournamentName'", TextView.class);
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.matchBoxAwayTeamEmblemImageView, "field 'mAwayTeamIcon'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.liveFragmentRootView, "field 'rootView'", LinearLayout.class);
    target.mSpinnerAudience = Utils.findRequiredViewAsType(source, R.id.spinnerAudience, "field 'mSpinnerAudience'", Spinner.class);
    target.mSpinnerLayout = Utils.findRequiredView(source, R.id.spinnerAudienceLayout, "field 'mSpinnerLayout'");
    target.matchBoxLiveTextViewLayout = Utils.findRequiredViewAsType(source, R.id.matchBoxLiveTextViewLayout, "field 'matchBoxLiveTextViewLayout'", ViewGroup.class);
    target.mMatchDayMatchBoxView = Utils.findRequiredViewAsType(source, R.id.matchDay_matchBoxView, "field 'mMatchDayMatchBoxView'", MatchBoxView.class);
    target.matchBoxLiveTextView = Utils.findRequiredViewAsType(source, R.id.matchBoxLiveTextView, "field 'matchBoxLiveTextView'", TextView.class);
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.netRadioShortCut, "field 'netRadioButtonShortcut' and method 'openNetRadio'");
    target.netRadioButtonShortcut = Utils.castView(view, R.id.netRadioShortCut, "field 'netRadioButtonShortcut'", ImageView.class);
    netRadioView = view;
    // The debouncing listener ignores rapid repeated clicks before calling openNetRadio.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNetRadio();
      }
    });
    // The five views are in the same order as the @BindViews annotation, with null entries
    // filtered out.
    target.mHideableViewList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.liveTabStrip, "field 'mHideableViewList'"), 
        Utils.findRequiredView(source, R.id.spinnerAudience, "field 'mHideableViewList'"), 
        Utils.findRequiredView(source, R.id.netRadioShortCut, "field 'mHideableViewList'"), 
        Utils.findRequiredView(source, R.id.matchBoxHalftimeScoreTextView, "field 'mHideableViewList'"), 
        Utils.findRequiredView(source, R.id.matchBoxLiveTextView, "field 'mHideableViewList'"));
  }

  /**
   * A second call throws IllegalStateException, because target was cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
    target.mHomeTeamIcon = null;
    target.mMatchBoxFinalScoreHome = null;
    target.mMatchBoxFinalScoreAway = null;
    target.mMatchBoxFinalScoreSeparator = null;
    target.mScoreHalftime = null;
    target.mTournamentName = null;
    target.mAwayTeamIcon = null;
    target.rootView = null;
    target.mSpinnerAudience = null;
    target.mSpinnerLayout = null;
    target.matchBoxLiveTextViewLayout = null;
    target.mMatchDayMatchBoxView = null;
    target.matchBoxLiveTextView = null;
    target.netRadioButtonShortcut = null;
    target.mHideableViewList = null;

    // Removing the listener drops the anonymous class, which holds the fragment it captured.
    netRadioView.setOnClickListener(null);
    netRadioView = null;

  }
}
