/*
 * Binds the match center fragment's header views to a MatchFactsViewModel, whose matchFacts
 * LiveData is observed, and to two Boolean flags, isScheduled and isPostponed. Setters and the
 * LiveData callback only record which inputs changed, as bits in mDirtyFlags, and then request a
 * rebind. executeBindings later takes and clears those bits, reads the current MatchFacts value
 * and pushes texts, logos, visibility and match status through the binding adapters. Bit masks
 * limit each pass to the views whose inputs changed. The constructor locates 16 views under the
 * root, hands them to the superclass and schedules one full pass.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class FragmentMatchCenterBindingImpl extends FragmentMatchCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 11–15 of the bindings array. Slots 0–10 are the root and
        // the ten views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topScheduleBackground, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.halftimeScoreAndTournamentIcon, 13);
        sViewsWithIds.put(R.id.vp_view_pager, 14);
        sViewsWithIds.put(R.id.tl_tabs, 15);
    }
    /**
     * This is the root FrameLayout from slot 0. It is kept here because the superclass constructor
     * takes no parameter for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMatchCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-slot array. The private
        // constructor then hands the typed views to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMatchCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings uses for the
        // matchFacts LiveData. The casts must follow the superclass parameter order, and slot 0 is
        // not passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Clears the tags that mapBindings used to find these views.
        this.constraintLayout.setTag(null);
        this.ivAwayClubLogo.setTag(null);
        this.ivHomeClubLogo.setTag(null);
        this.ivTournamentLogo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClubNameAway.setTag(null);
        this.tvClubNameHome.setTag(null);
        this.tvExtraTime.setTag(null);
        this.tvMatchStatus.setTag(null);
        this.tvMidResult.setTag(null);
        this.tvStartDate.setTag(null);
        // invalidateAll queues the first full pass, so the views are bound before they first
        // appear.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs and sets only 0x10. That replaces the all-ones start value,
        // and every mask in executeBindings includes 0x10, so one pass rebinds everything,
        // including the one-time status bar padding.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any bit remains, until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the three handled returns false, so the caller learns this layout
        // lacks that variable. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        // variable ids: 10 = isScheduled, 14 = matchFactsViewModel, 9 = isPostponed
        if (10 == variableId) {
            setIsScheduled((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setMatchFactsViewModel((com.galvimex.andhambourg.matchcenter.MatchFactsViewModel) variable);
        }
        else if (9 == variableId) {
            setIsPostponed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsScheduled(@Nullable java.lang.Boolean IsScheduled) {
        // Each setter stores the value, ORs in its own bit under the lock, notifies property
        // observers with the same id that setVariable uses, and requests a rebind. Bit 0x2 falls
        // outside the 0x15 mask, so a new isScheduled value only refreshes the match status.
        this.mIsScheduled = IsScheduled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMatchFactsViewModel(@Nullable com.galvimex.andhambourg.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        // Bit 0x4 is inside the 0x15 mask. The next pass therefore calls getMatchFacts again and
        // points observable slot 0 at the new view model's LiveData.
        this.mMatchFactsViewModel = MatchFactsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsPostponed(@Nullable java.lang.Boolean IsPostponed) {
        this.mIsPostponed = IsPostponed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other slot returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMatchFactsViewModelMatchFacts((androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.MatchFacts>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchFactsViewModelMatchFacts(androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.MatchFacts> MatchFactsViewModelMatchFacts, int fieldId) {
        // fieldId 0 signals that the whole LiveData value changed. Setting bit 0x1 and returning
        // true lets the library schedule a rebind; any other field id is ignored.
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
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // marks new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every adapter call in this pass sees the same
        // inputs.
        java.lang.Boolean isScheduled = mIsScheduled;
        com.galvimex.andhambourg.matchcenter.MatchFactsViewModel matchFactsViewModel = mMatchFactsViewModel;
        java.lang.Boolean isPostponed = mIsPostponed;
        // These defaults reach the adapters whenever the view model, its LiveData or the current
        // value is null: null strings, 0 for scores and the tournament id, and false for the live
        // and past flags.
        java.lang.String matchFactsViewModelAwayClubLogoUrlMatchFactsViewModel = null;
        int matchFactsViewModelAwayScore = 0;
        int matchFactsViewModelHomeScore = 0;
        int matchFactsViewModelAwayMidScore = 0;
        int matchFactsViewModelHomeMidScore = 0;
        boolean roomMatchMatchFactsIsLive = false;
        java.lang.String matchFactsViewModelAwayClubNameMatchFactsViewModel = null;
        java.lang.String matchFactsViewModelHomeClubNameMatchFactsViewModel = null;
        java.lang.String matchFactsViewModelHomeClubLogoUrlMatchFactsViewModel = null;
        java.util.List<com.galvimex.andhambourg.data.model.Period> matchFactsViewModelPeriods = null;
        androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.matchfacts.MatchFacts> matchFactsViewModelMatchFacts = null;
        boolean ivTournamentLogoIsGone = false;
        int matchFactsViewModelTournamentId = 0;
        boolean roomMatchMatchFactsIsPastMatch = false;
        com.galvimex.andhambourg.data.model.matchfacts.MatchFacts matchFactsViewModelMatchFactsGetValue = null;
        org.threeten.bp.Instant matchFactsViewModelStartDateTime = null;

        // 0x1f covers all five bits, so any change reads the LiveData. Scores, start time and the
        // live/past flags are read here because setMatchStatus needs them after every change.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (matchFactsViewModel != null) {
                    // read matchFactsViewModel.matchFacts
                    matchFactsViewModelMatchFacts = matchFactsViewModel.getMatchFacts();
                }
                // Registration runs even when the LiveData is null, so slot 0 always tracks the
                // current view model's LiveData, or none.
                updateLiveDataRegistration(0, matchFactsViewModelMatchFacts);


                if (matchFactsViewModelMatchFacts != null) {
                    // read matchFactsViewModel.matchFacts.value
                    matchFactsViewModelMatchFactsGetValue = matchFactsViewModelMatchFacts.getValue();
                }


                if (matchFactsViewModelMatchFactsGetValue != null) {
                    // read matchFactsViewModel.matchFacts.value.awayScore
                    matchFactsViewModelAwayScore = matchFactsViewModelMatchFactsGetValue.getAwayScore();
                    // read matchFactsViewModel.matchFacts.value.homeScore
                    matchFactsViewModelHomeScore = matchFactsViewModelMatchFactsGetValue.getHomeScore();
                    // read matchFactsViewModel.matchFacts.value.startDateTime
                    matchFactsViewModelStartDateTime = matchFactsViewModelMatchFactsGetValue.getStartDateTime();
                    // read matchFactsViewModel.matchFacts.value.isLive
                    roomMatchMatchFactsIsLive = matchFactsViewModelMatchFactsGetValue.isLive();
                    // read matchFactsViewModel.matchFacts.value.isPastMatch
                    roomMatchMatchFactsIsPastMatch = matchFactsViewModelMatchFactsGetValue.isPastMatch();
                }
                // 0x15 combines the matchFacts, viewModel and full-invalidation bits. Example:
                // after only setIsPostponed, dirtyFlags is 0x8. 0x8 & 0x1f is nonzero, so the
                // reads above run, but 0x8 & 0x15 is 0, so names, logos, mid scores and periods
                // are neither read nor rebound.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (matchFactsViewModelMatchFactsGetValue != null) {
                            // read matchFactsViewModel.matchFacts.value.awayMidScore
                            matchFactsViewModelAwayMidScore = matchFactsViewModelMatchFactsGetValue.getAwayMidScore();
                            // read matchFactsViewModel.matchFacts.value.awayClubName
                            matchFactsViewModelAwayClubNameMatchFactsViewModel = matchFactsViewModelMatchFactsGetValue.getAwayClubName();
                            // read matchFactsViewModel.matchFacts.value.homeClubName
                            matchFactsViewModelHomeClubNameMatchFactsViewModel = matchFactsViewModelMatchFactsGetValue.getHomeClubName();
                            // read matchFactsViewModel.matchFacts.value.periods
                            matchFactsViewModelPeriods = matchFactsViewModelMatchFactsGetValue.getPeriods();
                            // read matchFactsViewModel.matchFacts.value.tournamentId
                            matchFactsViewModelTournamentId = matchFactsViewModelMatchFactsGetValue.getTournamentId();
                            // read matchFactsViewModel.matchFacts.value.homeClubLogoUrl
                            matchFactsViewModelHomeClubLogoUrlMatchFactsViewModel = matchFactsViewModelMatchFactsGetValue.getHomeClubLogoUrl();
                            // read matchFactsViewModel.matchFacts.value.homeMidScore
                            matchFactsViewModelHomeMidScore = matchFactsViewModelMatchFactsGetValue.getHomeMidScore();
                            // read matchFactsViewModel.matchFacts.value.awayClubLogoUrl
                            matchFactsViewModelAwayClubLogoUrlMatchFactsViewModel = matchFactsViewModelMatchFactsGetValue.getAwayClubLogoUrl();
                        }
                        // read matchFactsViewModel.matchFacts.value == null
                        ivTournamentLogoIsGone = matchFactsViewModelMatchFactsGetValue == null;
                }
        }
        // Only a full invalidation sets 0x10. Data changes never rerun the status bar padding, so
        // it is applied once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {


                // read com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.addStatusBarPadding(constraintLayout, true)
                com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.addStatusBarPadding(constraintLayout, java.lang.Boolean.TRUE);
        }
        // Uses the same mask as the inner read block, so these adapters get the values read there
        // rather than the defaults.
        if ((dirtyFlags & 0x15L) != 0) {


                // read com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(ivAwayClubLogo, matchFactsViewModelAwayClubLogoUrlMatchFactsViewModel, true)
                com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivAwayClubLogo, matchFactsViewModelAwayClubLogoUrlMatchFactsViewModel, java.lang.Boolean.TRUE, null, null, null, null);
                // read com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(ivHomeClubLogo, matchFactsViewModelHomeClubLogoUrlMatchFactsViewModel, true)
                com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivHomeClubLogo, matchFactsViewModelHomeClubLogoUrlMatchFactsViewModel, java.lang.Boolean.TRUE, null, null, null, null);
                // read com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.setIsGone(ivTournamentLogo, matchFactsViewModelMatchFactsGetValue == null)
                com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.setIsGone(this.ivTournamentLogo, ivTournamentLogoIsGone);
                // read com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setTournamentLogo(ivTournamentLogo, matchFactsViewModel.matchFacts.value.tournamentId, false)
                com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setTournamentLogo(this.ivTournamentLogo, matchFactsViewModelTournamentId, false);
                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(tvClubNameAway, matchFactsViewModelAwayClubNameMatchFactsViewModel)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubNameAway, matchFactsViewModelAwayClubNameMatchFactsViewModel);
                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(tvClubNameHome, matchFactsViewModelHomeClubNameMatchFactsViewModel)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubNameHome, matchFactsViewModelHomeClubNameMatchFactsViewModel);
                // read com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setExtraTimeInfo(tvExtraTime, matchFactsViewModelPeriods)
                com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setExtraTimeInfo(this.tvExtraTime, matchFactsViewModelPeriods);
                // read com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMidMatchResult(tvMidResult, roomMatchMatchFactsIsLive, roomMatchMatchFactsIsPastMatch, matchFactsViewModelHomeMidScore, matchFactsViewModelAwayMidScore)
                com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMidMatchResult(this.tvMidResult, roomMatchMatchFactsIsLive, roomMatchMatchFactsIsPastMatch, matchFactsViewModelHomeMidScore, matchFactsViewModelAwayMidScore);
                // read com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMatchStartDate(tvStartDate, matchFactsViewModelStartDateTime)
                com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMatchStartDate(tvStartDate, matchFactsViewModelStartDateTime);
        }
        // Runs for any bit, because the match status depends on isScheduled and isPostponed as
        // well as on the match facts.
        if ((dirtyFlags & 0x1fL) != 0) {


                // read com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMatchStatus(tvMatchStatus, roomMatchMatchFactsIsLive, roomMatchMatchFactsIsPastMatch, isScheduled, matchFactsViewModelStartDateTime, matchFactsViewModelHomeScore, matchFactsViewModelAwayScore, isPostponed)
                com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setMatchStatus(tvMatchStatus, roomMatchMatchFactsIsLive, roomMatchMatchFactsIsPastMatch, isScheduled, matchFactsViewModelStartDateTime, matchFactsViewModelHomeScore, matchFactsViewModelAwayScore, isPostponed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchFactsViewModel.matchFacts
        flag 1 (0x2L): isScheduled
        flag 2 (0x4L): matchFactsViewModel
        flag 3 (0x8L): isPostponed
        flag 4 (0x10L): null
    flag mapping end*/
}
