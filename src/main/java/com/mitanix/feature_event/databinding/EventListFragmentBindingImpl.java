/*
 * Concrete binding for the event list layout, which has no includes, no id-only views and no
 * binding expressions. mapBindings fills a single slot with the root OfflineScreenView. The
 * dirty-flag cycle here only records a pending state and then clears it. setVm stores the model
 * for getVm, and nothing else here reads it.
 */
package com.mitanix.feature_event.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel;
import com.mitanix.feature_event.BR;

public class EventListFragmentBindingImpl extends EventListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has nothing beyond its root to map.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public EventListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: index 0 holds the root view, which becomes mainLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EventListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            );
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, making hasPendingBindings true until the next
                // executeBindings runs.
                this.bindingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.bindingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((BaseSwpListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable BaseSwpListFragmentViewModel Vm) {
        // Only stores the model; no bit is set and no rebind is requested, since no view reads
        // from it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no values to write.
        synchronized(this) {
            this.bindingFlags = 0;
        }
    }
    // dirty flag
    private long bindingFlags = -1L;
}
