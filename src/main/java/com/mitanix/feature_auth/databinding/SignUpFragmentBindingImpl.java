/*
 * Concrete sign-up binding that keeps the form in step with a SignUpViewModel through a three-bit
 * dirty mask: 0x1 for the actionButtonEnabled LiveData, 0x2 for the model itself and 0x4 for a
 * full refresh. setVm, LiveData changes routed through onFieldChange, and invalidateAll set bits
 * and request a rebind. executeBindings later takes and clears the mask and refreshes only the
 * marked views. It drives btnContinue's enabled state, forwards typing in inputFullName to
 * vm.onFullNameInputTextChanged and sends txtNotNow clicks to vm.onClickNotNow; inputMessage gets
 * no binding here.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class SignUpFragmentBindingImpl extends SignUpFragmentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id fill slots 4 to 9 of the 10-slot array; slots 0 to 3 are the root,
        // inputFullName, btnContinue and txtNotNow, whose tags the constructor clears.
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.txtDescription, 5);
        sViewsWithIds.put(R.id.inputLayoutFullName, 6);
        sViewsWithIds.put(R.id.inputLayoutMessage, 7);
        sViewsWithIds.put(R.id.inputMessage, 8);
        sViewsWithIds.put(R.id.viewPlaceholder, 9);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // listeners
    private OnTextChangedImpl mVmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged;

    public SignUpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignUpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed-field slot, slot 0, used for actionButtonEnabled.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.btnContinue.setTag(null);
        this.inputFullName.setTag(null);
        this.scrollViewContent.setTag(null);
        this.txtNotNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        // Called once mCallback4 exists, since the first pass attaches it to txtNotNow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks, so this bit alone refreshes the
                // button, the watcher and the click listener.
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
        // BR.vm is the only variable here; other ids return false and change nothing.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is in the 0x7 and 0x6 masks, so a new model re-reads the button state and
            // repoints the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmActionButtonEnabled, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x1 and asks for a rebind.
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
        // The mask is copied and zeroed under the lock, so changes during this pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmActionButtonEnabled = null;
        boolean vmActionButtonEnabledGetValue = false;
        OnTextChangedImpl vmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x7 covers all three bits, so the button state is re-read when its LiveData emits,
            // when the model changes or on a full refresh.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.actionButtonEnabled
                        vmActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    // Moves the slot-0 observer to the current LiveData, or clears it when the
                    // model or its LiveData is null.
                    updateLiveDataRegistration(0, vmActionButtonEnabled);


                    // A null model, LiveData or value leaves the flag false, so the button ends up
                    // disabled.
                    if (vmActionButtonEnabled != null) {
                        // read vm.actionButtonEnabled.getValue()
                        vmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(vmActionButtonEnabled.getValue());
                    }
            }
            // 0x6 is 0x2 | 0x4: the watcher depends on the model alone.
            if ((dirtyFlags & 0x6L) != 0) {



                    // The single OnTextChangedImpl is reused and repointed at the current model;
                    // with no model the local stays null and no watcher callback is passed on.
                    if (vm != null) {
                        // read (vm)::onFullNameInputTextChanged
                        vmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = (((mVmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged == null) ? (mVmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged).setValue(vm));
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnContinue.setEnabled(vmActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the onTextChanged callback is supplied; the before-change and after-change
            // slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputFullName, null, vmOnFullNameInputTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged, null, null);
        }
        // Set only by a full refresh; mCallback4 never changes, so it is attached once per
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.txtNotNow.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel vm = mVm;



        // mVm is read once into a local; clicks with no model do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickNotNow();
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel value;
        /**
         * Returns null for a null model so no watcher is installed, otherwise this.
         */
        public OnTextChangedImpl setValue(com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(@NonNull java.lang.CharSequence s, int start, int before, int count) {
            this.value.onFullNameInputTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.actionButtonEnabled
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
