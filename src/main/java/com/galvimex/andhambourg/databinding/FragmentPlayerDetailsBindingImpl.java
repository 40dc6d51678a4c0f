/*
 * Binds a player details screen to a PlayerDetailsViewModel. It maps the layout's views into slots
 * and observes two LiveData values from the view model: a career-mode Boolean and a SquadPlayer.
 * It writes labels, images and stats into the views. setViewModel, invalidateAll and onFieldChange
 * only set bits in mDirtyFlags; executeBindings later takes and clears those bits under the same
 * lock and updates only the views whose inputs changed. Career mode chooses season or career
 * figures for two stats and hides a group of views, while the other player fields show in either
 * mode.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;

/**
 * Meaning of the mDirtyFlags bits as the code uses them: 0x1 means the career-mode LiveData
 * changed, 0x2 means the player LiveData changed, 0x8 means the view model was replaced, and 0x10
 * means a full invalidate. Bits 0x20 to 0x4000 are only set inside executeBindings, to record
 * which career-mode branch applies in the current pass.
 */
public class FragmentPlayerDetailsBindingImpl extends FragmentPlayerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have an id but no binding expression. The number is the slot each one
        // takes in the array that mapBindings fills, after slots 0 to 22, which hold the root and
        // the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_background, 23);
        sViewsWithIds.put(R.id.tv_label_position, 24);
        sViewsWithIds.put(R.id.tv_label_birthdate, 25);
        sViewsWithIds.put(R.id.tv_label_nationality, 26);
        sViewsWithIds.put(R.id.tv_label_size, 27);
        sViewsWithIds.put(R.id.tv_label_weight, 28);
        sViewsWithIds.put(R.id.tv_label_number, 29);
        sViewsWithIds.put(R.id.ml_career_toggle, 30);
        sViewsWithIds.put(R.id.v_selected_career, 31);
        sViewsWithIds.put(R.id.tv_current_season, 32);
        sViewsWithIds.put(R.id.tv_career, 33);
        sViewsWithIds.put(R.id.gl_career_toggle, 34);
        sViewsWithIds.put(R.id.v_divider_1, 35);
        sViewsWithIds.put(R.id.tv_label_goals, 36);
        sViewsWithIds.put(R.id.tv_label_assists, 37);
        sViewsWithIds.put(R.id.v_divider_2, 38);
        sViewsWithIds.put(R.id.tv_label_cards_yellow, 39);
        sViewsWithIds.put(R.id.tv_label_cards_yellow_red, 40);
        sViewsWithIds.put(R.id.tv_label_cards_red, 41);
        sViewsWithIds.put(R.id.v_divider_3, 42);
        sViewsWithIds.put(R.id.tv_label_substitution_in, 43);
        sViewsWithIds.put(R.id.tv_label_substitution_out, 44);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPlayerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 45-slot array (indexes 0 to 44). It
        // finds bound views by their layout tags and the remaining views by the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields and matches the two LiveData slots used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the view type in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[31]
            );
        // Bound views were located through tags set in the layout. Those tags are cleared once the
        // views are mapped.
        this.groupCareerModeDisabled.setTag(null);
        this.ivBack.setTag(null);
        this.ivPlayerNationality.setTag(null);
        this.ivPlayerPortrait.setTag(null);
        // The root LinearLayout sits in slot 0 and has no field in the superclass, so it is kept
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabelMatchesPlayed.setTag(null);
        this.tvLabelUpperRight.setTag(null);
        this.tvPlayerName.setTag(null);
        this.tvPlayerNumber.setTag(null);
        this.tvValueAssists.setTag(null);
        this.tvValueBirthdate.setTag(null);
        this.tvValueCardsRed.setTag(null);
        this.tvValueCardsYellow.setTag(null);
        this.tvValueCardsYellowRed.setTag(null);
        this.tvValueGoals.setTag(null);
        this.tvValueMatchesPlayed.setTag(null);
        this.tvValueNumber.setTag(null);
        this.tvValuePosition.setTag(null);
        this.tvValueSize.setTag(null);
        this.tvValueSubstitutionIn.setTag(null);
        this.tvValueSubstitutionOut.setTag(null);
        this.tvValueUpperRight.setTag(null);
        this.tvValueWeight.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets 0x10 and schedules the first pass, so every view is filled once, including the
        // one-time status bar margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. Every mask tested in executeBindings includes
                // 0x10, directly or through the branch bits that 0x1b sets, so no other bit is
                // needed.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it immediately, so several changes in a row
        // lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings stay pending until executeBindings copies the flags and clears them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 30 are the only ones handled. Any other id returns false, so the caller can
        // tell the variable was not applied.
        if (4 == variableId) {
            setIsCareerModeEnabled((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.playerdetails.PlayerDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested. executeBindings takes
     * career mode from the view model's LiveData.
     */
    public void setIsCareerModeEnabled(@Nullable java.lang.Boolean IsCareerModeEnabled) {
        this.mIsCareerModeEnabled = IsCareerModeEnabled;
    }
    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.playerdetails.PlayerDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass fetch both LiveData from the new view model and register
            // them in place of the previous ones.
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners of this binding that the view model variable changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration in
        // executeBindings: 0 is the career-mode LiveData and 1 is the player LiveData. Any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCareerModeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayerDetails((androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.squad.SquadPlayer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCareerModeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCareerModeEnabled, int fieldId) {
        // A fieldId of 0 means the whole value changed. Returning true tells the base class that
        // the binding needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerDetails(androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.squad.SquadPlayer> ViewModelPlayerDetails, int fieldId) {
        // Same pattern for slot 1: a new SquadPlayer sets 0x2, which refreshes the player fields
        // and the two mode-dependent stats.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock that setters use. A change flagged
        // while views are being written starts a new set of bits and another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCareerModeEnabled = null;
        boolean isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled = false;
        java.lang.String viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsMinutesPlayedViewModelIsCareerModeEnabledGetResourcesGetStringR_string_goalsTvLabelUpperRightGetResourcesGetStringR_string_minutes_played = null;
        int playerDetailsMinutesPlayed = 0;
        int viewModelIsCareerModeEnabledViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsSeasonMatchesPlayedViewModelIsCareerModeEnabledTvLabelMatchesPlayedGetResourcesGetStringR_string_season_matchesTvLabelMatchesPlayedGetResourcesGetStringR_string_career_matches = null;
        int playerDetailsAssists = 0;
        int playerDetailsSubstitutionsOut = 0;
        java.lang.String playerDetailsDateOfBirth = null;
        int playerDetailsRedCards = 0;
        int playerDetailsGoals = 0;
        int playerDetailsSizeInCm = 0;
        int playerDetailsYellowCards = 0;
        java.lang.String playerDetailsNationalityFlagUrl = null;
        int playerDetailsYellowRedCards = 0;
        int playerDetailsCareerMatchesPlayed = 0;
        int playerDetailsMatchesPlayed = 0;
        int playerDetailsCareerGoals = 0;
        int playerDetailsNumber = 0;
        com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition playerDetailsPosition = null;
        java.lang.String playerDetailsImageUrl = null;
        int playerDetailsWeightInKg = 0;
        int playerDetailsSubstitutionsIn = 0;
        java.lang.String playerDetailsWeightInKgKG = null;
        java.lang.String playerDetailsSizeInCmCM = null;
        int viewModelIsCareerModeEnabledPlayerDetailsCareerGoalsPlayerDetailsMinutesPlayed = 0;
        int viewModelIsCareerModeEnabledPlayerDetailsCareerMatchesPlayedPlayerDetailsMatchesPlayed = 0;
        androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.squad.SquadPlayer> viewModelPlayerDetails = null;
        com.galvimex.andhambourg.data.model.squad.SquadPlayer viewModelPlayerDetailsGetValue = null;
        java.lang.Boolean viewModelIsCareerModeEnabledGetValue = null;
        // The view model field is read once, so the whole pass uses one view model even if it is
        // replaced in the meantime.
        com.galvimex.andhambourg.playerdetails.PlayerDetailsViewModel viewModel = mViewModel;

        // Example: a new view model with career mode true gives dirtyFlags 0x8. 0x8 & 0x1b is
        // nonzero, so career mode is read as true and 0x40, 0x1000, 0x4000, 0x100 and 0x400 are
        // added. 0x8 & 0x1a is also nonzero, so the player is read. The 0x780 block then reads
        // only career goals and career matches.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCareerModeEnabled()
                    viewModelIsCareerModeEnabled = viewModel.isCareerModeEnabled();
                }
                // Observes the career-mode LiveData in slot 0. When there is no view model, null
                // is registered, so nothing stays observed in that slot.
                updateLiveDataRegistration(0, viewModelIsCareerModeEnabled);


                // A missing LiveData or a null value becomes false through safeUnbox, so the
                // screen falls back to season mode.
                if (viewModelIsCareerModeEnabled != null) {
                    // read viewModel.isCareerModeEnabled().getValue()
                    viewModelIsCareerModeEnabledGetValue = viewModelIsCareerModeEnabled.getValue();
                }

                // read ViewModel.isCareerModeEnabled().getValue()
                isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCareerModeEnabledGetValue);
            // Runs only when career mode, the view model or a full invalidate is flagged. A
            // player-only change (0x2) skips this block, so the labels and the group visibility
            // are left as they are.
            if((dirtyFlags & 0x19L) != 0) {
                if(isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // These bits choose which stats the 0x780 block reads. 0x100 and 0x400 select career
            // goals and career matches; 0x80 and 0x200 select minutes played and season matches.
            // They are set on any change to either LiveData, because the displayed value depends
            // on both.
            if((dirtyFlags & 0x1bL) != 0) {
                if(isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

            // Both label strings are resolved from the resources of the TextView that will show
            // them.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read isCareerModeEnabled ? R.string.goals : R.string.minutes_played
                    viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsMinutesPlayedViewModelIsCareerModeEnabledGetResourcesGetStringR_string_goalsTvLabelUpperRightGetResourcesGetStringR_string_minutes_played = ((isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) ? (tvLabelUpperRight.getResources().getString(R.string.goals)) : (tvLabelUpperRight.getResources().getString(R.string.minutes_played)));
                    // read isCareerModeEnabled ? tvLabelMatchesPlayed.getResources().getString(R.string.career_matches) : tvLabelMatchesPlayed.getResources().getString(R.string.season_matches)
                    viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsSeasonMatchesPlayedViewModelIsCareerModeEnabledTvLabelMatchesPlayedGetResourcesGetStringR_string_season_matchesTvLabelMatchesPlayedGetResourcesGetStringR_string_career_matches = ((isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) ? (tvLabelMatchesPlayed.getResources().getString(R.string.career_matches)) : (tvLabelMatchesPlayed.getResources().getString(R.string.season_matches)));
                    // read isCareerModeEnabled ? View.GONE : View.VISIBLE
                    viewModelIsCareerModeEnabledViewVISIBLEViewGONE = ((isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Player fields refresh on a player change, a view model change or a full invalidate,
            // but not when only career mode changed.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerDetails()
                        viewModelPlayerDetails = viewModel.getPlayerDetails();
                    }
                    // Observes the player LiveData in slot 1. onFieldChange maps that slot to bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelPlayerDetails);


                    if (viewModelPlayerDetails != null) {
                        // read viewModel.playerDetails().getValue()
                        viewModelPlayerDetailsGetValue = viewModelPlayerDetails.getValue();
                    }

                    // With no player, every value keeps its default: ints stay 0 and strings stay
                    // null. For example, a weight of 78 gives "78KG", but with no player the
                    // weight and size show "0KG" and "0CM".
                    if (viewModelPlayerDetailsGetValue != null) {
                        // read ViewModel.playerDetails().getAssists()
                        playerDetailsAssists = viewModelPlayerDetailsGetValue.getAssists();
                        // read ViewModel.playerDetails().getImageUrl()
                        playerDetailsImageUrl = viewModelPlayerDetailsGetValue.getImageUrl();
                        // read ViewModel.playerDetails().getPosition()
                        playerDetailsPosition = viewModelPlayerDetailsGetValue.getPosition();
                        // read ViewModel.playerDetails().getWeightInKg()
                        playerDetailsWeightInKg = viewModelPlayerDetailsGetValue.getWeightInKg();
                        // read ViewModel.playerDetails().getNationalityFlagUrl()
                        playerDetailsNationalityFlagUrl = viewModelPlayerDetailsGetValue.getNationalityFlagUrl();
                        // read ViewModel.playerDetails().getRedCards()
                        playerDetailsRedCards = viewModelPlayerDetailsGetValue.getRedCards();
                        // read ViewModel.playerDetails().getDateOfBirth()
                        playerDetailsDateOfBirth = viewModelPlayerDetailsGetValue.getDateOfBirth();
                        // read ViewModel.playerDetails().getSubstitutionsIn()
                        playerDetailsSubstitutionsIn = viewModelPlayerDetailsGetValue.getSubstitutionsIn();
                        // read ViewModel.playerDetails().getYellowCards()
                        playerDetailsYellowCards = viewModelPlayerDetailsGetValue.getYellowCards();
                        // read ViewModel.playerDetails().getSizeInCm()
                        playerDetailsSizeInCm = viewModelPlayerDetailsGetValue.getSizeInCm();
                        // read ViewModel.playerDetails().getYellowRedCards()
                        playerDetailsYellowRedCards = viewModelPlayerDetailsGetValue.getYellowRedCards();
                        // read ViewModel.playerDetails().getSubstitutionsOut()
                        playerDetailsSubstitutionsOut = viewModelPlayerDetailsGetValue.getSubstitutionsOut();
                        // read ViewModel.playerDetails().getNumber()
                        playerDetailsNumber = viewModelPlayerDetailsGetValue.getNumber();
                        // read ViewModel.playerDetails().getGoals()
                        playerDetailsGoals = viewModelPlayerDetailsGetValue.getGoals();
                    }
                    // read ViewModel.playerDetails().getWeightInKg() + "KG"
                    playerDetailsWeightInKgKG = (playerDetailsWeightInKg) + ("KG");
                    // read ViewModel.playerDetails().getSizeInCm() + "CM"
                    playerDetailsSizeInCmCM = (playerDetailsSizeInCm) + ("CM");
            }
        }
        // Entered whenever a branch bit was set above. The player is fetched again here because a
        // career-only change (0x1) skips the 0x1a block and would otherwise leave
        // viewModelPlayerDetailsGetValue null.
        if ((dirtyFlags & 0x780L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playerDetails()
                    viewModelPlayerDetails = viewModel.getPlayerDetails();
                }
                // Registers slot 1 with the same lookup as the 0x1a block, so the player stays
                // observed on career-only passes.
                updateLiveDataRegistration(1, viewModelPlayerDetails);



                if (viewModelPlayerDetails != null) {
                    // read viewModel.playerDetails().getValue()
                    viewModelPlayerDetailsGetValue = viewModelPlayerDetails.getValue();
                }

                // Only the stats chosen by the branch bits are read. The unchosen ones stay 0 and
                // are not picked by the ternaries below.
                if ((dirtyFlags & 0x400L) != 0) {
                    if (viewModelPlayerDetailsGetValue != null) {
                        // read viewModel.playerDetails().getValue().getCareerMatchesPlayed()
                        playerDetailsCareerMatchesPlayed = viewModelPlayerDetailsGetValue.getCareerMatchesPlayed();
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (viewModelPlayerDetailsGetValue != null) {
                        // read viewModel.playerDetails().getValue().getMatchesPlayed()
                        playerDetailsMatchesPlayed = viewModelPlayerDetailsGetValue.getMatchesPlayed();
                    }
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (viewModelPlayerDetailsGetValue != null) {
                        // read viewModel.playerDetails().getValue().getCareerGoals()
                        playerDetailsCareerGoals = viewModelPlayerDetailsGetValue.getCareerGoals();
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (viewModelPlayerDetailsGetValue != null) {
                        // read viewModel.playerDetails().getValue().getMinutesPlayed()
                        playerDetailsMinutesPlayed = viewModelPlayerDetailsGetValue.getMinutesPlayed();
                    }
                }
        }

        // Example: career mode true, careerGoals 12 and minutesPlayed 900. Only 0x100 is set, so
        // 12 is read and minutes stays 0. The ternary then shows 12 in tvValueUpperRight, under
        // the goals label.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read isCareerModeEnabled ? playerDetailsCareerGoals : playerDetailsMinutesPlayed
                viewModelIsCareerModeEnabledPlayerDetailsCareerGoalsPlayerDetailsMinutesPlayed = ((isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) ? (playerDetailsCareerGoals) : (playerDetailsMinutesPlayed));
                // read isCareerModeEnabled ? playerDetailsCareerMatchesPlayed : playerDetailsMatchesPlayed
                viewModelIsCareerModeEnabledPlayerDetailsCareerMatchesPlayedPlayerDetailsMatchesPlayed = ((isCareerModeEnabledAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCareerModeEnabled) ? (playerDetailsCareerMatchesPlayed) : (playerDetailsMatchesPlayed));
        }
        // Career mode on hides groupCareerModeDisabled (GONE); off shows it (VISIBLE).
        if ((dirtyFlags & 0x19L) != 0) {

            this.groupCareerModeDisabled.setVisibility(viewModelIsCareerModeEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelMatchesPlayed, viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsSeasonMatchesPlayedViewModelIsCareerModeEnabledTvLabelMatchesPlayedGetResourcesGetStringR_string_season_matchesTvLabelMatchesPlayedGetResourcesGetStringR_string_career_matches);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelUpperRight, viewModelIsCareerModeEnabledToResStringFragmentPlayerDetailsMinutesPlayedViewModelIsCareerModeEnabledGetResourcesGetStringR_string_goalsTvLabelUpperRightGetResourcesGetStringR_string_minutes_played);
        }
        // Runs only on a full invalidate, at construction or on an explicit invalidateAll, not on
        // data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.addStatusBarMargin(this.ivBack, true);
        }
        // The trailing nulls fill the binding adapters' remaining parameters. The shirt number
        // goes to both tvPlayerNumber and tvValueNumber. setPlayerName receives the whole
        // SquadPlayer, which may be null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivPlayerNationality, playerDetailsNationalityFlagUrl, null, null, null, null, null);
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivPlayerPortrait, playerDetailsImageUrl, null, null, null, null, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setPlayerName(this.tvPlayerName, viewModelPlayerDetailsGetValue);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvPlayerNumber, playerDetailsNumber, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueAssists, playerDetailsAssists, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueBirthdate, playerDetailsDateOfBirth);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueCardsRed, playerDetailsRedCards, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueCardsYellow, playerDetailsYellowCards, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueCardsYellowRed, playerDetailsYellowRedCards, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueGoals, playerDetailsGoals, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueNumber, playerDetailsNumber, null);
            com.galvimex.andhambourg.bindingadapter.LineUpBindingAdapterKt.setPlayerPosition(this.tvValuePosition, playerDetailsPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueSize, playerDetailsSizeInCmCM);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueSubstitutionIn, playerDetailsSubstitutionsIn, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueSubstitutionOut, playerDetailsSubstitutionsOut, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueWeight, playerDetailsWeightInKgKG);
        }
        // Both stats depend on career mode and on the player, so either LiveData change rewrites
        // them.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueMatchesPlayed, viewModelIsCareerModeEnabledPlayerDetailsCareerMatchesPlayedPlayerDetailsMatchesPlayed, null);
            com.galvimex.andhambourg.bindingadapter.TextViewBindingAdapterKt.setIntToString(this.tvValueUpperRight, viewModelIsCareerModeEnabledPlayerDetailsCareerGoalsPlayerDetailsMinutesPlayed, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
