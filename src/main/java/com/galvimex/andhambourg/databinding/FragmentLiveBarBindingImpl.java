/*
 * Keeps the live bar views in step with a launch view model and a net radio view model. Setters
 * and LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, recomputes values only for the groups that changed, and pushes them
 * into the views through binding adapter functions. Three LiveData slots are observed: 0 for live
 * streams, 1 for launch info and 2 for settings visibility. updateLiveDataRegistration keeps these
 * slots pointed at the current view models' LiveData, and onFieldChange maps each slot back to its
 * dirty bit.
 */
package com.galvimex.andhambourg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galvimex.andhambourg.LaunchViewModel;
import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.bindingadapter.ImageButtonBindingAdapterKt;
import com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt;
import com.galvimex.andhambourg.bindingadapter.LiveBarBindingAdapterKt;
import com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt;
import com.galvimex.andhambourg.data.model.EventStatus;
import com.galvimex.andhambourg.data.model.LaunchInfo;
import com.galvimex.andhambourg.netradio.NetradioViewModel;

import de.obsavo.android.sdk.live.data.LiveStream;

import java.util.List;

public class FragmentLiveBarBindingImpl extends FragmentLiveBarBinding {

    /**
     * There are no included layouts, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 22 of the bindings array. Slots 0 to 9 are not listed; they
        // are the ten views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_bar_settings, 10);
        sViewsWithIds.put(R.id.fl_live_bar_main, 11);
        sViewsWithIds.put(R.id.tv_endgame, 12);
        sViewsWithIds.put(R.id.tv_match_status, 13);
        sViewsWithIds.put(R.id.tv_match_statusPre_Event, 14);
        sViewsWithIds.put(R.id.llc_countdown_Pre_event, 15);
        sViewsWithIds.put(R.id.llc_countdownHour, 16);
        sViewsWithIds.put(R.id.tv_countdownHour, 17);
        sViewsWithIds.put(R.id.llc_countdownMin, 18);
        sViewsWithIds.put(R.id.tv_countdownMin, 19);
        sViewsWithIds.put(R.id.llc_countdownSec, 20);
        sViewsWithIds.put(R.id.tv_countdownSec, 21);
        sViewsWithIds.put(R.id.ibutton_net_radio, 22);
    }

    public FragmentLiveBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 23 slots, one for each index used below, and that array is
        // handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three LiveData slots used by updateLiveDataRegistration. Each cast
        // reads a fixed slot, for example bindings[0] for the root mlLiveBar and bindings[9] for
        // the radio settings button, so these indices must match sViewsWithIds and the layout.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Tags on the ten bound views are cleared once the views are found. The root then gets its
        // own tag through setRootTag.
        this.clEndgame.setTag(null);
        this.clLiveBar.setTag(null);
        this.ibuttonNetRadioSettings.setTag(null);
        this.ivClubLogoAway.setTag(null);
        this.ivClubLogoHome.setTag(null);
        this.ivEndgameClubLogoAway.setTag(null);
        this.ivEndgameClubLogoHome.setTag(null);
        this.ivEndgameMatchScore.setTag(null);
        this.ivMatchScore.setTag(null);
        this.mlLiveBar.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so that every view shows initial values even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of adding to them, because 0x40 lies in both
                // masks used by executeBindings (0x65 and 0x52) and so refreshes every view on its
                // own.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. The read is locked because setters and
            // callbacks change mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 12 launchViewModel, 14 matchFactsViewModel, 17 netradioViewModel
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not bind, so the caller learns the variable was
        // not taken.
        boolean variableSet = true;
        if (14 == variableId) {
            setMatchFactsViewModel((com.galvimex.andhambourg.matchcenter.MatchFactsViewModel) variable);
        }
        else if (12 == variableId) {
            setLaunchViewModel((com.galvimex.andhambourg.LaunchViewModel) variable);
        }
        else if (17 == variableId) {
            setNetradioViewModel((com.galvimex.andhambourg.netradio.NetradioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMatchFactsViewModel(@Nullable com.galvimex.andhambourg.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        // The value is only stored. No dirty bit is set and no rebind is requested, so assigning
        // it leaves the views as they are.
        this.mMatchFactsViewModel = MatchFactsViewModel;
    }
    @Override
    public void setLaunchViewModel(@Nullable com.galvimex.andhambourg.LaunchViewModel LaunchViewModel) {
        this.mLaunchViewModel = LaunchViewModel;
        synchronized(this) {
            // Bit 0x10 lies in mask 0x52, so the next pass re-reads launch info and updates the
            // logos, scores and container visibility. The net radio block runs only if another of
            // its bits is set.
            mDirtyFlags |= 0x10L;
        }
        // Observers of property 12 are told before the rebind is queued.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setNetradioViewModel(@Nullable com.galvimex.andhambourg.netradio.NetradioViewModel NetradioViewModel) {
        this.mNetradioViewModel = NetradioViewModel;
        synchronized(this) {
            // Bit 0x20 lies in mask 0x65, which re-registers the stream and visibility LiveData of
            // the new view model and resets the settings icon.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. An unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNetradioViewModelLiveStreams((androidx.lifecycle.LiveData<java.util.List<de.obsavo.android.sdk.live.data.LiveStream>>) object, fieldId);
            case 1 :
                return onChangeLaunchViewModelLaunchInfo((androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.LaunchInfo>) object, fieldId);
            case 2 :
                return onChangeNetradioViewModelSettingsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeNetradioViewModelLiveStreams(androidx.lifecycle.LiveData<java.util.List<de.obsavo.android.sdk.live.data.LiveStream>> NetradioViewModelLiveStreams, int fieldId) {
        // Any other field id returns false and leaves the flags untouched; the other two handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchViewModelLaunchInfo(androidx.lifecycle.LiveData<com.galvimex.andhambourg.data.model.LaunchInfo> LaunchViewModelLaunchInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetradioViewModelSettingsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> NetradioViewModelSettingsVisible, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int radioSettingsOutlined = 0;
        int radioSettingsFilled = 0;
        LiveData<List<LiveStream>> netradioViewModelLiveStreams = null;
        List<LiveStream> netradioViewModelLiveStreamsValue = null;
        LiveData<Boolean> netradioViewModelSettingsVisible = null;
        Boolean netradioViewModelSettingsVisibleValue = null;
        boolean settingsVisible = false;
        boolean hasLiveStreams = false;
        LiveData<LaunchInfo> launchViewModelLaunchInfo = null;
        LaunchInfo launchViewModelLaunchInfoValue = null;
        String launchViewModelLaunchInfoOpponentLogoUrl = null;
        boolean launchViewModelLaunchInfoIsHomeMatch = false;
        EventStatus launchViewModelLaunchInfoMatchEventStatus = null;
        int launchViewModelLaunchInfoMatchScoreHome = 0;
        int launchViewModelLaunchInfoMatchScoreAway = 0;
        boolean isNotPostEvent = false;
        boolean isPostEvent = false;
        // Each view model is read once into a local, so both blocks use the same instances even if
        // a setter runs during the pass.
        NetradioViewModel netradioViewModel = mNetradioViewModel;
        LaunchViewModel launchViewModel = mLaunchViewModel;

        // 0x65 combines the live streams bit (0x1), the settings visibility bit (0x4), the net
        // radio model bit (0x20) and the full-refresh bit (0x40). For example, if only
        // settingsVisible fires, the flags are 0x4: 0x4 & 0x65 is non-zero so this block runs, and
        // 0x4 & 0x52 is zero so launch info is skipped.
        if ((dirtyFlags & 0x65L) != 0) {
            radioSettingsOutlined = R.drawable.ic_radio_settings_outlined;
            radioSettingsFilled = R.drawable.ic_radio_settings_filled;

            // read netradioViewModel.getLiveStreams() and netradioViewModel.getSettingsVisible()
            if (netradioViewModel != null) {
                netradioViewModelLiveStreams = netradioViewModel.getLiveStreams();
                netradioViewModelSettingsVisible = netradioViewModel.getSettingsVisible();
            }
            // These calls run even when the view model is null. Slots 0 and 2 then follow the
            // current LiveData, or none, and never keep one from an earlier model.
            updateLiveDataRegistration(0, netradioViewModelLiveStreams);
            updateLiveDataRegistration(2, netradioViewModelSettingsVisible);

            if (netradioViewModelLiveStreams != null) {
                netradioViewModelLiveStreamsValue = netradioViewModelLiveStreams.getValue();
            }
            if (netradioViewModelSettingsVisible != null) {
                netradioViewModelSettingsVisibleValue = netradioViewModelSettingsVisible.getValue();
            }
            // A missing model, LiveData or list counts as zero streams, so hasLiveStreams is
            // false.
            int liveStreamCount = netradioViewModelLiveStreamsValue != null ? netradioViewModelLiveStreamsValue.size() : 0;
            // safeUnbox turns a null Boolean into false. A missing visibility value therefore
            // reads as hidden and does not throw.
            settingsVisible = ViewDataBinding.safeUnbox(netradioViewModelSettingsVisibleValue);
            hasLiveStreams = liveStreamCount > 0;
        }

        // 0x52 combines the launch info bit (0x2), the launch model bit (0x10) and the
        // full-refresh bit (0x40).
        if ((dirtyFlags & 0x52L) != 0) {

            // read launchViewModel.getLaunchInfo()
            if (launchViewModel != null) {
                launchViewModelLaunchInfo = launchViewModel.getLaunchInfo();
            }
            // Slot 1 is rebound on every pass through this block, including to null when there is
            // no launch view model.
            updateLiveDataRegistration(1, launchViewModelLaunchInfo);

            if (launchViewModelLaunchInfo != null) {
                launchViewModelLaunchInfoValue = launchViewModelLaunchInfo.getValue();
            }
            // With no LaunchInfo, the defaults stay in place: isHomeMatch false, both scores 0, a
            // null logo URL and a null status.
            if (launchViewModelLaunchInfoValue != null) {
                launchViewModelLaunchInfoIsHomeMatch = launchViewModelLaunchInfoValue.isHomeMatch();
                launchViewModelLaunchInfoMatchScoreHome = launchViewModelLaunchInfoValue.getMatchScoreHome();
                launchViewModelLaunchInfoOpponentLogoUrl = launchViewModelLaunchInfoValue.getOpponentLogoUrl();
                launchViewModelLaunchInfoMatchScoreAway = launchViewModelLaunchInfoValue.getMatchScoreAway();
                launchViewModelLaunchInfoMatchEventStatus = launchViewModelLaunchInfoValue.getMatchEventStatus();
            }

            // read launchViewModel.getLaunchInfo().getMatchEventStatus() == EventStatus.POST_EVENT
            isNotPostEvent = launchViewModelLaunchInfoMatchEventStatus != EventStatus.POST_EVENT;
            isPostEvent = launchViewModelLaunchInfoMatchEventStatus == EventStatus.POST_EVENT;
        }

        // The views are written only after every value has been computed. The two flags are
        // complementary, so exactly one of clEndgame and clLiveBar gets a true isGone argument.
        if ((dirtyFlags & 0x52L) != 0) {
            ViewBindingAdapterKt.setIsGone(this.clEndgame, isNotPostEvent);
            ViewBindingAdapterKt.setIsGone(this.clLiveBar, isPostEvent);
            // The home and away logo views get the same isHomeMatch and URL and differ only in the
            // last flag, TRUE for home. The live and endgame pairs receive identical inputs.
            ImageViewBindingAdapterKt.setClubLogo(this.ivClubLogoAway, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.FALSE);
            ImageViewBindingAdapterKt.setClubLogo(this.ivClubLogoHome, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.TRUE);
            ImageViewBindingAdapterKt.setClubLogo(this.ivEndgameClubLogoAway, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.FALSE);
            ImageViewBindingAdapterKt.setClubLogo(this.ivEndgameClubLogoHome, launchViewModelLaunchInfoIsHomeMatch, launchViewModelLaunchInfoOpponentLogoUrl, Boolean.TRUE);
            // The endgame and live score views get the same scores and status, so they always show
            // matching values.
            LiveBarBindingAdapterKt.setMatchScore(this.ivEndgameMatchScore, launchViewModelLaunchInfoMatchScoreHome, launchViewModelLaunchInfoMatchScoreAway, launchViewModelLaunchInfoMatchEventStatus);
            LiveBarBindingAdapterKt.setMatchScore(this.ivMatchScore, launchViewModelLaunchInfoMatchScoreHome, launchViewModelLaunchInfoMatchScoreAway, launchViewModelLaunchInfoMatchEventStatus);
        }
        // This uses the same mask as the block that assigns the drawable ids. The icon call
        // therefore never sees them as 0 from the defaults.
        if ((dirtyFlags & 0x65L) != 0) {
            ImageButtonBindingAdapterKt.setIcon(this.ibuttonNetRadioSettings, radioSettingsFilled, radioSettingsOutlined, settingsVisible, hasLiveStreams);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netradioViewModel.liveStreams
        flag 1 (0x2L): launchViewModel.launchInfo
        flag 2 (0x4L): netradioViewModel.settingsVisible
        flag 4 (0x10L): launchViewModel
        flag 5 (0x20L): netradioViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
