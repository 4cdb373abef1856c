/*
 * Connects the license-plate dialog layout to a ParkingViewModel. A bitmask records which inputs
 * changed: the view model, three LiveData values, or everything. executeBindings consumes that
 * mask to enable the add button, set the switch's checked state and visibility, and attach a text
 * watcher that forwards edits to the view model. setVm, invalidateAll and the LiveData change
 * callbacks only set bits and request a rebind; the views are touched only inside executeBindings.
 * Toggling the switch reaches vm.onCheckedChangedPlateAsActive through mCallback16, and only while
 * a view model is set.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

public class AddLicensePlateDialogFragmentBindingImpl extends AddLicensePlateDialogFragmentBinding implements com.mitanix.component_access.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a layout id to its slot in the bindings array that mapBindings fills.
        // Slots 4 to 13 here line up with the indices the private constructor casts to concrete
        // view types, so the id and the index must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.mainContent, 7);
        sViewsWithIds.put(R.id.txtAddLicensePlateTitle, 8);
        sViewsWithIds.put(R.id.inputLayoutLicensePlate, 9);
        sViewsWithIds.put(R.id.txtLicensePlaceRestrictions, 10);
        sViewsWithIds.put(R.id.btnCancelDialog, 11);
        sViewsWithIds.put(R.id.cardReportIssue, 12);
        sViewsWithIds.put(R.id.btnReportIssue, 13);
    }
    // listeners
    private OnTextChangedImpl licensePlateTextWatcher;
    // dirty bits: 0x1 licensePlateList, 0x2 actionButtonEnabled, 0x4 enablePlateAsActive, 0x8 vm, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Built once in the constructor and attached in executeBindings only when the 0x10 bit is set,
     * so one listener instance serves the binding's whole life.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback16;

    public AddLicensePlateDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count, covering indices 0 to 13, which the constructor reads below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddLicensePlateDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields. It matches the LiveData slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.btnAddLicensePlate.setTag(null);
        this.inputLicensePlate.setTag(null);
        // The root is tagged with a fixed string, while the three bound views have their tags
        // cleared.
        this.mainLayout.setTag("license_plate_dialog");
        this.switchPlateAsActive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.mitanix.component_access.generated.callback.OnCheckedChangeListener(this, 1);
        // Sets 0x10, which falls inside every mask tested in executeBindings, so the first pass
        // binds every view and attaches the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. No bits are lost, because 0x10 alone already selects
                // every branch of executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the flags and zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable belongs to this layout. Any other id returns false, so the caller
        // can tell the variable was not applied.
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.ParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.ParkingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x18, 0x1a and 0x1c. Replacing the view model
            // therefore re-reads all three LiveData, re-registers their observers and rebuilds the
            // text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the plate list, 1 is
        // the action-button flag, 2 is the enable-as-active flag.
        switch (localFieldId) {
            case 0 :
                return onChangeLicensePlateList((androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>>) object, fieldId);
            case 1 :
                return onChangeActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEnablePlateAsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLicensePlateList(androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>> LicensePlateList, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true tells the base class a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActionButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnablePlateAsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnablePlateAsActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being wiped at the end of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>> liveDataLicensePlateList = null;
        com.mitanix.component_access.ui.viewmodel.ParkingViewModel vm = mVm;
        java.lang.Object vmEditLicensePlate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataActionButtonEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataEnablePlateAsActive = null;
        boolean liveDataLicensePlateListGetValueIsEmpty = false;
        java.util.List<com.mitanix.component_access.domain.entity.LicensePlate> liveDataLicensePlateListGetValue = null;
        OnTextChangedImpl vmOnLicensePlateInputTextChanged = null;
        int switchPlateAsActiveVisibility = 0;
        boolean liveDataActionButtonEnabledGetValue = false;
        boolean liveDataEnablePlateAsActiveGetValue = false;
        boolean enablePlateAsActiveAndVmEditLicensePlate = false;
        boolean liveDataLicensePlateListGetValueSizeEq1 = false;
        boolean enablePlateAsActiveSized1VmEditLicensePlateNull = false;

        // 0x1f covers any of the five stored bits. If none is set, the whole read phase is
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means the list, the view model or everything changed. Only these changes can
            // alter the switch's visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.licensePlateList
                        liveDataLicensePlateList = vm.getLicensePlateList();
                    }
                    // Points slot 0 at the current LiveData, so later updates to this list come
                    // back through onChangeLicensePlateList.
                    updateLiveDataRegistration(0, liveDataLicensePlateList);


                    if (liveDataLicensePlateList != null) {
                        // read vm.licensePlateList.getValue()
                        liveDataLicensePlateListGetValue = liveDataLicensePlateList.getValue();
                    }

                    // A null list counts as not empty, so it follows the same path as a list with
                    // items.
                    liveDataLicensePlateListGetValueIsEmpty = (liveDataLicensePlateListGetValue != null) ? liveDataLicensePlateListGetValue.isEmpty() : false;
                if((dirtyFlags & 0x19L) != 0) {
                    // 0x100 marks an empty list and 0x80 a non-empty one. Only 0x80 leads on to
                    // the editLicensePlate and list-size checks below.
                    if(liveDataLicensePlateListGetValueIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // One watcher instance is reused and pointed at the current view model. When
                    // vm is null, the local stays null and the input gets no change callback.
                    if (vm != null) {
                        // read vm::onLicensePlateInputTextChanged
                        vmOnLicensePlateInputTextChanged = (((licensePlateTextWatcher == null) ? (licensePlateTextWatcher = new OnTextChangedImpl()) : licensePlateTextWatcher).setValue(vm));
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (vm != null) {
                        // read vm.getActionButtonEnabled()
                        liveDataActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    // Slot 1 is re-registered so later changes on the flag set bit 0x2 through
                    // onChangeActionButtonEnabled.
                    updateLiveDataRegistration(1, liveDataActionButtonEnabled);


                    if (liveDataActionButtonEnabled != null) {
                        // read vm.getActionButtonEnabled().getValue()
                        liveDataActionButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(liveDataActionButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (vm != null) {
                        // read vm.getEnablePlateAsActive()
                        liveDataEnablePlateAsActive = vm.getEnablePlateAsActive();
                    }
                    // Slot 2 is re-registered so later changes set bit 0x4.
                    updateLiveDataRegistration(2, liveDataEnablePlateAsActive);


                    if (liveDataEnablePlateAsActive != null) {
                        // read vm.getEnablePlateAsActive().getValue()
                        liveDataEnablePlateAsActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(liveDataEnablePlateAsActive.getValue());
                    }
            }
        }
        // Reached only when the list was found non-empty above.
        if ((dirtyFlags & 0x80L) != 0) {


                if (vm != null) {
                    // read vm.editLicensePlate
                    vmEditLicensePlate = vm.getEditLicensePlate();
                }


                // read vm.editLicensePlate != null
                enablePlateAsActiveAndVmEditLicensePlate = (vmEditLicensePlate) != (null);
            if((dirtyFlags & 0x80L) != 0) {
                if(enablePlateAsActiveAndVmEditLicensePlate) {
                        // 0x40 marks that a plate is being edited (editLicensePlate is non-null).
                        // 0x20 marks that none is.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // In the editing case, the list is read again so its exact size can be checked.
        if ((dirtyFlags & 0x40L) != 0) {

                if (vm != null) {
                    // read vm.licensePlateList
                    liveDataLicensePlateList = vm.getLicensePlateList();
                }
                updateLiveDataRegistration(0, liveDataLicensePlateList);

                if (liveDataLicensePlateList != null) {
                    // read vm.licensePlateList.getValue()
                    liveDataLicensePlateListGetValue = liveDataLicensePlateList.getValue();
                }

                // read vm.licensePlateList.getValue().size()
                liveDataLicensePlateListGetValueSizeEq1 = ((liveDataLicensePlateListGetValue != null) ? liveDataLicensePlateListGetValue.size() : 0) == (1);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read vm.editLicensePlate != null ? vm.licensePlateList.getValue().size() == 1 : false
                enablePlateAsActiveSized1VmEditLicensePlateNull = ((enablePlateAsActiveAndVmEditLicensePlate) ? (liveDataLicensePlateListGetValueSizeEq1) : (false));
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // read vm.licensePlateList.getValue().isEmpty() ? true : vm.editLicensePlate != null ? vm.licensePlateList.getValue().size() == 1 : false
                liveDataLicensePlateListGetValueIsEmpty = ((liveDataLicensePlateListGetValueIsEmpty) ? (true) : (enablePlateAsActiveSized1VmEditLicensePlateNull));
             if((dirtyFlags & 0x19L) != 0) {
                if(liveDataLicensePlateListGetValueIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
             }

                // read vm.licensePlateList.getValue().isEmpty() ? true : vm.editLicensePlate != null ? vm.licensePlateList.getValue().size() == 1 : false ? View.GONE : View.VISIBLE
                switchPlateAsActiveVisibility = ((liveDataLicensePlateListGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs when the flag or the view model changed, or on full invalidation.
            this.btnAddLicensePlate.setEnabled(liveDataActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the on-text-changed slot is filled. The before, after and inverse slots are
            // passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLicensePlate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)(vmOnLicensePlateInputTextChanged), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Driven by the enable-as-active LiveData, which is re-read whenever bit 0x4 or 0x8 is
            // set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPlateAsActive, liveDataEnablePlateAsActiveGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.switchPlateAsActive.setVisibility(switchPlateAsActiveVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Guarded by 0x10 alone, because mCallback16 never changes. Only invalidateAll sets
            // that bit.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPlateAsActive, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback16, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that receives text changes. setValue replaces it on each rebind with a
         * new vm.
         */
        private com.mitanix.component_access.ui.viewmodel.ParkingViewModel value;
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        // Forwards every keystroke's change range to the view model unchanged.
        this.value.onLicensePlateInputTextChanged(s, start, before, count);
        }
        public OnTextChangedImpl setValue(com.mitanix.component_access.ui.viewmodel.ParkingViewModel value) {
            this.value = value;
            // Returns null for a null view model so the caller attaches no watcher. Otherwise it
            // returns this instance for chaining.
            return value == null ? null : this;
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.component_access.ui.viewmodel.ParkingViewModel vm = mVm;



        // The field is read once into a local. Toggles made while no view model is set are
        // dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCheckedChangedPlateAsActive(callbackArg_1);
        }
    }
}
