/*
 * Declares the three views of the fragment_matchday_matchcenter layout: a banner ad view, a header
 * title and a scoreboard list. It also provides static helpers that inflate the layout into its
 * binding. It declares no variables, so it offers only access to the views.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchdayMatchcenterBinding extends ViewDataBinding {

    @NonNull
    public final com.smartadserver.android.library.ui.SASBannerView SASBannerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView matchdayHeaderTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scoreboardRecyclerView;

    /**
     * Assigns each view once, from the subclass, in this parameter order.
     */
    protected FragmentMatchdayMatchcenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.smartadserver.android.library.ui.SASBannerView SASBannerView
        , androidx.appcompat.widget.AppCompatTextView matchdayHeaderTitle
        , androidx.recyclerview.widget.RecyclerView scoreboardRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SASBannerView = SASBannerView;
        this.matchdayHeaderTitle = matchdayHeaderTitle;
        this.scoreboardRecyclerView = scoreboardRecyclerView;
    }

    @NonNull
    public static FragmentMatchdayMatchcenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMatchdayMatchcenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates fragment_matchday_matchcenter under root, attaching it only when attachToRoot
        // is true. It casts the returned binding to this type.
        return androidx.databinding.ViewDataBinding.<FragmentMatchdayMatchcenterBinding>inflateInternal(inflater, com.galvimex.andhambourg.R.layout.fragment_matchday_matchcenter, root, attachToRoot, component);
    }

}
