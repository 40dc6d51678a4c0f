/*
 * Binds the countdown fragment's layout to a LaunchViewModel. The views are located once in the
 * constructor, and the view model's launchInfo LiveData is watched as local field 0. Each LiveData
 * change or new view model sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits, reads the current LaunchInfo value, and pushes start time, logos,
 * tournament id and event status through the binding adapters into the views. Bit 0x1 means the
 * LiveData changed, 0x2 a new view model, and 0x4 a full invalidation that also runs the one-time
 * ad, button background and image setup.
 */
package com.galvimex.andhambourg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.data.model.LaunchInfo;

public class FragmentCountdownBindingImpl extends FragmentCountdownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag are found by id and placed at the listed slot of the bindings
        // array: slots 0 to 12 are the tagged views and 13 to 22 these, 23 in all, matching the
        // count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_countdownContainer, 13);
        sViewsWithIds.put(R.id.countdownVideoView, 14);
        sViewsWithIds.put(R.id.tv_days, 15);
        sViewsWithIds.put(R.id.iv_colon_days_hours, 16);
        sViewsWithIds.put(R.id.tv_hours, 17);
        sViewsWithIds.put(R.id.iv_colon_hours_minutes, 18);
        sViewsWithIds.put(R.id.tv_minutes, 19);
        sViewsWithIds.put(R.id.iv_colon_minutes_seconds, 20);
        sViewsWithIds.put(R.id.tv_seconds, 21);
        sViewsWithIds.put(R.id.iv_match_score_colon, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the constructor's
     * invalidateAll narrows it to 0x4. It is guarded by this, because setters and LiveData
     * callbacks can mark it while executeBindings drains it.
     */
    private long mDirtyFlags = -1L;

    public FragmentCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 23-slot array; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the launchInfo LiveData, tracked under
        // local id 0. Slot 10 is not handed to the base class and is kept here as mboundView10.
        super(bindingComponent, root, 1
            , (com.smartadserver.android.library.ui.SASBannerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.VideoView) bindings[14]
            , (com.galvimex.andhambourg.matchday.CountdownView) bindings[2]
            , (com.galvimex.andhambourg.matchday.CountdownView) bindings[3]
            , (com.galvimex.andhambourg.matchday.CountdownView) bindings[4]
            , (com.galvimex.andhambourg.matchday.CountdownView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the placeholder tags mapBindings used to locate these views, so the views carry
        // no leftover tag.
        this.SASBannerView.setTag(null);
        this.btnMatchDetails.setTag(null);
        this.countdownImageView.setTag(null);
        this.cvDays.setTag(null);
        this.cvHours.setTag(null);
        this.cvMinutes.setTag(null);
        this.cvSeconds.setTag(null);
        this.ivClubLogoAway.setTag(null);
        this.ivClubLogoHome.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.rootFragmentCountdown.setTag(null);
        this.tvMatchInfo.setTag(null);
        this.tvTournamentLogo.setTag(null);
        setRootTag(root);
        // Queues the first bind, so every view gets its initial values even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them. 0x4 alone is enough, because every
        // block in executeBindings also runs when this bit is set.
        synchronized(this) {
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
        boolean variableSet = true;
        // 12 is the variable id this layout declares for launchViewModel; any other id returns
        // false, so the caller knows this binding has no such variable.
        if (12 == variableId) {
            setLaunchViewModel((com.galvimex.andhambourg.LaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLaunchViewModel(@Nullable com.galvimex.andhambourg.LaunchViewModel LaunchViewModel) {
        this.mLaunchViewModel = LaunchViewModel;
        synchronized(this) {
            // Marks a view model change; the next executeBindings re-reads launchInfo and moves
            // the LiveData observation to the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local id 0 is the launchInfo LiveData registered in executeBindings; no other field
            // is observed, so every other id returns false.
            return onChangeLaunchViewModelLaunchInfo((LiveData<LaunchInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLaunchViewModelLaunchInfo(LiveData<LaunchInfo> LaunchViewModelLaunchInfo, int fieldId) {
        // Only fieldId 0, the whole-object change a LiveData reports, marks bit 0x1; returning
        // true tells the base class to schedule a rebind.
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
            // Snapshot and clear under the lock, so a change arriving while the views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String launchViewModelLaunchInfoOpponentLogoUrl = null;
        com.galvimex.andhambourg.data.model.Tournament launchViewModelLaunchInfoTournamentType = null;
        com.galvimex.andhambourg.data.model.EventStatus launchViewModelLaunchInfoMatchEventStatus = null;
        boolean launchViewModelLaunchInfoMatchEventStatusNotPreEvent = false;
        com.galvimex.andhambourg.LaunchViewModel launchViewModel = mLaunchViewModel;
        boolean launchViewModelLaunchInfoMatchEventStatusNotMidEvent = false;
        LiveData<LaunchInfo> launchViewModelLaunchInfo = null;
        LaunchInfo launchViewModelLaunchInfoValue = null;
        int launchViewModelLaunchInfoTournamentTypeId = 0;
        boolean launchViewModelLaunchInfoIsHomeMatch = false;
        org.threeten.bp.Instant launchViewModelLaunchInfoMatchStartTime = null;
        boolean launchViewModelLaunchInfoMatchEventStatusEqualsEventStatusUNKNOWN = false;
        boolean btnMatchDetailsIsGone = false;

        // Any of 0x1, 0x2 or 0x4 reaches here. When a link is null (no view model, no LiveData
        // value, no tournament), the locals keep their defaults: null start time and logo URL,
        // false home flag, tournament id 0.
        if ((dirtyFlags & 0x7L) != 0) {


                if (launchViewModel != null) {
                    // read launchViewModel.launchInfo
                    launchViewModelLaunchInfo = launchViewModel.getLaunchInfo();
                }
            // Passing null when the view model is null drops the observer on any previously
            // watched LiveData; otherwise the observer follows the current view model's LiveData.
            updateLiveDataRegistration(0, launchViewModelLaunchInfo);


                if (launchViewModelLaunchInfo != null) {
                    launchViewModelLaunchInfoValue = launchViewModelLaunchInfo.getValue();
                }


                if (launchViewModelLaunchInfoValue != null) {
                    // read launchViewModel.launchInfo.tournamentType
                    launchViewModelLaunchInfoTournamentType = launchViewModelLaunchInfoValue.getTournamentType();
                    // read launchViewModel.launchInfo.isHomeMatch
                    launchViewModelLaunchInfoIsHomeMatch = launchViewModelLaunchInfoValue.isHomeMatch();
                    // read launchViewModel.launchInfo.matchStartTime
                    launchViewModelLaunchInfoMatchStartTime = launchViewModelLaunchInfoValue.getMatchStartTime();
                    // read launchViewModel.launchInfo.opponentLogoUrl
                    launchViewModelLaunchInfoOpponentLogoUrl = launchViewModelLaunchInfoValue.getOpponentLogoUrl();
                    // read launchViewModel.launchInfo.matchEventStatus
                    launchViewModelLaunchInfoMatchEventStatus = launchViewModelLaunchInfoValue.getMatchEventStatus();
                }


                if (launchViewModelLaunchInfoTournamentType != null) {
                    // read launchViewModel.launchInfo.tournamentType.id
                    launchViewModelLaunchInfoTournamentTypeId = launchViewModelLaunchInfoTournamentType.getId();
                }


                // A null status compares unequal to every constant, so with no LaunchInfo the
                // group stays visible and, by the ternary below, the details button is gone.
                launchViewModelLaunchInfoMatchEventStatusEqualsEventStatusUNKNOWN = (launchViewModelLaunchInfoMatchEventStatus) == (com.galvimex.andhambourg.data.model.EventStatus.UNKNOWN);
                launchViewModelLaunchInfoMatchEventStatusNotMidEvent = (launchViewModelLaunchInfoMatchEventStatus) != (com.galvimex.andhambourg.data.model.EventStatus.MID_EVENT);
            // Bits 0x10 and 0x8 exist only in this local copy; they select the branch of the
            // button ternary and are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x7L) != 0) {
                if (launchViewModelLaunchInfoMatchEventStatusNotMidEvent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // the PRE_EVENT check is only needed when the status is not MID_EVENT
        if ((dirtyFlags & 0x10L) != 0) {
            launchViewModelLaunchInfoMatchEventStatusNotPreEvent = (launchViewModelLaunchInfoMatchEventStatus) != (com.galvimex.andhambourg.data.model.EventStatus.PRE_EVENT);
        }
        // Example: MID_EVENT gives notMid false, so gone is false; PRE_EVENT gives notMid true and
        // notPre false, so gone is false; UNKNOWN gives true and true, so the button is gone.
        if ((dirtyFlags & 0x7L) != 0) {
            // the details button is hidden unless the match is upcoming or in progress
            btnMatchDetailsIsGone = launchViewModelLaunchInfoMatchEventStatusNotMidEvent ? launchViewModelLaunchInfoMatchEventStatusNotPreEvent : false;
        }
        // Runs only on a full invalidation, such as the constructor's first bind. The banner ad
        // load, ripple background and image setup take no data, so a LiveData or view model change
        // does not repeat them.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galvimex.andhambourg.bindingadapter.AdsBindingAdapterKt.loadAd(this.SASBannerView, com.galvimex.andhambourg.ads.AdPlacement.COUNTDOWN_ODDS_BANNER, null);
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setRippleBackground(this.btnMatchDetails, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.btnMatchDetails.getContext(), R.drawable.ic_countdown_button_bg));
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.countdownImageView, null, null, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.setIsGone(this.btnMatchDetails, btnMatchDetailsIsGone);
            // All four countdown views take the same start time and differ only in the unit
            // passed.
            com.galvimex.andhambourg.bindingadapter.CountdownBindingAdapterKt.setCountdown(this.cvDays, launchViewModelLaunchInfoMatchStartTime, org.threeten.bp.temporal.ChronoUnit.DAYS);
            com.galvimex.andhambourg.bindingadapter.CountdownBindingAdapterKt.setCountdown(this.cvHours, launchViewModelLaunchInfoMatchStartTime, org.threeten.bp.temporal.ChronoUnit.HOURS);
            com.galvimex.andhambourg.bindingadapter.CountdownBindingAdapterKt.setCountdown(this.cvMinutes, launchViewModelLaunchInfoMatchStartTime, org.threeten.bp.temporal.ChronoUnit.MINUTES);
            com.galvimex.andhambourg.bindingadapter.CountdownBindingAdapterKt.setCountdown(this.cvSeconds, launchViewModelLaunchInfoMatchStartTime, org.threeten.bp.temporal.ChronoUnit.SECONDS);
            // Both logos get the same home flag and opponent URL and differ only in the final
            // flag, so the adapter decides which side shows the opponent.
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setClubLogo(this.ivClubLogoAway, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.FALSE);
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setClubLogo(this.ivClubLogoHome, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.TRUE);
            // mboundView10 is the group that is gone exactly when the status is UNKNOWN.
            com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.setIsGone(this.mboundView10, launchViewModelLaunchInfoMatchEventStatusEqualsEventStatusUNKNOWN);
            com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setUpcomingMatchStartTime(this.tvMatchInfo, launchViewModelLaunchInfoMatchStartTime);
            // Tournament id 0 is passed when there is no tournament type.
            com.galvimex.andhambourg.bindingadapter.MatchBindingAdapterKt.setTournamentLogo(this.tvTournamentLogo, launchViewModelLaunchInfoTournamentTypeId, false);
        }
    }
}
