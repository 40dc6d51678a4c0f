/*
 * Declares the typed view fields and the bindable view model for the line-up list layout, and
 * inflates that layout through ViewDataBinding. The concrete subclass supplies setViewModel and
 * the binding logic, while this constructor only stores the views it is handed.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentLineupListBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can assign it in setViewModel and read it while binding; it may be
     * null.
     */
    @Bindable
    protected LineUpViewModel mViewModel;

    /**
     * Every view field is final and assigned once in the constructor, so a binding keeps the views
     * it was created with.
     */
    @NonNull
    public final SASBannerView SASBannerView;
    @NonNull
    public final SwipeRefreshLayout animatedPullToRefreshLayout;
    @NonNull
    public final Guideline glHorizontalCenter;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout mlLineUp;
    @NonNull
    public final RecyclerView rvLineupAway;
    @NonNull
    public final RecyclerView rvLineupHome;
    @NonNull
    public final TextView tabAway;
    @NonNull
    public final TextView tabHome;
    @NonNull
    public final ConstraintLayout tabItemAway;
    @NonNull
    public final ConstraintLayout tabItemHome;
    @NonNull
    public final ConstraintLayout tabLayoutLineUp;

    protected FragmentLineupListBinding(Object _bindingComponent, View _root, int _localFieldCount, SASBannerView SASBannerView,
        SwipeRefreshLayout animatedPullToRefreshLayout, Guideline glHorizontalCenter, Guideline guideline, ConstraintLayout mlLineUp,
        RecyclerView rvLineupAway, RecyclerView rvLineupHome, TextView tabAway, TextView tabHome,
        ConstraintLayout tabItemAway, ConstraintLayout tabItemHome, ConstraintLayout tabLayoutLineUp) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. The
        // views are stored without null checks, so callers must pass them in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.SASBannerView = SASBannerView;
        this.animatedPullToRefreshLayout = animatedPullToRefreshLayout;
        this.glHorizontalCenter = glHorizontalCenter;
        this.guideline = guideline;
        this.mlLineUp = mlLineUp;
        this.rvLineupAway = rvLineupAway;
        this.rvLineupHome = rvLineupHome;
        this.tabAway = tabAway;
        this.tabHome = tabHome;
        this.tabItemAway = tabItemAway;
        this.tabItemHome = tabItemHome;
        this.tabLayoutLineUp = tabLayoutLineUp;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable LineUpViewModel viewModel);

    @NonNull
    public static FragmentLineupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; root and attachToRoot follow
        // the usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLineupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_lineup_list and returns the binding created for it; component
        // may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lineup_list, root, attachToRoot, component);
    }
}
