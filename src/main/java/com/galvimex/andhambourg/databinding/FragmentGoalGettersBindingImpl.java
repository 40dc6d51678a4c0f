/*
 * Binds the goal getters screen to a GoalGettersViewModel: it loads the header banner, keeps the
 * refresh spinner in step with the view model's isRefreshing LiveData, and sends pull-to-refresh
 * gestures to refresh(). Setters and LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views they cover.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class FragmentGoalGettersBindingImpl extends FragmentGoalGettersBinding implements com.galvimex.andhambourg.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has an id but no binding expression, so it is found by id into slot 2; slot 0
        // is the root layout and slot 1 the banner.
        sViewsWithIds.put(R.id.rv_goal_getters, 2);
    }
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentGoalGettersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 views, indexed as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGoalGettersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, used for isRefreshing.
        super(bindingComponent, root, 1
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing these tags removes the markers used to find the views; the root gets the
        // binding tag next.
        this.SASBannerView.setTag(null);
        this.animatedPullToRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galvimex.andhambourg.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No observer sets 0x4, so it marks a full pass: the next executeBindings also
                // loads the banner and attaches the refresh listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so callers can tell the
        // variable is not part of this layout.
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view model bit, so the banner and listener (bit 0x4) are not reapplied
            // for a new view model.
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
    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshing, int fieldId) {
        // Field id 0 means the LiveData value itself changed; any other id is ignored and reports
        // no change.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes flagged while this pass runs are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsRefreshingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads isRefreshing. For example, after
        // setViewModel the bits are 0x2, so this block runs but the 0x4 block below does not.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                // Points observation slot 0 at the current LiveData, or clears it when there is no
                // view model, so later value changes set bit 0x1.
                updateLiveDataRegistration(0, viewModelIsRefreshing);


                // A null LiveData leaves the spinner flag false, and safeUnbox turns a null
                // Boolean into false as well.
                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.getValue()
                    viewModelIsRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshing.getValue());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, so the banner is requested once per invalidateAll, not on
            // every refresh state change.
            com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.GOAL_GETTERS_HEADING_BANNER, (java.lang.String) null);
            this.animatedPullToRefreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.animatedPullToRefreshLayout.setRefreshing(viewModelIsRefreshingGetValue);
        }
    }
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is first copied into a local, so the null check and the call see the same
        // object; with no view model the swipe does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.refresh();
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
