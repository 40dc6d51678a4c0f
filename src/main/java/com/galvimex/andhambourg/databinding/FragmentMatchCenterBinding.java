/*
 * Holds a reference to each view of the match center layout, R.layout.fragment_match_center, and
 * three bindable slots: two nullable Boolean flags and a MatchFactsViewModel. inflate passes the
 * layout id and a binding component to ViewDataBinding.inflateInternal and returns the binding
 * typed for that layout. A subclass constructor supplies the found views to the protected
 * constructor here. Callers then assign the flags and view model through the abstract setters,
 * whose effect on the views is left to that subclass.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.MatchFactsViewModel;

public abstract class FragmentMatchCenterBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout constraintLayout;

  @NonNull
  public final LinearLayout halftimeScoreAndTournamentIcon;

  @NonNull
  public final ImageView ivAwayClubLogo;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivHomeClubLogo;

  @NonNull
  public final ImageView ivTournamentLogo;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ImageView topScheduleBackground;

  @NonNull
  public final AppCompatTextView tvClubNameAway;

  @NonNull
  public final AppCompatTextView tvClubNameHome;

  @NonNull
  public final AppCompatTextView tvExtraTime;

  @NonNull
  public final AppCompatTextView tvMatchStatus;

  @NonNull
  public final TextView tvMidResult;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final ViewPager2 vpViewPager;

  /**
   * These are boxed Booleans, so null ("not set") is distinct from false. Code that reads them
   * must check for null before unboxing.
   */
  @Bindable
  protected Boolean mIsPostponed;

  @Bindable
  protected Boolean mIsScheduled;

  /**
   * Holds the view model last passed to setMatchFactsViewModel; it may be null.
   */
  @Bindable
  protected MatchFactsViewModel mMatchFactsViewModel;

  /**
   * The arguments are positional, and several share a type: four ImageView variants and four
   * AppCompatTextView. Pass views in exactly this order, because a swap compiles but stores the
   * wrong view in a field.
   */
  protected FragmentMatchCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MotionLayout constraintLayout, LinearLayout halftimeScoreAndTournamentIcon,
      ImageView ivAwayClubLogo, AppCompatImageView ivBack, ImageView ivHomeClubLogo,
      ImageView ivTournamentLogo, TabLayout tlTabs, ImageView topScheduleBackground,
      AppCompatTextView tvClubNameAway, AppCompatTextView tvClubNameHome,
      AppCompatTextView tvExtraTime, AppCompatTextView tvMatchStatus, TextView tvMidResult,
      AppCompatTextView tvStartDate, ViewPager2 vpViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.halftimeScoreAndTournamentIcon = halftimeScoreAndTournamentIcon;
    this.ivAwayClubLogo = ivAwayClubLogo;
    this.ivBack = ivBack;
    this.ivHomeClubLogo = ivHomeClubLogo;
    this.ivTournamentLogo = ivTournamentLogo;
    this.tlTabs = tlTabs;
    this.topScheduleBackground = topScheduleBackground;
    this.tvClubNameAway = tvClubNameAway;
    this.tvClubNameHome = tvClubNameHome;
    this.tvExtraTime = tvExtraTime;
    this.tvMatchStatus = tvMatchStatus;
    this.tvMidResult = tvMidResult;
    this.tvStartDate = tvStartDate;
    this.vpViewPager = vpViewPager;
  }

  /**
   * Each setter accepts null, including for the two flags; the subclass decides whether a refresh
   * follows.
   */
  public abstract void setIsPostponed(@Nullable Boolean isPostponed);

  public abstract void setIsScheduled(@Nullable Boolean isScheduled);

  public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel matchFactsViewModel);

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component. When
   * attachToRoot is true, the view is added to root.
   */
  @NonNull
  public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null here, and inflateInternal is given R.layout.fragment_match_center.
    return ViewDataBinding.<FragmentMatchCenterBinding>inflateInternal(inflater, R.layout.fragment_match_center, root, attachToRoot, component);
  }
}
