/*
 * Binds the home screen to a NetradioViewModel through a single view, mboundView1, using the
 * isBarrierVisible adapter, which receives whether the barrier shows, whether settings are open
 * and an action that toggles settings. Three LiveData values are watched in slots 0 to 2; their
 * observers and setNetradioViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads settingsVisible first, and reads play state and banner state only
 * when settings are hidden, before calling the adapter. Function0Impl is reused across passes to
 * carry the current view model into the toggle action.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.obsavo.android.sdk.live.listener.state.PlayState;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager_home, 2);
        sViewsWithIds.put(R.id.fragment_container_live_bar, 3);
        // Only these three ids map to slots 2 to 4; slot 0 is the root and slot 1 is the bound
        // view with no id field.
        sViewsWithIds.put(R.id.bnv_navigation_home, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private Function0Impl mNetradioViewModelToggleSettingsKotlinJvmFunctionsFunction0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots, matching the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.clFragmentHome.setTag(null);
        // Private because the layout gives it no id; it is the only view the bindings update.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which no observer sets; 0x10 & 0x1f is non-zero, so the next
                // pass recomputes everything.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the same id passed to notifyPropertyChanged below; any other id returns false.
        if (17 == variableId) {
            setNetradioViewModel((com.galvimex.andhambourg.netradio.NetradioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNetradioViewModel(@Nullable com.galvimex.andhambourg.netradio.NetradioViewModel NetradioViewModel) {
        this.mNetradioViewModel = NetradioViewModel;
        synchronized(this) {
            // Flag 3 falls inside the 0x1f mask, so the next pass re-reads all three LiveData
            // getters from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is settingsVisible, 1 is
        // playState and 2 is adBannerVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeNetradioViewModelSettingsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNetradioViewModelPlayState((androidx.lifecycle.LiveData<PlayState>) object, fieldId);
            case 2 :
                return onChangeNetradioViewModelAdBannerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetradioViewModelSettingsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> NetradioViewModelSettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetradioViewModelPlayState(androidx.lifecycle.LiveData<PlayState> NetradioViewModelPlayState, int fieldId) {
        // As with the other handlers, only field id 0 (a LiveData value change) sets a bit and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetradioViewModelAdBannerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> NetradioViewModelAdBannerVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock lets changes that arrive during this pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        com.galvimex.andhambourg.netradio.NetradioViewModel netradioViewModel = mNetradioViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> netradioViewModelSettingsVisible = null;
        com.galvimex.andhambourg.databinding.FragmentHomeBindingImpl.Function0Impl netradioViewModelToggleSettingsKotlinJvmFunctionsFunction0 = null;
        boolean netradioViewModelSettingsVisibleGetValue = false;
        boolean netradioViewModelPlayStatePlayingAndAdBannerVisible = false;
        boolean barrierVisible = false;
        androidx.lifecycle.LiveData<PlayState> netradioViewModelPlayState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> netradioViewModelAdBannerVisible = null;
        PlayState netradioViewModelPlayStateGetValue = null;
        java.lang.Boolean netradioViewModelAdBannerVisibleGetValue = null;

        // Any of flags 0 to 4 starts the settings read. Flags 5 and 6 are set only in the local
        // copy, never in mDirtyFlags.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (netradioViewModel != null) {
                    // read netradioViewModel.settingsVisible
                    netradioViewModelSettingsVisible = netradioViewModel.getSettingsVisible();
                    if (mNetradioViewModelToggleSettingsKotlinJvmFunctionsFunction0 == null) {
                        mNetradioViewModelToggleSettingsKotlinJvmFunctionsFunction0 = new Function0Impl();
                    }
                    // setValue returns null when given a null view model, so the adapter then gets
                    // no action.
                    netradioViewModelToggleSettingsKotlinJvmFunctionsFunction0 = mNetradioViewModelToggleSettingsKotlinJvmFunctionsFunction0.setValue(netradioViewModel);
                }
                // Slot 0 follows the current settings LiveData, or is cleared when there is no
                // view model.
                updateLiveDataRegistration(0, netradioViewModelSettingsVisible);


                if (netradioViewModelSettingsVisible != null) {
                    // read netradioViewModel.settingsVisible.getValue()
                    netradioViewModelSettingsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(netradioViewModelSettingsVisible.getValue());
                }
                // play state and ad banner are only read while the settings are hidden
                if (netradioViewModelSettingsVisibleGetValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    // Marks the branch in which playState and adBannerVisible must be fetched and
                    // observed.
                    dirtyFlags |= 0x20L;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (netradioViewModel != null) {
                    // read netradioViewModel.playState
                    netradioViewModelPlayState = netradioViewModel.getPlayState();
                    // read netradioViewModel.adBannerVisible
                    netradioViewModelAdBannerVisible = netradioViewModel.getAdBannerVisible();
                }
                // Slots 1 and 2 are re-pointed only in this branch; while settings are visible
                // they keep what the last hidden-state pass registered.
                updateLiveDataRegistration(1, netradioViewModelPlayState);
                updateLiveDataRegistration(2, netradioViewModelAdBannerVisible);


                if (netradioViewModelPlayState != null) {
                    // read netradioViewModel.playState.getValue()
                    netradioViewModelPlayStateGetValue = netradioViewModelPlayState.getValue();
                }
                if (netradioViewModelAdBannerVisible != null) {
                    // read netradioViewModel.adBannerVisible.getValue()
                    netradioViewModelAdBannerVisibleGetValue = netradioViewModelAdBannerVisible.getValue();
                }

                // The non-short-circuit & evaluates both sides, and a null banner value unboxes to
                // false. For example, PLAYING with the banner true gives true, and any other play
                // state gives false.
                netradioViewModelPlayStatePlayingAndAdBannerVisible = (netradioViewModelPlayStateGetValue == PlayState.PLAYING) & androidx.databinding.ViewDataBinding.safeUnbox(netradioViewModelAdBannerVisibleGetValue);
        }

        if ((dirtyFlags & 0x1fL) != 0) {

            // Open settings always show the barrier; otherwise it shows only while playing with
            // the banner visible. With no view model, settings are false and play state is null,
            // so barrierVisible is false.
            barrierVisible = netradioViewModelSettingsVisibleGetValue ? true : netradioViewModelPlayStatePlayingAndAdBannerVisible;
            // Called on every pass inside the mask with both flags and the toggle action, which is
            // null when there is no view model.
            com.galvimex.andhambourg.bindingadapter.ViewBindingAdapterKt.isBarrierVisible(this.mboundView1, barrierVisible, netradioViewModelSettingsVisibleGetValue, netradioViewModelToggleSettingsKotlinJvmFunctionsFunction0);
        }
    }

    /**
     * Adapts NetradioViewModel.toggleSettings to a Kotlin Function0 so the binding adapter can run
     * it as a no-argument callback.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.galvimex.andhambourg.netradio.NetradioViewModel value;
        public Function0Impl setValue(com.galvimex.andhambourg.netradio.NetradioViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Uses whatever the last setValue stored; the binding hands this instance out only
            // while it holds a non-null view model.
            value.toggleSettings();
        // Returns null rather than the Unit instance.
        return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netradioViewModel.settingsVisible
        flag 1 (0x2L): netradioViewModel.playState
        flag 2 (0x4L): netradioViewModel.adBannerVisible
        flag 3 (0x8L): netradioViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): settingsVisible is false
        flag 6 (0x40L): settingsVisible is true
    flag mapping end*/
}
