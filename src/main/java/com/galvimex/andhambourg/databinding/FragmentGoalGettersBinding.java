/*
 * Exposes the views of the goal getters layout (an ad banner, a swipe-to-refresh container and a
 * list) as final fields, with a bindable view model slot, and inflates that layout into a binding.
 * The subclass FragmentGoalGettersBindingImpl fills the fields from its constructor and implements
 * setViewModel.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersViewModel;
import com.smartadserver.android.library.ui.SASBannerView;

public abstract class FragmentGoalGettersBinding extends ViewDataBinding {
  @NonNull
  public final SASBannerView SASBannerView;

  @NonNull
  public final SwipeRefreshLayout animatedPullToRefreshLayout;

  @NonNull
  public final RecyclerView rvGoalGetters;

  /**
   * The subclass reads this when it binds, and setViewModel is the only writer, which also
   * schedules a rebind.
   */
  @Bindable
  protected GoalGettersViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values this binding can watch at
   * once; the subclass passes 1.
   */
  protected FragmentGoalGettersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SASBannerView SASBannerView, SwipeRefreshLayout animatedPullToRefreshLayout,
      RecyclerView rvGoalGetters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SASBannerView = SASBannerView;
    this.animatedPullToRefreshLayout = animatedPullToRefreshLayout;
    this.rvGoalGetters = rvGoalGetters;
  }

  public abstract void setViewModel(@Nullable GoalGettersViewModel viewModel);

  @NonNull
  public static FragmentGoalGettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this matches the four-argument overload called with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoalGettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_goal_getters and returns its binding cast to this
    // type; when attachToRoot is true the view is added to root, as with LayoutInflater.
    return ViewDataBinding.<FragmentGoalGettersBinding>inflateInternal(inflater, R.layout.fragment_goal_getters, root, attachToRoot, component);
  }
}
