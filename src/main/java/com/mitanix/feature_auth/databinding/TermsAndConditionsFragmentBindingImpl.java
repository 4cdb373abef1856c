/*
 * Implements the terms-and-conditions binding. Three LiveData values of the view model supply the
 * title, the body text and whether the action views show, and taps on btnAgree go to
 * onClickAgreeTermsAndConditions. mDirtyFlags, guarded by synchronized(this), holds one bit for
 * each LiveData (0x1 title, 0x2 content, 0x4 visibility), 0x8 for a new model and 0x10 for a full
 * refresh. Setters and change handlers only raise bits. executeBindings then tests one mask per
 * group of views, rereads only the dirty sources, re-registers their observers and writes only the
 * views those sources feed.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class TermsAndConditionsFragmentBindingImpl extends TermsAndConditionsFragmentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // scrollView, slot 6, is the only view looked up by id. Slots 0 to 5 hold the root, the
        // three text views and the two buttons, all found by binding tag.
        sViewsWithIds.put(R.id.scrollView, 6);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TermsAndConditionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and six child views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TermsAndConditionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observer slots 0 (title), 1 (content) and 2 (visibility). These are the ids
        // later passed to updateLiveDataRegistration and matched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags of the tagged views only; scrollView was found by id and has
        // none. setRootTag then records this binding on root.
        this.btnAgree.setTag(null);
        this.btnDisagree.setTag(null);
        this.mainLayout.setTag(null);
        this.txtContent.setTag(null);
        this.txtIAgreeTitle.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        // Placed after mCallback1 is assigned, so the first bind attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every tested mask (0x19, 0x1a, 0x1c, 0x10). A full refresh
                // rereads all three values and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit reports a pending bind, including the all-ones starting value.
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
            setVm((com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false means the id was not BR.vm and the call had no effect.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in masks 0x19, 0x1a and 0x1c, so all three LiveData values are reread from
            // the new model and their observers are moved to it. 0x8 is not in 0x10, so the
            // listener stays as it is, and mVm is read only when a tap happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the observer slot. Each case casts to that slot's LiveData type,
        // and an unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTermsAndConditionsTitle((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeVmTermsAndConditionsContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeVmActionButtonsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTermsAndConditionsTitle(androidx.lifecycle.LiveData<android.text.Spanned> VmTermsAndConditionsTitle, int fieldId) {
        // Accepted only when fieldId is BR._all. Example: the title emits, and 0x1 is ORed in. 0x1
        // & 0x19 is nonzero while 0x1 & 0x1a and 0x1 & 0x1c are 0, so only txtTitle is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTermsAndConditionsContent(androidx.lifecycle.LiveData<android.text.Spanned> VmTermsAndConditionsContent, int fieldId) {
        // Bit 0x2 is covered only by the 0x1a mask, so a content emission updates txtContent
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActionButtonsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmActionButtonsVisible, int fieldId) {
        // Bit 0x4 is covered only by the 0x1c mask, so a visibility emission updates the label and
        // both buttons and leaves the texts alone.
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
            // The snapshot and the reset happen under one lock, so a change arriving while views
            // are written stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel vm = mVm;
        androidx.lifecycle.LiveData<android.text.Spanned> vmTermsAndConditionsTitle = null;
        android.text.Spanned vmTermsAndConditionsTitleValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmTermsAndConditionsContent = null;
        android.text.Spanned vmTermsAndConditionsContentValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmActionButtonsVisible = null;
        java.lang.Boolean vmActionButtonsVisibleValue = null;

        // 0x19 = 0x10 | 0x8 | 0x1: the title is refreshed after a full refresh, after a new model
        // or after a title emission.
        if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.getTermsAndConditionsTitle
                    vmTermsAndConditionsTitle = vm.getTermsAndConditionsTitle();
                }
                // Runs even with a null vm or LiveData. Registering null in slot 0 detaches the
                // observer from a previous model's LiveData, so stale models cannot trigger
                // rebinds.
                updateLiveDataRegistration(0, vmTermsAndConditionsTitle);
                if (vmTermsAndConditionsTitle != null) {
                    // read vm.getTermsAndConditionsTitle.getValue()
                    vmTermsAndConditionsTitleValue = vmTermsAndConditionsTitle.getValue();
                }
        }

        // 0x1a = 0x10 | 0x8 | 0x2: the content is handled the same way, in observer slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.getTermsAndConditionsContent
                    vmTermsAndConditionsContent = vm.getTermsAndConditionsContent();
                }
                updateLiveDataRegistration(1, vmTermsAndConditionsContent);
                if (vmTermsAndConditionsContent != null) {
                    // read vm.getTermsAndConditionsContent.getValue()
                    vmTermsAndConditionsContentValue = vmTermsAndConditionsContent.getValue();
                }
        }

        // 0x1c = 0x10 | 0x8 | 0x4: the visibility flag is handled the same way, in observer slot
        // 2.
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
        // If there is no model, LiveData or value, null is what reaches setText.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, vmTermsAndConditionsTitleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmTermsAndConditionsContentValue);
        }
        // The same 0x1c mask guards both the read above and these writes, so the views always see
        // the value read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.txtIAgreeTitle.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            // safeUnbox maps a null Boolean to false, so without a value the label and both
            // buttons are GONE. All three always end up with one shared visibility.
            this.btnAgree.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnDisagree.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonsVisibleValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the id passed when mCallback1 was constructed.
            case 1: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // mVm is copied into a local once, so the null check and the call use the same
                // model even if setVm runs concurrently. With no model, the tap is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickAgreeTermsAndConditions();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getTermsAndConditionsTitle
        flag 1 (0x2L): vm.getTermsAndConditionsContent
        flag 2 (0x4L): vm.getActionButtonsVisible
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
