/*
 * Concrete binding for the match day layout, which declares no variables and no bound expressions.
 * It locates five views and keeps references to them. Beyond that it only tracks a single dirty
 * bit, so hasPendingBindings reports a pending pass until executeBindings clears it.
 */
package com.galvimex.andhambourg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class FragmentMatchDayBindingImpl extends FragmentMatchDayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 1–4. Slot 0 is the root, which the constructor passes on as
        // motionBase.
        sViewsWithIds.put(R.id.topMatchDayBackground, 1);
        sViewsWithIds.put(R.id.middleBackgroundView, 2);
        sViewsWithIds.put(R.id.vpMatchDayContainer, 3);
        sViewsWithIds.put(R.id.tab_layout_MatchDay, 4);
    }

    public FragmentMatchDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMatchDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 nothing is observed, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clears the root tag that mapBindings used to find it.
        this.motionBase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, which keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only resets the bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
