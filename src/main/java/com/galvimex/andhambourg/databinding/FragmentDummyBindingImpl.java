/*
 * Binds the dummy layout's title String to tvDummy. setTitle stores the value, sets bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll sets 0x2. executeBindings drains the
 * flags and, when either bit is present, writes the title into the text view. Nothing is observed,
 * so only these two calls schedule work.
 */
package com.galvimex.andhambourg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;

public class FragmentDummyBindingImpl extends FragmentDummyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // constraintLayout and viewBottom carry no binding tag and are found by id at slots 2 and
        // 3; slot 0 is the root container and slot 1 tvDummy.
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.viewBottom, 3);
    }
    private long mDirtyFlags = -1L;

    public FragmentDummyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDummyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the title is a plain String, so onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.dummyFragmentContainer.setTag(null);
        this.tvDummy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because the text binding's mask 0x3 includes it.
                mDirtyFlags = 0x2L;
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
        // 27 is this layout's variable id for title; any other id returns false.
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A setTitle after this read sets 0x1 again, so the newer title is written on the next
        // pass.
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDummy, title);
        }
    }
}
