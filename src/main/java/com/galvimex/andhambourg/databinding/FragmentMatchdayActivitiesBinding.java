/*
 * Declares the views of the fragment_matchday_activities layout: an ad banner, a list, a
 * swipe-to-refresh container and two text views. It also declares a bindable
 * MatchDayActivitiesViewModel variable. Subclasses implement setViewModel and the binding logic,
 * and the static helpers inflate the layout into a binding.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchdayActivitiesBinding extends ViewDataBinding {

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

    /**
     * The views arrive from the subclass in parameter order. Each field is assigned once here and
     * stays fixed for the life of the binding.
     */
    protected FragmentMatchdayActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.smartadserver.android.library.ui.SASBannerView SASBannerView
        , androidx.recyclerview.widget.RecyclerView rvMatchDayStream
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout
        , android.widget.TextView tvEmptyList
        , android.widget.TextView tvMoveToTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SASBannerView = SASBannerView;
        this.rvMatchDayStream = rvMatchDayStream;
        this.swipeToRefreshLayout = swipeToRefreshLayout;
        this.tvEmptyList = tvEmptyList;
        this.tvMoveToTop = tvMoveToTop;
    }
    /**
     * Each implementation decides whether setting the view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel viewModel);
    @Bindable
    protected com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel mViewModel;

    @NonNull
    public static FragmentMatchdayActivitiesBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMatchdayActivitiesBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates fragment_matchday_activities under root, attaching it only if attachToRoot is
        // true. It returns the layout's binding, cast to this type.
        return androidx.databinding.ViewDataBinding.<FragmentMatchdayActivitiesBinding>inflateInternal(inflater, com.galvimex.andhambourg.R.layout.fragment_matchday_activities, root, attachToRoot, component);
    }

}
