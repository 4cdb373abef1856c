/*
 * Connects the special-offer permission layout to a SpecialOfferPermissionViewModel in both
 * directions. The view model's enableSpecialOffers LiveData drives the switch's checked state,
 * while the switch and the two buttons call back into the view model. setVm and LiveData changes
 * set bits in mDirtyFlags and request a rebind; executeBindings takes and clears those bits under
 * the lock, rereads the LiveData and updates the switch. Listeners are attached only on a full
 * rebind, and they look up mVm when an event fires.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.generated.callback.OnCheckedChangeListener;
import com.mitanix.feature_profile.generated.callback.OnClickListener;

public class SpecialOfferPermissionFragmentBindingImpl extends SpecialOfferPermissionFragmentBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no bound expression take slots 4 to 9. Slots 0 to 3 are the root layout, the
        // switch, the Later text and the Continue button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.imageViewIcon, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtDescription, 6);
        sViewsWithIds.put(R.id.txtSwitchSubtitle, 7);
        sViewsWithIds.put(R.id.layoutBtnLater, 8);
        sViewsWithIds.put(R.id.layoutBtnContinue, 9);
    }
    /**
     * Kept in this class because the superclass constructor takes no root layout; it fills slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SpecialOfferPermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: four tagged views at 0 to 3, plus the six ids above at 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SpecialOfferPermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for vm.enableSpecialOffers.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.btnContinue.setTag(null);
        this.btnLater.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchSendRetailerOffers.setTag(null);
        setRootTag(root);
        // Source ids 3 and 2 select the branch in _internalCallbackOnClick, and 1 marks the
        // switch. The callbacks are built before invalidateAll, so the first rebind can attach
        // them.
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnCheckedChangeListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x7 is nonzero, so a full rebind rereads enableSpecialOffers as well as
                // attaching the listeners.
                mDirtyFlags = 0x4L;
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
        // Only the vm variable is known: other ids return false, and an object of the wrong type
        // throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Rereads and re-registers enableSpecialOffers (0x2 & 0x7 is nonzero) without
            // reattaching the listeners (0x2 & 0x4 is 0).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enableSpecialOffers LiveData registered in executeBindings; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onEnableSpecialOffersChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnableSpecialOffersChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Only fieldId BR._all marks the value as changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock lets a change that arrives mid-pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = mVm;
        boolean vmEnableSpecialOffersValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableSpecialOffersValue1 = null;

        // 0x7 covers all three bits, so a value change, a new view model or a full rebind each
        // reread the switch state.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.enableSpecialOffers
                    vmEnableSpecialOffersValue1 = vm.getEnableSpecialOffers();
                }
                // Called even with null, so slot 0 always matches the current view model's
                // LiveData.
                updateLiveDataRegistration(0, vmEnableSpecialOffersValue1);


                // With no view model, no LiveData or a null value, vmEnableSpecialOffersValue
                // stays false and the switch shows unchecked.
                if (vmEnableSpecialOffersValue1 != null) {
                    // read vm.enableSpecialOffers.value
                    vmEnableSpecialOffersValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableSpecialOffersValue1.getValue());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnContinue.setOnClickListener(mCallback3);
            this.btnLater.setOnClickListener(mCallback2);
            // Only the checked-change callback is set, and the InverseBindingListener is null. A
            // user toggle therefore reaches the view model only through mCallback1 and
            // onCheckedChangedSpecialOffers, never by writing the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSendRetailerOffers, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Reapplies the LiveData's value on every pass in mask 0x7. For example, a pass that
            // reads false or null unchecks the switch, whatever its current state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSendRetailerOffers, vmEnableSpecialOffersValue);
        }
    }
    /**
     * Forwards the new checked state (callbackArg_1) to the view model. sourceId is not checked
     * because the switch is the only checked-change source.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onCheckedChangedSpecialOffers(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 3 is btnContinue and 2 is btnLater, as set in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickContinue();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickLater();
                }
                break;
            }
        }
    }
    /**
     * Pending-change bits listed below, guarded by this object's lock. The all-ones start value is
     * replaced by 0x4 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: vm.enableSpecialOffers
        0x2L: vm
        0x4L: full rebind
    */
}
