/*
 * Binds a LineUpViewModel to a line-up formation screen made of an ad banner, a pull-to-refresh
 * container, two RecyclerViews for the formation and the reserve players, and two tab labels for
 * the team names. Setting the view model, or a change in one of its three observed LiveData
 * values, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes those bits
 * and touches only the views whose inputs changed. A swipe goes through mCallback5 to
 * _internalCallbackOnRefresh, which calls refresh() on the current model. Setters and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

/**
 * Implements OnRefreshListener.Listener so the listener held in mCallback5 can hand each swipe
 * back to this binding.
 */
public class FragmentLineUpFormationBindingImpl extends FragmentLineUpFormationBinding implements com.galvimex.andhambourg.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 7 to 11 in the bindings
        // array. Slots 0 to 6 are left for mapBindings to locate among the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout_formation, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.tabItemHome, 9);
        sViewsWithIds.put(R.id.tabItemAway, 10);
        sViewsWithIds.put(R.id.tv_headline_bench, 11);
    }
    /**
     * Created once in the constructor. It is attached to the pull-to-refresh layout only on a full
     * rebind.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback5;

    /**
     * mapBindings walks root and fills a 12-slot array, indices 0 to 11, which the private
     * constructor then casts into the typed view fields.
     */
    public FragmentLineUpFormationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of LiveData fields this binding observes, matching local
     * field ids 0 to 2 in onFieldChange and updateLiveDataRegistration. Each cast must match the
     * view type found at that slot, or construction throws ClassCastException.
     */
    private FragmentLineUpFormationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tags of the bound views in slots 0 to 6 once mapping is done. The guideline
        // and tab containers from sViewsWithIds are left as they are.
        this.SASBannerView.setTag(null);
        this.animatedPullToRefreshLayout.setTag(null);
        this.llFormation.setTag(null);
        this.rvLineup.setTag(null);
        this.rvReservePlayers.setTag(null);
        this.tabAway.setTag(null);
        this.tabHome.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.galvimex.andhambourg.generated.callback.OnRefreshListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with just 0x10 and schedules the
        // first bind. Because 0x10 is in every mask executeBindings tests, that first pass sets
        // every view, loads the ad and attaches mCallback5, which must already be assigned above.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x10 rather than ORing, which drops any pending bits. Nothing is lost, since
     * 0x10 alone forces every branch of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 13 is accepted, and a value of another type throws ClassCastException
        // in the cast. Any other id returns false without changing state.
        boolean variableSet = true;
        if (13 == variableId) {
            setLineUpViewModel((com.galvimex.andhambourg.matchcenter.team.LineUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineUpViewModel(@Nullable com.galvimex.andhambourg.matchcenter.team.LineUpViewModel LineUpViewModel) {
        // The model is stored before bit 0x8 is set, so the next executeBindings reads the new
        // reference. 0x8 is in masks 0x1b, 0x1a and 0x1c, so a new model re-reads all three
        // LiveData and re-registers on them. A null model is allowed and leaves those inputs null.
        this.mLineUpViewModel = LineUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners on this binding itself that variable 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; localFieldId is the slot given to
        // updateLiveDataRegistration. Returning true marks the binding as needing a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLineUpViewModelIsHomeTeamSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLineUpViewModelLineUp((androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp>) object, fieldId);
            case 2 :
                return onChangeLineUpViewModelIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change reported for LiveData. Slots
     * 0, 1 and 2 map to bits 0x1, 0x2 and 0x4.
     */
    private boolean onChangeLineUpViewModelIsHomeTeamSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LineUpViewModelIsHomeTeamSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineUpViewModelLineUp(androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp> LineUpViewModelLineUp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineUpViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> LineUpViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change flagged while the views
        // are being updated stays set for the next pass. Example: if only the line-up emits,
        // dirtyFlags is 0x2. Both 0x2 & 0x1b and 0x2 & 0x1a are non-zero, so the formation,
        // reserves and tab names are rebound. 0x1c and 0x10 give zero, so the refresh state and
        // the ad stay as they are.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> lineUpViewModelIsHomeTeamSelected = null;
        java.lang.Boolean lineUpViewModelIsHomeTeamSelectedGetValue = null;
        com.galvimex.andhambourg.data.model.matchfacts.Team lineUpViewModelLineUpHomeTeam = null;
        java.lang.String lineUpViewModelLineUpHomeTeamName = null;
        java.lang.String lineUpViewModelLineUpAwayTeamName = null;
        boolean lineUpViewModelIsRefreshingGetValue = false;
        com.galvimex.andhambourg.matchcenter.team.LineUpViewModel lineUpViewModel = mLineUpViewModel;
        boolean lineUpViewModelLineUpIsHsvHome = false;
        com.galvimex.andhambourg.data.model.matchfacts.Team lineUpViewModelLineUpAwayTeam = null;
        java.lang.Boolean lineUpViewModelIsHomeTeamSelectedAsLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> lineUpViewModelIsRefreshingAsLiveData = null;
        com.galvimex.andhambourg.data.model.matchfacts.LineUp lineUpViewModelLineUpAsLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.LineUp> lineUpViewModelLineUp = null;

        // 0x1f covers all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // isHomeTeamSelected and lineUp are read together because both feed the formation and
            // reserve adapters. Bit 0x4 alone never enters this block.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (lineUpViewModel != null) {
                        // read lineUpViewModel.isHomeTeamSelected()
                        lineUpViewModelIsHomeTeamSelected = lineUpViewModel.isHomeTeamSelected();
                        // read lineUpViewModel.getLineUp()
                        lineUpViewModelLineUp = lineUpViewModel.getLineUp();
                    }

                    // Registering on every pass moves the observer when the model returns a
                    // different LiveData instance. A null argument, as with a null model, leaves
                    // that slot unobserved.
                    updateLiveDataRegistration(0, lineUpViewModelIsHomeTeamSelected);
                    updateLiveDataRegistration(1, lineUpViewModelLineUp);


                    if (lineUpViewModelIsHomeTeamSelected != null) {
                        // read lineUpViewModel.isHomeTeamSelected().getValue()
                        lineUpViewModelIsHomeTeamSelectedAsLiveDataGetValue = lineUpViewModelIsHomeTeamSelected.getValue();
                    }
                    if (lineUpViewModelLineUp != null) {
                        // read lineUpViewModel.getLineUp().getValue()
                        lineUpViewModelLineUpAsLiveDataGetValue = lineUpViewModelLineUp.getValue();
                    }


                    if (lineUpViewModelIsHomeTeamSelectedAsLiveDataGetValue != null) {
                        // read lineUpViewModel.isHomeTeamSelected().getValue()
                        lineUpViewModelIsHomeTeamSelectedGetValue = lineUpViewModelIsHomeTeamSelectedAsLiveDataGetValue;
                    }

                // Team names depend only on the line-up, so a change to isHomeTeamSelected alone
                // (0x1) skips this block. A name stays null when the line-up value or that team is
                // null.
                if((dirtyFlags & 0x1aL) != 0) {



                    if (lineUpViewModelLineUpAsLiveDataGetValue != null) {
                        // read lineUpViewModel.getLineUp().getValue().getHomeTeam()
                        lineUpViewModelLineUpHomeTeam = lineUpViewModelLineUpAsLiveDataGetValue.getHomeTeam();
                        // read lineUpViewModel.getLineUp().getValue().getAwayTeam()
                        lineUpViewModelLineUpAwayTeam = lineUpViewModelLineUpAsLiveDataGetValue.getAwayTeam();
                    }


                    if (lineUpViewModelLineUpHomeTeam != null) {
                        // read lineUpViewModel.getLineUp().getValue().getHomeTeam().getName()
                        lineUpViewModelLineUpHomeTeamName = lineUpViewModelLineUpHomeTeam.getName();
                    }
                    if (lineUpViewModelLineUpAwayTeam != null) {
                        // read lineUpViewModel.getLineUp().getValue().getAwayTeam().getName()
                        lineUpViewModelLineUpAwayTeamName = lineUpViewModelLineUpAwayTeam.getName();
                    }
                }
                // isHsvHome stays false when no line-up value is present.
                if (lineUpViewModelLineUpAsLiveDataGetValue != null) {
                    // read lineUpViewModel.getLineUp().getValue().isHsvHome()
                    lineUpViewModelLineUpIsHsvHome = lineUpViewModelLineUpAsLiveDataGetValue.isHsvHome();
                }
            }
            // 0x1c means the refreshing state, the model, or a full rebind changed.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (lineUpViewModel != null) {
                        // read lineUpViewModel.isRefreshing()
                        lineUpViewModelIsRefreshingAsLiveData = lineUpViewModel.isRefreshing();
                    }

                    updateLiveDataRegistration(2, lineUpViewModelIsRefreshingAsLiveData);


                    // safeUnbox turns a null value into false, so the spinner is off until the
                    // LiveData holds a value.
                    if (lineUpViewModelIsRefreshingAsLiveData != null) {
                        // read lineUpViewModel.isRefreshing().getValue()
                        lineUpViewModelIsRefreshingGetValue = safeUnbox(lineUpViewModelIsRefreshingAsLiveData.getValue());
                    }
            }
        }
        // Only a full rebind (0x10) loads the LINEUP_HEADING_BANNER ad and attaches the refresh
        // listener. Swapping the model alone neither reloads the ad nor re-attaches the listener.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.LINEUP_HEADING_BANNER, null);
            this.animatedPullToRefreshLayout.setOnRefreshListener(mCallback5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.animatedPullToRefreshLayout.setRefreshing(lineUpViewModelIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Both adapters receive the current line-up and side selection; either may be null and
            // is passed on as is.
            com.galvimex.andhambourg.bindingadapter.LineUpBindingAdapterKt.setFormation(this.rvLineup, lineUpViewModelLineUpAsLiveDataGetValue, lineUpViewModelIsHomeTeamSelectedGetValue);
            com.galvimex.andhambourg.bindingadapter.LineUpBindingAdapterKt.setReservePlayers(this.rvReservePlayers, lineUpViewModelLineUpAsLiveDataGetValue, lineUpViewModelIsHomeTeamSelectedGetValue, lineUpViewModelLineUpIsHsvHome);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The away and home labels receive the names from the line-up, or null when no name
            // was read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabAway, lineUpViewModelLineUpAwayTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabHome, lineUpViewModelLineUpHomeTeamName);
        }
    }
    /**
     * The only listener built here uses source id 1, and sourceId is not checked. The model is
     * read once into a local, so the null check and the call see the same reference. With no model
     * the swipe does nothing.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // lineUpViewModel != null
        boolean lineUpViewModelJavaLangObjectNull = false;
        // lineUpViewModel
        com.galvimex.andhambourg.matchcenter.team.LineUpViewModel lineUpViewModel = mLineUpViewModel;



        lineUpViewModelJavaLangObjectNull = (lineUpViewModel) != (null);
        if (lineUpViewModelJavaLangObjectNull) {


            lineUpViewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineUpViewModel.isHomeTeamSelected
        flag 1 (0x2L): lineUpViewModel.lineUp
        flag 2 (0x4L): lineUpViewModel.isRefreshing
        flag 3 (0x8L): lineUpViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
