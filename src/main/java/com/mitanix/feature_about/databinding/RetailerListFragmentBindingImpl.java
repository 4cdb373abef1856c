/*
 * Implements the retailer list binding, which maps two views and binds no data. setVm only stores
 * the view model, no observers are registered, and executeBindings just clears the dirty flags
 * that invalidateAll sets.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;

public class RetailerListFragmentBindingImpl extends RetailerListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views, so both views are found through binding tags
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RetailerListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the OfflineScreenView root in slot 0 and a LinearLayout in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RetailerListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-refresh bit, which keeps hasPendingBindings true until the next
                // executeBindings clears it.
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
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel Vm) {
        // No dirty bit or rebind follows, because nothing in executeBindings reads the view model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the flags; no view value is computed from any variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
