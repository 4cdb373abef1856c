/*
 * Concrete binding for item_widget_public_transport. It maps four views into typed fields and
 * holds the public transport view model. No expressions are bound, so executeBindings only resets
 * the dirty flags. setVm stores the model without marking anything dirty or asking for a rebind,
 * so no view reacts to a model change.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel;
import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;

public class ItemWidgetPublicTransportBindingImpl extends ItemWidgetPublicTransportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 1 to 3. Slot 0 is reserved for the root LinearLayout, which is
        // located through its tag instead.
        sViewsWithIds.put(R.id.txtWidgetHeader, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.recyclerViewPublicTransport, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemWidgetPublicTransportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWidgetPublicTransportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is kept privately because the base type declares no field for it. Its tag is
        // cleared after mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit, so hasPendingBindings
                // returns true until executeBindings runs.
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
        // Only the vm id is handled. The cast requires a PublicTransportViewModel or null. Any
        // other id leaves state unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((PublicTransportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PublicTransportViewModel Vm) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass: clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
