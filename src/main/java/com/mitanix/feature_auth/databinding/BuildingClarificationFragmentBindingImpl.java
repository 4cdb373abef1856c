/*
 * Implements the building clarification binding. It finds the layout's views by slot, wires the
 * save button and the "not now" text to the view model, and schedules view updates through dirty
 * flags. mapBindings fills an array of 11 views; the constructor hands them to the superclass and
 * then calls invalidateAll for a first pass. executeBindings attaches the click listeners, and
 * each click reads mVm at that moment. A later setVm therefore takes effect without re-attaching
 * anything.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class BuildingClarificationFragmentBindingImpl extends BuildingClarificationFragmentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (mainLayout, btnSave,
        // txtNotNow) are absent here because mapBindings finds those views through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
        sViewsWithIds.put(R.id.spinnerCompany, 5);
        sViewsWithIds.put(R.id.autoCompleteCompany, 6);
        sViewsWithIds.put(R.id.spinnerBuilding, 7);
        sViewsWithIds.put(R.id.autoCompleteBuilding, 8);
        sViewsWithIds.put(R.id.spinnerFloor, 9);
        sViewsWithIds.put(R.id.autoCompleteFloor, 10);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BuildingClarificationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10; it must exceed 10, the largest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BuildingClarificationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // autoCompleteBuilding comes first but is slot 8, because sViewsWithIds maps
        // R.id.autoCompleteBuilding to 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[8]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the three views that were found by tag (slots 0 to 2), now that their
        // lookup is done.
        this.btnSave.setTag(null);
        this.mainLayout.setTag(null);
        this.txtNotNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        // Both listeners are built once, with ids 1 and 2, the values _internalCallbackOnClick
        // switches on. Every rebind therefore sets the same listener objects.
        mCallback2 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in 0x2, the flag for bindings that depend on no
                // variable. The dirty field starts with every bit set and is narrowed to 0x2 here
                // when the constructor runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setVm and executeBindings use to change the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but BR.vm, telling the caller this layout declares no such
        // variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel Vm) {
        // Stored before the flag is raised, so a pass scheduled by this call already sees the new
        // view model.
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x1 marks the view model as changed, but executeBindings checks only 0x2. A new
            // view model therefore changes no view; clicks pick it up by reading mVm.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under BR.vm; this is separate from the view pass
        // requested next.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a
        // change to handle and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setVm arriving during binding
            // raises new flags and schedules another pass. Example: setVm before the first pass
            // leaves 0x3; 0x3 & 0x2 is nonzero, so the listeners are set. A later setVm alone
            // leaves 0x1, and the listeners are skipped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel vm = mVm;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnSave.setOnClickListener(mCallback1);
            this.txtNotNow.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from btnSave and case 2 from txtNotNow, matching mCallback1 and mCallback2
        // as attached in executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // mVm is read once into a local, so the check and the call use the same object.
                // With no view model set, the click does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickSaveBuildingClarification();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Same single read as for the save button; a "not now" click before setVm is
                // dropped.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickNotNow();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
