/*
 * Turns an inflated license-plate dialog view tree into a LicensePlateDialogFragmentBinding. Nine
 * ids map to slots 1–9, mapBindings fills a ten-slot array with the CoordinatorLayout root in slot
 * 0, and the constructor casts each slot to its field type. setVariable sends the vm id to setVm,
 * which only stores the ParkingViewModel reference. executeBindings writes nothing to the views
 * and just clears the dirty-flag word that invalidateAll sets, all under this object's monitor.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

public class LicensePlateDialogFragmentBindingImpl extends LicensePlateDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The highest slot is 9, so the array size passed to mapBindings is 10. Slot 0, the root,
        // needs no entry here.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mainContent, 3);
        sViewsWithIds.put(R.id.layoutProfilePicture, 4);
        sViewsWithIds.put(R.id.viewPagerLicensePlates, 5);
        sViewsWithIds.put(R.id.wormDotsIndicator, 6);
        sViewsWithIds.put(R.id.btnAddAnotherLicensePlate, 7);
        sViewsWithIds.put(R.id.cardReportIssue, 8);
        sViewsWithIds.put(R.id.btnReportIssue, 9);
    }

    public LicensePlateDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LicensePlateDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[9]
            , (MaterialCardView) bindings[8]
            , (MaterialCardView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[2]
            , (ViewPager2) bindings[5]
            , (SwpWormDotsIndicator) bindings[6]
            );
        // Unlike the other bindings, the root keeps this fixed string as its tag instead of having
        // it cleared.
        this.mainLayout.setTag("license_plate_dialog");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. setVm sets no bit, so passing a view model on its own never
                // marks the binding as pending.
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
        // false and leaves mVm unchanged, and BR.vm with an object that is not a ParkingViewModel
        // throws ClassCastException.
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
        // Stores the reference only. No dirty bit is set and no rebind is requested, so this call
        // triggers no view update.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll and hasPendingBindings keeps the flag
            // reads and writes consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
