/*
 * Builds ParkingFragmentBinding from an inflated parking_fragment tree. Five ids fill slots 1–5
 * and the SwipeRefreshLayout root takes slot 0 of a six-slot array, which the constructor casts
 * into fields. setVariable accepts the vm variable and setVm stores it. A dirty-flag word, guarded
 * by this object's monitor, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings. No view content is written during binding.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

public class ParkingFragmentBindingImpl extends ParkingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtParkingSpace, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.btnAddAnotherLicensePlate, 3);
        sViewsWithIds.put(R.id.txtMySpotHeader, 4);
        sViewsWithIds.put(R.id.txtMySpot, 5);
    }

    public ParkingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ParkingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the root's mapping tag before setRootTag records this binding on it.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(BR.vm, model) stores model and returns true. Any other id returns
        // false and leaves mVm unchanged.
        if (BR.vm == variableId) {
            setVm((ParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ParkingViewModel Vm) {
        // Only assigns the field. It sets no dirty bit and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field is
        // registered that could report here.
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
}
