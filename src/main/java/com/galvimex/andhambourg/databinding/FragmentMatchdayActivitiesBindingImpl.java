/*
 * Concrete binding for the matchday activities layout. It maps six views from the root, and it
 * does real work only after a full invalidation: it loads the matchday heading banner ad and turns
 * off the refresh spinner. The view model variable is stored but drives no view, so changing it
 * leaves the screen untouched.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class FragmentMatchdayActivitiesBindingImpl extends FragmentMatchdayActivitiesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3–5. Slots 0–2 hold the root, the banner and the refresh
        // layout, whose tags the constructor clears.
        sViewsWithIds.put(R.id.rv_match_day_stream, 3);
        sViewsWithIds.put(R.id.tv_move_to_top, 4);
        sViewsWithIds.put(R.id.tv_empty_list, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMatchdayActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMatchdayActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 nothing is observed, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.SASBannerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeToRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks. Every invalidateAll
                // therefore reloads the ad and resets refreshing.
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
        // variable id 30 = viewModel
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.matchday.MatchDayActivitiesViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, including the call in the constructor. Example:
        // right after construction dirtyFlags is 0x2, so the banner loads and the spinner is
        // hidden. A later setViewModel requests no rebind, so this block does not run again.
        if ((dirtyFlags & 0x2L) != 0) {


                // read com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.MATCHDAY_HEADING_BANNER, null)
                com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.MATCHDAY_HEADING_BANNER, null);
                // read swipeToRefreshLayout.setRefreshing(false)
                this.swipeToRefreshLayout.setRefreshing(false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
