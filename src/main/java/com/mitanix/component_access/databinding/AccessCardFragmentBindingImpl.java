/*
 * Concrete binding for the access card fragment layout. mapBindings gathers two views: slot 0 is
 * the NestedScrollView root and slot 1 is the AccessCardView found by R.id.accessCardView. It
 * keeps the same locked dirty-flag protocol as the dialog binding, with invalidateAll setting 0x2
 * and executeBindings clearing the flags, but it binds no view properties and attaches no
 * listeners, so a pass only resets the flags.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;

public class AccessCardFragmentBindingImpl extends AccessCardFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.mitanix.component_access.R.id.accessCardView, 1);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public AccessCardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 2 covers the root at slot 0 and the card view at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0, which matches the empty onFieldChange.
     */
    private AccessCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mitanix.component_access.ui.view.AccessCardView) bindings[1]
            );
        // The root has no public field in the base, so it is held here; its tag is cleared before
        // setRootTag records this binding on the root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only BR.vm and returns false for any other id without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference for getVm; unlike the dialog binding, it sets no dirty bit and
     * requests no rebind.
     */
    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AccessCardViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flags under the lock so that hasPendingBindings reports false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll replaces this starting value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
