/*
 * Binds a LineUpViewModel to a line-up list screen: a pull-to-refresh layout holding an ad banner,
 * separate home and away RecyclerViews, and two tab labels with the team names. Four observed
 * LiveData values (away list, home list, line-up, refreshing) each own one bit of mDirtyFlags,
 * with 0x10 for a new model and 0x20 for a full rebind. Setters and change handlers set bits under
 * the instance lock and request a rebind. executeBindings then takes the bits and updates only the
 * views fed by them, while a swipe reaches refresh() on the current model through mCallback3.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

/**
 * Implementing OnRefreshListener.Listener lets mCallback3 route each swipe back into
 * _internalCallbackOnRefresh.
 */
public class FragmentLineupListBindingImpl extends FragmentLineupListBinding implements com.galvimex.andhambourg.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound here.
        sIncludes = null;
        // Views with ids but no expressions, the ConstraintLayouts and guidelines, get fixed slots
        // 6 to 11. Slots 0 to 5 are the bound views found by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ml_line_up, 6);
        sViewsWithIds.put(R.id.tab_layout_line_up, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.tabItemHome, 9);
        sViewsWithIds.put(R.id.tabItemAway, 10);
        sViewsWithIds.put(R.id.gl_horizontal_center, 11);
    }
    /**
     * Built once in the constructor and attached to the refresh layout only on a full rebind
     * (0x20).
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback3;

    public FragmentLineupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array, covering slots 0 to 11 used by the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLineupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching local ids 0 to 3 in onFieldChange.
        // Slot 0 holds the SwipeRefreshLayout. The away list is slot 5 and the home list slot 4,
        // so swapping casts would bind each list to the other side.
        super(bindingComponent, root, 4
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Resets the tags of the six bound views in slots 0 to 5 after mapping.
        this.SASBannerView.setTag(null);
        this.animatedPullToRefreshLayout.setTag(null);
        this.rvLineupAway.setTag(null);
        this.rvLineupHome.setTag(null);
        this.tabAway.setTag(null);
        this.tabHome.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galvimex.andhambourg.generated.callback.OnRefreshListener(this, 1);
        // Sets the flags to just 0x20 and schedules the first bind. mCallback3 must be assigned
        // before this so the full pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 discards pending bits safely, because every mask tested in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 30; other ids return false, and a wrong value type throws
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.matchcenter.team.LineUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.matchcenter.team.LineUpViewModel ViewModel) {
        // The model is stored before bit 0x10 is set. 0x10 is in masks 0x31, 0x32, 0x34 and 0x38,
        // so a new model re-reads and re-registers all four LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property-change listeners on this binding that variable 30 changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the ids given to updateLiveDataRegistration in executeBindings. A true
        // result marks the binding dirty, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAwayLineUpList((androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelHomeLineUpList((androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelLineUp((androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp>) object, fieldId);
            case 3 :
                return onChangeViewModelIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and maps slots 0, 1, 2 and 3 to bits 0x1, 0x2, 0x4 and
     * 0x8.
     */
    private boolean onChangeViewModelAwayLineUpList(androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>> ViewModelAwayLineUpList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeLineUpList(androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>> ViewModelHomeLineUpList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineUp(androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp> ViewModelLineUp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so changes flagged during the view
        // updates survive to the next pass. Example: if only the home list emits, dirtyFlags is
        // 0x2, and only 0x32 matches. Only rvLineupHome is rebound, while the away list, tab names
        // and spinner are left as they are.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>> viewModelAwayLineUpList = null;
        com.galvimex.andhambourg.data.model.matchfacts.Team viewModelLineUpAwayTeam = null;
        com.galvimex.andhambourg.data.model.matchfacts.Team viewModelLineUpHomeTeam = null;
        java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem> viewModelAwayLineUpListGetValue = null;
        java.lang.String viewModelLineUpAwayTeamName = null;
        java.lang.String viewModelLineUpHomeTeamName = null;
        boolean viewModelIsRefreshingGetValue = false;
        androidx.lifecycle.LiveData<java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem>> viewModelHomeLineUpList = null;
        java.util.List<com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem> viewModelHomeLineUpListGetValue = null;
        androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp> viewModelLineUp = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        com.galvimex.andhambourg.data.model.matchfacts.LineUp viewModelLineUpGetValue = null;
        com.galvimex.andhambourg.matchcenter.team.LineUpViewModel viewModel = mViewModel;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each LiveData is read, registered and unwrapped in its own block, so one source
            // changing never re-reads the others. A null model leaves the LiveData, and so the
            // value, null.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAwayLineUpList()
                        viewModelAwayLineUpList = viewModel.getAwayLineUpList();
                    }

                    // Registering each pass follows a model that returns a new LiveData instance;
                    // a null argument leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, viewModelAwayLineUpList);


                    if (viewModelAwayLineUpList != null) {
                        // read viewModel.getAwayLineUpList().getValue()
                        viewModelAwayLineUpListGetValue = viewModelAwayLineUpList.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getHomeLineUpList()
                        viewModelHomeLineUpList = viewModel.getHomeLineUpList();
                    }

                    updateLiveDataRegistration(1, viewModelHomeLineUpList);


                    if (viewModelHomeLineUpList != null) {
                        // read viewModel.getHomeLineUpList().getValue()
                        viewModelHomeLineUpListGetValue = viewModelHomeLineUpList.getValue();
                    }
            }
            // The tab names come from the line-up value, not from the two lists. A name stays null
            // when the line-up or that team is null.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLineUp()
                        viewModelLineUp = viewModel.getLineUp();
                    }

                    updateLiveDataRegistration(2, viewModelLineUp);


                    if (viewModelLineUp != null) {
                        // read viewModel.getLineUp().getValue()
                        viewModelLineUpGetValue = viewModelLineUp.getValue();
                    }



                    if (viewModelLineUpGetValue != null) {
                        // read viewModel.lineUp.getValue().getAwayTeam()
                        viewModelLineUpAwayTeam = viewModelLineUpGetValue.getAwayTeam();
                        // read viewModel.lineUp.getValue().getHomeTeam()
                        viewModelLineUpHomeTeam = viewModelLineUpGetValue.getHomeTeam();
                    }


                    if (viewModelLineUpAwayTeam != null) {
                        // read viewModel.lineUp.getValue().getAwayTeam().getName()
                        viewModelLineUpAwayTeamName = viewModelLineUpAwayTeam.getName();
                    }
                    if (viewModelLineUpHomeTeam != null) {
                        // read viewModel.lineUp.getValue().getHomeTeam().getName()
                        viewModelLineUpHomeTeamName = viewModelLineUpHomeTeam.getName();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isRefreshing()
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }

                    updateLiveDataRegistration(3, viewModelIsRefreshing);


                    // safeUnbox maps a null value to false, so the spinner is off until a value
                    // arrives.
                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing().getValue()
                        viewModelIsRefreshingGetValue = safeUnbox(viewModelIsRefreshing.getValue());
                    }
            }
        }
        // Only the full-rebind bit loads the LINEUP_HEADING_BANNER ad and attaches the refresh
        // listener. Setting a new model does neither.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.LINEUP_HEADING_BANNER, null);
            this.animatedPullToRefreshLayout.setOnRefreshListener(mCallback3);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.animatedPullToRefreshLayout.setRefreshing(viewModelIsRefreshingGetValue);
        }
        // Both lists go through the same setLineUpList adapter, each with its own RecyclerView. A
        // null list is passed on when the model or the value is null.
        if ((dirtyFlags & 0x31L) != 0) {

            com.galvimex.andhambourg.bindingadapter.LineUpBindingAdapterKt.setLineUpList(this.rvLineupAway, viewModelAwayLineUpListGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.galvimex.andhambourg.bindingadapter.LineUpBindingAdapterKt.setLineUpList(this.rvLineupHome, viewModelHomeLineUpListGetValue);
        }
        // Both labels update together because both names come from the same line-up value.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabAway, viewModelLineUpAwayTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabHome, viewModelLineUpHomeTeamName);
        }
    }
    /**
     * The only listener here is built with source id 1, and sourceId is ignored. The model is
     * copied to a local first, so the check and the call use the same reference. With no model a
     * swipe does nothing.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvimex.andhambourg.matchcenter.team.LineUpViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.awayLineUpList
        flag 1 (0x2L): viewModel.homeLineUpList
        flag 2 (0x4L): viewModel.lineUp
        flag 3 (0x8L): viewModel.isRefreshing
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
