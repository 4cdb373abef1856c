/*
 * Concrete binding for item_poll. It maps the layout's seven views into typed fields and holds the
 * poll item view model. The layout has no binding expressions, so executeBindings only clears the
 * dirty flags and never touches a view. setVm stores the model without setting a flag or
 * requesting a rebind. Assigning a model therefore changes what getVm returns but starts no
 * binding pass.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel;
import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;

public class ItemPollBindingImpl extends ItemPollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns slots 1 to 6 by view id. Slot 0 holds the root FrameLayout, which has no id
        // entry and is reached through its tag.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.pollLayout, 2);
        sViewsWithIds.put(R.id.txtPollQuestion, 3);
        sViewsWithIds.put(R.id.recyclerViewPolls, 4);
        sViewsWithIds.put(R.id.txtSendMessage, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemPollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (MaterialCardView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The base class has no field for the root, so it is kept here. Its mapping tag is then
        // cleared.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root so a later bind call on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit. Here that only makes
                // hasPendingBindings true until the next executeBindings.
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
        // Accepts only the vm id. The cast throws ClassCastException if the value is not a
        // PollItemViewModel. Other ids return false.
        if (BR.vm == variableId) {
            setVm((PollItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PollItemViewModel Vm) {
        // Unlike the dashboard binding's setVm, this raises no dirty bit and calls neither
        // notifyPropertyChanged nor requestRebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: the binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, clearing the flags is the whole pass, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
