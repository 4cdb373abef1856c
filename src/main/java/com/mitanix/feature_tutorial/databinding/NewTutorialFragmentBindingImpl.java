/*
 * Connects the views of a tutorial layout to a NewTutorialViewModel. The constructor locates
 * twelve views, using the static id table for most of them, hands them to the
 * NewTutorialFragmentBinding constructor, and wraps itself in a click callback. The only view work
 * is attaching that callback to btnFinishTutorial during a full rebind. A click then reaches
 * _internalCallbackOnClick, which forwards to whatever view model is set at that moment. Dirty
 * flags, guarded by the instance lock, record what must be redone, and executeBindings takes and
 * clears them in one step.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_tutorial.BR;
import com.mitanix.feature_tutorial.R;

public class NewTutorialFragmentBindingImpl extends NewTutorialFragmentBinding implements com.mitanix.feature_tutorial.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array, so slots 2 to 11 come from here. Slot 0
        // is the root, and slot 1, the finish button, has no entry, so both are found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBackgroundBlur, 2);
        sViewsWithIds.put(R.id.txtHeader, 3);
        sViewsWithIds.put(R.id.txtSubheader, 4);
        sViewsWithIds.put(R.id.txtSubheaderSecond, 5);
        sViewsWithIds.put(R.id.imgPhone, 6);
        sViewsWithIds.put(R.id.imgKey, 7);
        sViewsWithIds.put(R.id.txtSubheaderFeatures, 8);
        sViewsWithIds.put(R.id.txtSubheaderFeaturesSecond, 9);
        sViewsWithIds.put(R.id.txtFeatureHeader, 10);
        sViewsWithIds.put(R.id.featureLayout, 11);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public NewTutorialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, one slot per bound view from 0 to 11; every index in the id table
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NewTutorialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The button and the root were located through their binding tags, so those tags are
        // cleared once read; views found by id carry none.
        this.btnFinishTutorial.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_tutorial.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is built because it marks a full rebind (0x2) and schedules
        // executeBindings, whose first pass attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since a full rebind covers every flag and a pending
                // 0x1 need not survive.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setVm or 0x2, counts as pending until executeBindings
            // zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known; any other id leaves the binding untouched and returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting 0x1 schedules a rebind, but executeBindings acts only on 0x2, so a new view
            // model changes nothing on screen; the click path reads mVm afresh instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so no change is ever reported here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setVm arriving during the pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind: after construction dirtyFlags is 0x2,
        // while a pass holding only 0x1 skips it because 0x1 & 0x2 is 0.
        com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel vm = mVm;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnFinishTutorial.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is mCallback1, the only callback this binding builds; other ids match no case
        // and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                // With no view model set, a tap on the finish button is dropped silently.
                if (vmJavaLangObjectNull) {

                    vm.onClickFinishTutorial();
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
