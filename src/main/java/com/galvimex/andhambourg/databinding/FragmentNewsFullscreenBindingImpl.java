/*
 * Binds a fullscreen news layout to a NewsFullscreenViewModel so that the SwipeRefreshLayout's
 * spinner follows the model's isRefreshing LiveData. Setters and change callbacks only set bits in
 * mDirtyFlags while holding the instance lock, then call requestRebind. Later, executeBindings
 * takes a copy of the bits, clears them, and reapplies only the parts they mark. The constructor
 * ends with invalidateAll, so the first pass applies both the refreshing state and the one-time
 * HSV color scheme.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class FragmentNewsFullscreenBindingImpl extends FragmentNewsFullscreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, and it goes in slot 2; mapBindings finds the root
        // (slot 0) and the swipe layout (slot 1) through their binding tags, which is why the
        // constructor asks for 3 slots.
        sViewsWithIds.put(R.id.rv_newsList, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewsFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewsFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, for the isRefreshing LiveData;
        // both updateLiveDataRegistration(0, ...) and case 0 in onFieldChange use this slot.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are cleared once mapBindings has used them, so these views no longer carry
        // binding markers.
        this.mboundView0.setTag(null);
        this.swipeToRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR; bit 0x4 triggers the one-time color
                // scheme, and because executeBindings tests the 0x7 mask, the refreshing state is
                // read again too.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 30: binding id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.news.NewsFullscreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.news.NewsFullscreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; the 0x7 check in executeBindings then reads
            // isRefreshing from it and moves the observer onto that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 signals that the LiveData value changed; any other id is ignored and returns
     * false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.andhambourg.news.NewsFullscreenViewModel viewModel = mViewModel;
        boolean viewModelIsRefreshingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;

        // Example: if only isRefreshing changed, dirtyFlags is 0x1; 0x1 & 0x7 is nonzero, so the
        // value is read again, while 0x1 & 0x4 is zero, so the color scheme is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                // This runs even when viewModel is null; registering null in slot 0 drops the
                // observer on any earlier LiveData.
                updateLiveDataRegistration(0, viewModelIsRefreshing);


                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.getValue()
                    viewModelIsRefreshingGetValue = safeUnbox(viewModelIsRefreshing.getValue());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only when bit 0x4 is set, which happens through invalidateAll, so the
            // scheme is applied once and not on every refresh change.
            com.galvimex.andhambourg.bindingadapter.SwipeRefreshBindingAdapterKt.setHasHsvColorScheme(this.swipeToRefreshLayout, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.swipeToRefreshLayout.setRefreshing(viewModelIsRefreshingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
