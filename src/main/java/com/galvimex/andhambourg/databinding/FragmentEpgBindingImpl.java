/*
 * Binds the EPG fragment to an EpgViewModel whose epg LiveData holds a list of Epg entries. The
 * LiveData is observed through local field 0. A new view model sets bit 0x2, a list change 0x1 and
 * a full invalidation 0x4, and each requests a rebind. executeBindings drains the bits, reads the
 * list, takes the entries at positions 0 and 1, and hands the list and their logo URLs to the
 * adapters that set up the TV button and the two logo images.
 */
package com.galvimex.andhambourg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galvimex.andhambourg.R;

public class FragmentEpgBindingImpl extends FragmentEpgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header, splitter and radio views have no binding tag and are found by id at slots 4
        // to 6; slot 0 is the root layout and slots 1 to 3 are the button and two images.
        sViewsWithIds.put(R.id.tv_header_match_info_live_tv, 4);
        sViewsWithIds.put(R.id.top_line_matchinfo_LiveTv_splitter, 5);
        sViewsWithIds.put(R.id.tv_match_info_play_radio, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the epg LiveData under local id 0. The root at slot 0 is kept
        // privately as mboundView0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.btnTVNews.setTag(null);
        this.ivEpg0.setTag(null);
        this.ivEpg1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags; 0x4 falls inside the 0x7 mask, so every binding reruns.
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
        // 30 is the variable id this layout uses for viewModel; other ids return false.
        if (30 == variableId) {
            setViewModel((com.galvimex.andhambourg.matchcenter.matchinfo.EpgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvimex.andhambourg.matchcenter.matchinfo.EpgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelEpg((LiveData<java.util.List<com.galvimex.andhambourg.data.model.Epg>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEpg(LiveData<java.util.List<com.galvimex.andhambourg.data.model.Epg>> ViewModelEpg, int fieldId) {
        // Only fieldId 0, the change a LiveData reports, marks 0x1 and returns true to schedule a
        // rebind.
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEpgElement1EpgLogoUrl = null;
        java.lang.String viewModelEpgElement2EpgLogoUrl = null;
        LiveData<java.util.List<com.galvimex.andhambourg.data.model.Epg>> viewModelEpgLiveData = null;
        java.util.List<com.galvimex.andhambourg.data.model.Epg> viewModelEpg = null;
        com.galvimex.andhambourg.matchcenter.matchinfo.EpgViewModel viewModel = mViewModel;
        com.galvimex.andhambourg.data.model.Epg viewModelEpgElement1 = null;
        com.galvimex.andhambourg.data.model.Epg viewModelEpgElement2 = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.epg
                    viewModelEpgLiveData = viewModel.getEpg();
                }
            // Passing null unregisters the previously observed LiveData when the view model is
            // null; a new view model moves the observation to its own LiveData.
            updateLiveDataRegistration(0, viewModelEpgLiveData);


                if (viewModelEpgLiveData != null) {
                    viewModelEpg = viewModelEpgLiveData.getValue();
                }


                // getFromList returns null for an index outside the list, so a list with one entry
                // leaves the second logo URL null. Mind the names: element1 is position 1 and
                // element2 is position 0.
                if (viewModelEpg != null) {
                    // read androidx.databinding.ViewDataBinding.getFromList(viewModel.epg, 1)
                    viewModelEpgElement1 = androidx.databinding.ViewDataBinding.getFromList(viewModelEpg, 1);
                    // read androidx.databinding.ViewDataBinding.getFromList(viewModel.epg, 0)
                    viewModelEpgElement2 = androidx.databinding.ViewDataBinding.getFromList(viewModelEpg, 0);
                }


                if (viewModelEpgElement1 != null) {
                    // read androidx.databinding.ViewDataBinding.getFromList(viewModel.epg, 1).logoUrl
                    viewModelEpgElement1EpgLogoUrl = viewModelEpgElement1.getLogoUrl();
                }
                if (viewModelEpgElement2 != null) {
                    // read androidx.databinding.ViewDataBinding.getFromList(viewModel.epg, 0).logoUrl
                    viewModelEpgElement2EpgLogoUrl = viewModelEpgElement2.getLogoUrl();
                }
        }
        // Each adapter receives the whole list plus a literal argument; ivEpg0 gets the logo at
        // position 0 and ivEpg1 the logo at position 1. With no view model or no value, the list
        // and both URLs are null.
        if ((dirtyFlags & 0x7L) != 0) {
            com.galvimex.andhambourg.bindingadapter.EpgBindingAdapterKt.setupHSVTVButton(this.btnTVNews, viewModelEpg, 1);
            com.galvimex.andhambourg.bindingadapter.EpgBindingAdapterKt.setEpgVisibility(this.ivEpg0, viewModelEpg, 1);
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivEpg0, viewModelEpgElement2EpgLogoUrl, null, null, null, null, null);
            com.galvimex.andhambourg.bindingadapter.EpgBindingAdapterKt.setEpgVisibility(this.ivEpg1, viewModelEpg, 2);
            com.galvimex.andhambourg.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.ivEpg1, viewModelEpgElement1EpgLogoUrl, null, null, null, null, null);
        }
    }
}
