/*
 * Holds a reference to each view of the live bar layout, R.layout.fragment_live_bar, and three
 * view-model slots that a subclass fills through the abstract setters. Callers get an instance
 * from inflate, which passes the layout id and a binding component to
 * ViewDataBinding.inflateInternal. The subclass constructor finds the views and passes them to the
 * protected constructor here, which stores them in the final fields. After inflation, callers
 * assign view models with the setters, and the subclass decides which assignments refresh the
 * views.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.LaunchViewModel;
import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.MatchFactsViewModel;
import com.galvimex.andhambourg.netradio.NetradioViewModel;

public abstract class FragmentLiveBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEndgame;

  @NonNull
  public final ConstraintLayout clLiveBar;

  @NonNull
  public final ConstraintLayout mlLiveBar;

  @NonNull
  public final FrameLayout flLiveBarMain;

  @NonNull
  public final ComposeView ibuttonNetRadio;

  @NonNull
  public final AppCompatImageButton ibuttonNetRadioSettings;

  @NonNull
  public final ImageView ivClubLogoAway;

  @NonNull
  public final ImageView ivClubLogoHome;

  @NonNull
  public final ImageView ivEndgameClubLogoAway;

  @NonNull
  public final ImageView ivEndgameClubLogoHome;

  @NonNull
  public final TextView ivEndgameMatchScore;

  @NonNull
  public final TextView ivMatchScore;

  @NonNull
  public final ComposeView liveBarSettings;

  @NonNull
  public final LinearLayoutCompat llcCountdownHour;

  @NonNull
  public final LinearLayoutCompat llcCountdownMin;

  @NonNull
  public final LinearLayoutCompat llcCountdownPreEvent;

  @NonNull
  public final LinearLayoutCompat llcCountdownSec;

  @NonNull
  public final AppCompatTextView tvCountdownHour;

  @NonNull
  public final AppCompatTextView tvCountdownMin;

  @NonNull
  public final AppCompatTextView tvCountdownSec;

  @NonNull
  public final TextView tvEndgame;

  @NonNull
  public final AppCompatTextView tvMatchStatus;

  @NonNull
  public final AppCompatTextView tvMatchStatusPreEvent;

  /**
   * Holds the last value given to setLaunchViewModel and may be null until then; the subclass
   * reads it when it refreshes views.
   */
  @Bindable
  protected LaunchViewModel mLaunchViewModel;

  /**
   * Holds what setMatchFactsViewModel stores; the live bar subclass keeps the reference but reads
   * nothing from it while updating views.
   */
  @Bindable
  protected MatchFactsViewModel mMatchFactsViewModel;

  /**
   * Holds the last value given to setNetradioViewModel and may be null; the subclass reads its
   * stream list and settings flag.
   */
  @Bindable
  protected NetradioViewModel mNetradioViewModel;

  /**
   * The arguments are positional, and many share a type: four ImageView, three ConstraintLayout
   * and several AppCompatTextView. A caller must pass views in exactly this order, because a swap
   * still compiles but stores the wrong view in a field.
   */
  protected FragmentLiveBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEndgame, ConstraintLayout clLiveBar, FrameLayout flLiveBarMain,
      ComposeView ibuttonNetRadio, AppCompatImageButton ibuttonNetRadioSettings,
      ImageView ivClubLogoAway, ImageView ivClubLogoHome, ImageView ivEndgameClubLogoAway,
      ImageView ivEndgameClubLogoHome, TextView ivEndgameMatchScore, TextView ivMatchScore,
      ComposeView liveBarSettings, LinearLayoutCompat llcCountdownHour,
      LinearLayoutCompat llcCountdownMin, LinearLayoutCompat llcCountdownPreEvent,
      LinearLayoutCompat llcCountdownSec, ConstraintLayout mlLiveBar,
      AppCompatTextView tvCountdownHour, AppCompatTextView tvCountdownMin,
      AppCompatTextView tvCountdownSec, TextView tvEndgame, AppCompatTextView tvMatchStatus,
      AppCompatTextView tvMatchStatusPreEvent) {
    // The base class gets the binding component, the root view and the number of observed slots
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clEndgame = clEndgame;
    this.clLiveBar = clLiveBar;
    this.flLiveBarMain = flLiveBarMain;
    this.ibuttonNetRadio = ibuttonNetRadio;
    this.ibuttonNetRadioSettings = ibuttonNetRadioSettings;
    this.ivClubLogoAway = ivClubLogoAway;
    this.ivClubLogoHome = ivClubLogoHome;
    this.ivEndgameClubLogoAway = ivEndgameClubLogoAway;
    this.ivEndgameClubLogoHome = ivEndgameClubLogoHome;
    this.ivEndgameMatchScore = ivEndgameMatchScore;
    this.ivMatchScore = ivMatchScore;
    this.liveBarSettings = liveBarSettings;
    this.llcCountdownHour = llcCountdownHour;
    this.llcCountdownMin = llcCountdownMin;
    this.llcCountdownPreEvent = llcCountdownPreEvent;
    this.llcCountdownSec = llcCountdownSec;
    this.mlLiveBar = mlLiveBar;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMin = tvCountdownMin;
    this.tvCountdownSec = tvCountdownSec;
    this.tvEndgame = tvEndgame;
    this.tvMatchStatus = tvMatchStatus;
    this.tvMatchStatusPreEvent = tvMatchStatusPreEvent;
  }

  /**
   * Each setter accepts null; the subclass decides whether storing the value also schedules a view
   * refresh.
   */
  public abstract void setLaunchViewModel(@Nullable LaunchViewModel launchViewModel);

  public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel matchFactsViewModel);

  public abstract void setNetradioViewModel(@Nullable NetradioViewModel netradioViewModel);

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component. When
   * attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentLiveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_live_bar through ViewDataBinding.inflateInternal, which returns the
   * binding typed for that layout; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBarBinding>inflateInternal(inflater, R.layout.fragment_live_bar, root, attachToRoot, component);
  }
}
