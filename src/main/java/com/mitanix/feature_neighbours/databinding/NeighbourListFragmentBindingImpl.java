/*
 * Concrete binding for the list layout that binds nothing from its model: the single mapped view
 * becomes mainLayout, setVm only stores the reference, and executeBindings just clears the dirty
 * flags. No observables are tracked, so onFieldChange always returns false, and the only pending
 * state is the flag value set by invalidateAll.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_neighbours.BR;

public class NeighbourListFragmentBindingImpl extends NeighbourListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tables mean there are no includes and no id-only views, so mapBindings fills one
        // slot, the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NeighbourListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NeighbourListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            );
        // Clears the lookup tag so the view's own tag is free for other use.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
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
        // Only BR.vm is accepted; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel Vm) {
        // No flag is set and no rebind is requested, since executeBindings reads nothing from the
        // model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
    flag mapping end*/
}
