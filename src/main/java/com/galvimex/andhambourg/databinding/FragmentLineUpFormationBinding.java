/*
 * Exposes the views of the line-up formation layout as final fields: an ad banner, a
 * swipe-to-refresh container, a guideline, the formation row, two lists, home and away tab items
 * with their text views, the tab container and the bench headline. It also holds a bindable
 * LineUpViewModel slot, whose setter a subclass provides, and inflates
 * R.layout.fragment_line_up_formation into a binding.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.team.LineUpViewModel;
import com.smartadserver.android.library.ui.SASBannerView;

public abstract class FragmentLineUpFormationBinding extends ViewDataBinding {
  @NonNull
  public final SASBannerView SASBannerView;

  @NonNull
  public final SwipeRefreshLayout animatedPullToRefreshLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llFormation;

  @NonNull
  public final RecyclerView rvLineup;

  @NonNull
  public final RecyclerView rvReservePlayers;

  @NonNull
  public final TextView tabAway;

  @NonNull
  public final TextView tabHome;

  /**
   * The ConstraintLayout tab items are fields separate from the tabAway and tabHome text views.
   */
  @NonNull
  public final ConstraintLayout tabItemAway;

  @NonNull
  public final ConstraintLayout tabItemHome;

  @NonNull
  public final ConstraintLayout tabLayoutFormation;

  @NonNull
  public final TextView tvHeadlineBench;

  /**
   * Subclasses read this when binding; setLineUpViewModel is the public way to change it.
   */
  @Bindable
  protected LineUpViewModel mLineUpViewModel;

  /**
   * Each view argument is stored as given, in the listed order, so a subclass must pass them in
   * exactly this order; _localFieldCount goes to the base class.
   */
  protected FragmentLineUpFormationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SASBannerView SASBannerView,
      SwipeRefreshLayout animatedPullToRefreshLayout, Guideline guideline, LinearLayout llFormation,
      RecyclerView rvLineup, RecyclerView rvReservePlayers, TextView tabAway, TextView tabHome,
      ConstraintLayout tabItemAway, ConstraintLayout tabItemHome,
      ConstraintLayout tabLayoutFormation, TextView tvHeadlineBench) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SASBannerView = SASBannerView;
    this.animatedPullToRefreshLayout = animatedPullToRefreshLayout;
    this.guideline = guideline;
    this.llFormation = llFormation;
    this.rvLineup = rvLineup;
    this.rvReservePlayers = rvReservePlayers;
    this.tabAway = tabAway;
    this.tabHome = tabHome;
    this.tabItemAway = tabItemAway;
    this.tabItemHome = tabItemHome;
    this.tabLayoutFormation = tabLayoutFormation;
    this.tvHeadlineBench = tvHeadlineBench;
  }

  public abstract void setLineUpViewModel(@Nullable LineUpViewModel lineUpViewModel);

  @NonNull
  public static FragmentLineUpFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, matching the four-argument overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLineUpFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, as with LayoutInflater; the
    // returned binding is cast to this type.
    return ViewDataBinding.<FragmentLineUpFormationBinding>inflateInternal(inflater, R.layout.fragment_line_up_formation, root, attachToRoot, component);
  }
}
