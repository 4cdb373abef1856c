/*
 * Concrete sign-in binding that keeps the views in step with a SignInViewModel through a four-bit
 * dirty mask: 0x1 for the userEmail LiveData, 0x2 for actionButtonEnabled, 0x4 for the model
 * itself and 0x8 for a full refresh. setVm, LiveData changes routed through onFieldChange, and
 * invalidateAll only set bits and request a rebind. executeBindings later takes and clears the
 * mask under the lock and touches just the views whose inputs are marked. It pushes the email into
 * inputEmail and the enabled state into btnContinue, forwards typing to vm.onEmailTextChanged and
 * sends txtNotNow clicks to vm.onClickNotNow.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class SignInFragmentBindingImpl extends SignInFragmentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id fill slots 4 to 12 of the 13-slot array; slots 0 to 3 are the root,
        // inputEmail, btnContinue and txtNotNow, whose tags the constructor clears.
        sViewsWithIds.put(R.id.imgBuildingHeader, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsingToolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.txtDescription, 10);
        sViewsWithIds.put(R.id.inputLayoutEmail, 11);
        sViewsWithIds.put(R.id.txtTermsTitle, 12);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private OnTextChangedImpl mVmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged;

    public SignInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SignInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: slot 0 tracks userEmail and slot 1 tracks actionButtonEnabled,
        // the ids used with updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.btnContinue.setTag(null);
        this.inputEmail.setTag(null);
        this.mainLayout.setTag(null);
        this.txtNotNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the first executeBindings attaches it to
        // txtNotNow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside the 0xd, 0xe and 0xc masks, so this one
                // bit makes every binding refresh on the next pass.
                mDirtyFlags = 0x8L;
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
        // Only BR.vm belongs to this layout; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in the 0xd, 0xe and 0xc masks, so a new model re-reads the email and
            // the button state and repoints the text watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserEmail(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserEmail, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmActionButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask inside the lock means changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmActionButtonEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmActionButtonEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUserEmail = null;
        java.lang.String vmUserEmailGetValue = null;
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;
        OnTextChangedImpl vmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the email is re-read when its LiveData emits, when the model
            // changes, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.userEmail
                        vmUserEmail = vm.getUserEmail();
                    }
                    // Moves the slot-0 observer to the current LiveData, or clears it when the
                    // model or its userEmail is null, so an old model's LiveData stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, vmUserEmail);


                    if (vmUserEmail != null) {
                        // read vm.userEmail.getValue()
                        vmUserEmailGetValue = vmUserEmail.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8, the same rule applied to the button state.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.actionButtonEnabled
                        vmActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    updateLiveDataRegistration(1, vmActionButtonEnabled);


                    // safeUnbox turns a null Boolean into false, so a missing model, LiveData or
                    // value disables the button.
                    if (vmActionButtonEnabled != null) {
                        // read vm.actionButtonEnabled.getValue()
                        vmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(vmActionButtonEnabled.getValue());
                    }
            }
            // 0xc is 0x4 | 0x8: the watcher depends only on the model, not on either LiveData.
            if ((dirtyFlags & 0xcL) != 0) {



                    // One OnTextChangedImpl is reused across passes and repointed at the current
                    // model; with no model the local stays null, so no forwarding listener is
                    // passed on.
                    if (vm != null) {
                        // read (vm)::onEmailTextChanged
                        vmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = (((mVmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged == null) ? (mVmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged).setValue(vm));
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnContinue.setEnabled(vmActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, vmUserEmailGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, vmOnUserEmailChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged, null, null);
        }
        // Only a full refresh sets 0x8 and mCallback1 never changes, so the listener is attached
        // once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.txtNotNow.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;



        // mVm is read once into a local, and a click with no model is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickNotNow();
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.mitanix.feature_auth.ui.viewmodel.SignInViewModel value;
        /**
         * Returns null for a null model so the caller installs no listener, otherwise this for
         * chaining.
         */
        public OnTextChangedImpl setValue(com.mitanix.feature_auth.ui.viewmodel.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(@NonNull java.lang.CharSequence s, int start, int before, int count) {
            this.value.onEmailTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userEmail
        flag 1 (0x2L): vm.actionButtonEnabled
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
