/*
 * Binds the polls screen. Besides mapping its views into slots, its only binding work is loading
 * an ad for the poll heading placement into the banner and turning off the swipe-to-refresh
 * spinner, both done when bit 0x2 is set by invalidateAll. The view model passed through
 * setVariable or setViewModel is only stored, and no field is observed. So invalidateAll is the
 * only path here that sets a dirty bit.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;

public class FragmentPollsBindingImpl extends FragmentPollsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 3 to 5. Slots 0 to 2 hold the root, the refresh layout and the
        // banner, which are located by tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_match_day_stream, 3);
        sViewsWithIds.put(R.id.tv_move_to_top, 4);
        sViewsWithIds.put(R.id.tv_empty_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPollsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array, indexes 0 to 5, from one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPollsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local-field count matches onFieldChange, which handles no observed fields.
        super(bindingComponent, root, 0
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to locate the bound views once they are mapped.
        this.SASBannerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeToRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first pass, which loads the ad and stops the refresh spinner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the only variable handled. Other ids return false.
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so assigning a view model causes no pass by
        // itself.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.andhambourg.ads.AdPlacement adsFromAdPlacementPOLL_HEADING_BANNER = null;

        // The placement is looked up only on a pass with 0x2 set. Otherwise it stays null and the
        // block below is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                adsFromAdPlacementPOLL_HEADING_BANNER = com.galvimex.andhambourg.ads.AdPlacement.POLL_HEADING_BANNER;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, adsFromAdPlacementPOLL_HEADING_BANNER, null);
            // Every full invalidate forces the refresh indicator off, whatever state it was in.
            this.swipeToRefreshLayout.setRefreshing(false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
