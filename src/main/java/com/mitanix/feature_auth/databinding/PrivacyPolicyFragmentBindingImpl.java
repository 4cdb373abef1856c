/*
 * Implements the privacy-policy binding. It copies a title, a body and an action-buttons flag from
 * three LiveData values of the view model into the views, and routes taps on btnAgree to
 * onClickAgreePrivacyPolicy. mDirtyFlags, guarded by synchronized(this), has one bit for each
 * LiveData (0x1, 0x2, 0x4), one for the model (0x8) and one for a full refresh (0x10). setVm and
 * the onChange handlers only raise bits. executeBindings then compares the snapshot with one mask
 * per view group, so each source rewrites only its own views. Each pass also re-registers
 * observers, keeping onFieldChange tied to the LiveData of the current model.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class PrivacyPolicyFragmentBindingImpl extends PrivacyPolicyFragmentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // scrollView is the only view located by id, in slot 6. The root, the three text views and
        // the two buttons fill slots 0 to 5 through their binding tags.
        sViewsWithIds.put(R.id.scrollView, 6);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PrivacyPolicyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: slot 0 holds the root, slots 1 to 6 hold the six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivacyPolicyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observer slots 0 (title), 1 (content) and 2 (action-buttons visibility).
        // These are the same ids passed to updateLiveDataRegistration and switched on in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views have their tags cleared; scrollView was found by id and has no tag
        // to clear. setRootTag then records this binding on root.
        this.btnAgree.setTag(null);
        this.btnDisagree.setTag(null);
        this.mainLayout.setTag(null);
        this.txtContent.setTag(null);
        this.txtIAgreeTitle.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        // Called last, so the first scheduled bind sees mCallback1 already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask executeBindings tests (0x19, 0x1a, 0x1c and 0x10).
                // A full refresh therefore rereads all three LiveData values and reattaches the
                // click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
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
            setVm((com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that the id is not BR.vm and was ignored.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in each of the masks 0x19, 0x1a and 0x1c, so a new model rereads title,
            // content and visibility and moves all three observers onto its LiveData. 0x8 is not
            // in 0x10, so the click listener is not reattached, and it does not need to be,
            // because it reads mVm only at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot the LiveData was registered under, and each case casts to
        // the type that slot holds. Any other id returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPrivacyPolicyTitle((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeVmPrivacyPolicyContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeVmActionButtonsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPrivacyPolicyTitle(androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyTitle, int fieldId) {
        // Only a change reported with fieldId BR._all marks the title dirty. Bit 0x1 matches only
        // the 0x19 mask: 0x1 & 0x1a and 0x1 & 0x1c are both 0, so an emission of the title
        // rewrites txtTitle alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrivacyPolicyContent(androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyContent, int fieldId) {
        // Bit 0x2 lies only in the 0x1a mask, so an emission of the content touches txtContent and
        // nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActionButtonsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmActionButtonsVisible, int fieldId) {
        // Bit 0x4 lies only in the 0x1c mask, so an emission of the visibility flag updates the
        // label and the two buttons and leaves both texts alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and zeroes the shared bits under one lock, so a change that
            // arrives during the view updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel vm = mVm;
        androidx.lifecycle.LiveData<android.text.Spanned> vmPrivacyPolicyTitle = null;
        android.text.Spanned vmPrivacyPolicyTitleValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmPrivacyPolicyContent = null;
        android.text.Spanned vmPrivacyPolicyContentValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmActionButtonsVisible = null;
        java.lang.Boolean vmActionButtonsVisibleValue = null;

        // 0x19 = 0x10 | 0x8 | 0x1: the title is reread after a full refresh, after a new model, or
        // after the title LiveData emits.
        if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.getPrivacyPolicyTitle
                    vmPrivacyPolicyTitle = vm.getPrivacyPolicyTitle();
                }
                // Runs even when vm or its LiveData is null. Registering null in slot 0 drops the
                // observer on a previous model's LiveData, so a replaced model no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, vmPrivacyPolicyTitle);
                if (vmPrivacyPolicyTitle != null) {
                    // read vm.getPrivacyPolicyTitle.getValue()
                    vmPrivacyPolicyTitleValue = vmPrivacyPolicyTitle.getValue();
                }
        }

        // 0x1a = 0x10 | 0x8 | 0x2, the same pattern for the content in slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.getPrivacyPolicyContent
                    vmPrivacyPolicyContent = vm.getPrivacyPolicyContent();
                }
                updateLiveDataRegistration(1, vmPrivacyPolicyContent);
                if (vmPrivacyPolicyContent != null) {
                    // read vm.getPrivacyPolicyContent.getValue()
                    vmPrivacyPolicyContentValue = vmPrivacyPolicyContent.getValue();
                }
        }

        // 0x1c = 0x10 | 0x8 | 0x4, the same pattern for the visibility flag in slot 2.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.getActionButtonsVisible
                    vmActionButtonsVisible = vm.getActionButtonsVisible();
                }
                updateLiveDataRegistration(2, vmActionButtonsVisible);
                if (vmActionButtonsVisible != null) {
                    // read vm.getActionButtonsVisible.getValue()
                    vmActionButtonsVisibleValue = vmActionButtonsVisible.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnAgree.setOnClickListener(mCallback1);
        }
        // A null model, LiveData or value reaches setText as null.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, vmPrivacyPolicyTitleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmPrivacyPolicyContentValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.txtIAgreeTitle.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            // safeUnbox turns a null Boolean into false. With no model, or no value yet, the label
            // and both buttons are GONE, and all three always share one visibility.
            this.btnAgree.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnDisagree.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the id mCallback1 was created with in the constructor.
            case 1: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Reads mVm once into a local, so a concurrent setVm cannot change it between the
                // check and the call. If no model is set, the tap does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickAgreePrivacyPolicy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getPrivacyPolicyTitle
        flag 1 (0x2L): vm.getPrivacyPolicyContent
        flag 2 (0x4L): vm.getActionButtonsVisible
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
