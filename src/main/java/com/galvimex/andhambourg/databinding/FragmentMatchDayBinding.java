/*
 * Declares typed, non-null references to the five views of the fragment_match_day layout, plus
 * static inflate helpers. The view fields are set once in the constructor, and subclasses supply
 * the binding logic.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchDayBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View middleBackgroundView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout motionBase;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayoutMatchDay;
    @NonNull
    public final android.widget.ImageView topMatchDayBackground;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpMatchDayContainer;

    /**
     * The subclass passes the views it found in the inflated layout in this parameter order.
     * _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected FragmentMatchDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View middleBackgroundView
        , androidx.constraintlayout.widget.ConstraintLayout motionBase
        , com.google.android.material.tabs.TabLayout tabLayoutMatchDay
        , android.widget.ImageView topMatchDayBackground
        , androidx.viewpager2.widget.ViewPager2 vpMatchDayContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.middleBackgroundView = middleBackgroundView;
        this.motionBase = motionBase;
        this.tabLayoutMatchDay = tabLayoutMatchDay;
        this.topMatchDayBackground = topMatchDayBackground;
        this.vpMatchDayContainer = vpMatchDayContainer;
    }

    @NonNull
    public static FragmentMatchDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Takes DataBindingUtil's process-wide default component and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMatchDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates fragment_match_day under root, attaching it only when
        // attachToRoot is true. It returns the binding built for that layout, cast to this type.
        return androidx.databinding.ViewDataBinding.<FragmentMatchDayBinding>inflateInternal(inflater, com.galvimex.andhambourg.R.layout.fragment_match_day, root, attachToRoot, component);
    }

}
