/*
 * The constructor fills six view slots and wraps itself in four callbacks whose numbers route user
 * input back to the view model. executeBindings reads the three LiveData flags from the view
 * model, registers them in observer slots 0 to 2 and pushes their values into the switches. A
 * later emission comes back through onFieldChange and onFlagChanged as one dirty bit, so the next
 * pass touches only that switch. Listeners are attached once, on a full rebind, and read mVm each
 * time they fire.
 */
package com.mitanix.swp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.swp.BR;
import com.mitanix.swp.R;
import com.mitanix.swp.generated.callback.OnCheckedChangeListener;
import com.mitanix.swp.generated.callback.OnClickListener;

/**
 * Binds the developer-mode screen: the three switches mirror vm.enableUserPseudoId,
 * vm.enableBleForAccess and vm.enableLunchMenusAlwaysVisible; the pseudo-ID switch reports its
 * clicks (the view model asks before it turns on), the other two their check changes, and the
 * button forgets the finished tutorial.
 */
public class DeveloperModeFragmentBindingImpl extends DeveloperModeFragmentBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app bar is located by id, as slot 5; the root (slot 0) and the switches and
        // button (slots 1 to 4) are found by tag, hence the setTag(null) calls below.
        sViewsWithIds.put(R.id.appbar, 5);
    }
    /**
     * The switches and button are not in the id table, so they are kept privately under their slot
     * numbers.
     */
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView1;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView2;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView3;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * mCallback1 to mCallback4 carry source ids 1 to 4, which the two callback methods switch on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public DeveloperModeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 to 4 the bound views, 5 the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeveloperModeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 vm.enableUserPseudoId, slot 1 vm.enableBleForAccess,
        // slot 2 vm.enableLunchMenusAlwaysVisible.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Each wrapper is built before invalidateAll so the first pass can attach it; the number
        // passed is the sourceId matched in the callback methods.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnCheckedChangeListener(this, 2);
        mCallback3 = new OnCheckedChangeListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the masks 0x19, 0x1a, 0x1c and 0x10, so a full rebind
                // re-reads every switch and attaches every listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero while any of the five bits awaits a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false; a vm of the wrong type throws at the cast.
        if (BR.vm == variableId) {
            setVm((com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of all three read masks, so a new view model makes all three LiveData be
            // read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings;
        // for example, a change in slot 1 sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged(0x1L, fieldId);
            case 1 :
                return onFlagChanged(0x2L, fieldId);
            case 2 :
                return onFlagChanged(0x4L, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(long flag, int fieldId) {
        // LiveData observers report changes with BR._all. Returning true makes the library
        // schedule a rebind, while any other field id is dropped.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a change arriving mid-pass set a new bit and
            // trigger its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm = mVm;
        // Locals start at null and false, so a null vm or a LiveData with no value leaves the
        // matching switch unchecked.
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableUserPseudoId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableBleForAccess = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableLunchMenusAlwaysVisible = null;
        boolean vmEnableUserPseudoIdValue = false;
        boolean vmEnableBleForAccessValue = false;
        boolean vmEnableLunchMenusAlwaysVisibleValue = false;

        // Example: the BLE LiveData emits and sets 0x2. Then 0x2 & 0x19 is 0 and 0x2 & 0x1a is
        // 0x2, so only the second block runs and only mboundView2 is updated.
        if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.enableUserPseudoId
                    vmEnableUserPseudoId = vm.getEnableUserPseudoId();
                }
                // Runs even when the LiveData is null, so the slot-0 observer is dropped or moved
                // when the view model or its LiveData changes. Observation only happens once the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(0, vmEnableUserPseudoId);
                if (vmEnableUserPseudoId != null) {
                    // safeUnbox turns a null Boolean into false.
                    vmEnableUserPseudoIdValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableUserPseudoId.getValue());
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.enableBleForAccess
                    vmEnableBleForAccess = vm.getEnableBleForAccess();
                }
                // Slot 1 must stay paired with flag 0x2 in onFieldChange.
                updateLiveDataRegistration(1, vmEnableBleForAccess);
                if (vmEnableBleForAccess != null) {
                    vmEnableBleForAccessValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableBleForAccess.getValue());
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.enableLunchMenusAlwaysVisible
                    vmEnableLunchMenusAlwaysVisible = vm.getEnableLunchMenusAlwaysVisible();
                }
                // Slot 2 pairs with flag 0x4.
                updateLiveDataRegistration(2, vmEnableLunchMenusAlwaysVisible);
                if (vmEnableLunchMenusAlwaysVisible != null) {
                    vmEnableLunchMenusAlwaysVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableLunchMenusAlwaysVisible.getValue());
                }
        }
        // Attached only at a full rebind; the callbacks read mVm when fired, so a later setVm
        // needs no re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            // With a null InverseBindingListener nothing writes the checked state back on its own,
            // and mCallback2 is the only path from a toggle to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, mCallback2, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, mCallback3, (androidx.databinding.InverseBindingListener)null);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // These run after the listeners are attached, and setChecked fires a check-change
            // listener whenever the state changes. A true value in enableBleForAccess or
            // enableLunchMenusAlwaysVisible on the first pass is therefore passed back to its
            // onCheckedChanged handler. mboundView1 has only a click listener, so setting it calls
            // nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmEnableUserPseudoIdValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, vmEnableBleForAccessValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, vmEnableLunchMenusAlwaysVisibleValue);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Read once so the null check and the call see the same view model; with none set, toggles
        // are ignored.
        com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        // Ids 2 and 3 are the check-change sources, and callbackArg_1 is the new checked state.
        switch(sourceId) {
            case 2:
                vm.onCheckedChangedEnableBleForAccess(callbackArg_1);
                break;
            case 3:
                vm.onCheckedChangedEnableLunchMenusAlwaysVisible(callbackArg_1);
                break;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Same single read of mVm; ids 1 and 4 are the click sources.
        com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                // The switch itself is passed; the view model reads its new checked state.
                vm.onClickEnableUserPseudoId(callbackArg_0);
                break;
            case 4:
                // The button tap passes no view to the view model.
                vm.onClickForgetTutorialFinished();
                break;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: vm.enableUserPseudoId
        0x2L: vm.enableBleForAccess
        0x4L: vm.enableLunchMenusAlwaysVisible
        0x8L: vm
        0x10L: full rebind
    */
}
