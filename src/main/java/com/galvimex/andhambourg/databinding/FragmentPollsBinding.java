/*
 * Declares the binding type for the polls layout. It holds public final references to the banner,
 * the list, the swipe-refresh container and two text views, plus a bindable
 * MatchDayActivitiesViewModel. The inflate methods build an instance from R.layout.fragment_polls
 * through ViewDataBinding, which fills these fields and leaves setViewModel to the subclass.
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

import com.galvimex.andhambourg.R;

public abstract class FragmentPollsBinding extends ViewDataBinding {

  @NonNull
  public final com.smartadserver.android.library.ui.SASBannerView SASBannerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMatchDayStream;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final android.widget.TextView tvEmptyList;

  @NonNull
  public final android.widget.TextView tvMoveToTop;

  @Bindable
  protected com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel mViewModel;

  /**
   * The view references are assigned once here and are never replaced afterwards.
   */
  protected FragmentPollsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.smartadserver.android.library.ui.SASBannerView SASBannerView,
      androidx.recyclerview.widget.RecyclerView rvMatchDayStream,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout,
      android.widget.TextView tvEmptyList, android.widget.TextView tvMoveToTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SASBannerView = SASBannerView;
    this.rvMatchDayStream = rvMatchDayStream;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.tvEmptyList = tvEmptyList;
    this.tvMoveToTop = tvMoveToTop;
  }

  public abstract void setViewModel(
      @Nullable com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel ViewModel);

  /**
   * Uses the default binding component registered with DataBindingUtil. Otherwise it behaves like
   * the four-argument form.
   */
  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot has the usual LayoutInflater meaning: when true, the inflated layout is added
    // to root.
    return ViewDataBinding.<FragmentPollsBinding>inflateInternal(inflater, R.layout.fragment_polls,
        root, attachToRoot, bindingComponent);
  }
}
