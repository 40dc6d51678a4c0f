/*
 * Exposes the home layout's views (bottom navigation, the root constraint layout, a fragment
 * container for the live bar and a view pager) as final fields, with a bindable NetradioViewModel
 * slot, and inflates that layout. FragmentHomeBindingImpl supplies the field values and the
 * setter, and binds the view model's state.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.netradio.NetradioViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvNavigationHome;

  @NonNull
  public final ConstraintLayout clFragmentHome;

  @NonNull
  public final FragmentContainerView fragmentContainerLiveBar;

  @NonNull
  public final ViewPager2 viewPagerHome;

  /**
   * Written only through setNetradioViewModel, so each change also flags a rebind.
   */
  @Bindable
  protected NetradioViewModel mNetradioViewModel;

  /**
   * The subclass passes 3 for _localFieldCount, one slot for each LiveData it observes.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnvNavigationHome, ConstraintLayout clFragmentHome,
      FragmentContainerView fragmentContainerLiveBar, ViewPager2 viewPagerHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvNavigationHome = bnvNavigationHome;
    this.clFragmentHome = clFragmentHome;
    this.fragmentContainerLiveBar = fragmentContainerLiveBar;
    this.viewPagerHome = viewPagerHome;
  }

  public abstract void setNetradioViewModel(@Nullable NetradioViewModel netradioViewModel);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home and returns its binding cast to this type; attachToRoot has
    // its LayoutInflater meaning.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}
