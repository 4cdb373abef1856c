/*
 * Connects the access card dialog layout to AccessCardDialogViewModel. mapBindings gathers 31
 * views into an array, the private constructor hands them to the abstract base, and two click
 * listeners send taps on the recheck buttons back through _internalCallbackOnClick. Shared state
 * is mDirtyFlags, guarded by synchronized(this): invalidateAll and setVm set bits and request a
 * rebind, and executeBindings later takes and clears them. Listeners are attached after a full
 * invalidation and read mVm only when clicked, so replacing vm needs no reattachment.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;

/**
 * Implements Listener so that each OnClickListener created below can call back into this binding
 * with its own source id.
 */
public class AccessCardDialogFragmentBindingImpl extends AccessCardDialogFragmentBinding implements com.mitanix.component_access.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; for example, R.id.btnMoreActions maps to slot
     * 30, and the constructor casts bindings[30] to MaterialButton for btnMoreActions. Slot 0 is
     * the root, and slots 1 and 2 (the two recheck buttons) have no entry here, so they are
     * located by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.mitanix.component_access.R.id.appbar, 3);
        sViewsWithIds.put(com.mitanix.component_access.R.id.toolbar, 4);
        sViewsWithIds.put(com.mitanix.component_access.R.id.mainContent, 5);
        sViewsWithIds.put(com.mitanix.component_access.R.id.layoutProfilePicture, 6);
        sViewsWithIds.put(com.mitanix.component_access.R.id.cardUserPhoto, 7);
        sViewsWithIds.put(com.mitanix.component_access.R.id.imgUserPhoto, 8);
        sViewsWithIds.put(com.mitanix.component_access.R.id.imgPhotoPlaceholder, 9);
        sViewsWithIds.put(com.mitanix.component_access.R.id.imgBuildingIcon, 10);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtUsername, 11);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtCardId, 12);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtCardDescription, 13);
        sViewsWithIds.put(com.mitanix.component_access.R.id.imgWireless, 14);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtState, 15);
        sViewsWithIds.put(com.mitanix.component_access.R.id.bottomSheet, 16);
        sViewsWithIds.put(com.mitanix.component_access.R.id.imgStatus, 17);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtStateInner, 18);
        sViewsWithIds.put(com.mitanix.component_access.R.id.viewTopDivider, 19);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtLocationIndicator, 20);
        sViewsWithIds.put(com.mitanix.component_access.R.id.btnTurnOnLocation, 21);
        sViewsWithIds.put(com.mitanix.component_access.R.id.viewLocationDivider, 22);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtBleIndicator, 23);
        sViewsWithIds.put(com.mitanix.component_access.R.id.btnTurnOnBle, 24);
        sViewsWithIds.put(com.mitanix.component_access.R.id.viewBleDivider, 25);
        sViewsWithIds.put(com.mitanix.component_access.R.id.txtNfcIndicator, 26);
        sViewsWithIds.put(com.mitanix.component_access.R.id.btnTurnOnNfc, 27);
        sViewsWithIds.put(com.mitanix.component_access.R.id.viewNfcDivider, 28);
        sViewsWithIds.put(com.mitanix.component_access.R.id.cardReportIssue, 29);
        sViewsWithIds.put(com.mitanix.component_access.R.id.btnMoreActions, 30);
    }
    /**
     * mCallback2 and mCallback1 are built once in the constructor with source ids 2 and 1, and
     * each forwards its click to _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * An array size of 31 covers slots 0 through 30, the highest index used in sViewsWithIds.
     */
    public AccessCardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The order of casts must match the base constructor's parameters. A local field count of 0
     * means no observable fields are tracked, which matches the empty onFieldChange.
     */
    private AccessCardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[19]
            );
        // Clears the tags on the two buttons that were located by tag.
        this.btnRecheckCard.setTag(null);
        this.btnRecheckCardInner.setTag(null);
        // The root gets its own tag string, and setRootTag then records this binding on the root
        // view.
        this.mainLayout.setTag("access_card_detail_dialog");
        setRootTag(root);
        mCallback2 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 1);
        // Runs last so that both listeners exist before the first pass attaches them.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing it in, and 0x2 is the bit that attaches the
     * listeners in executeBindings; requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, that is, between a request and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true only for BR.vm, and the cast throws ClassCastException for a value of another
     * type; any other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, tells observers that BR.vm changed, and requests a rebind. No
     * view update depends on 0x1, because the click handlers read mVm at the moment of the click.
     */
    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * No fields are observed, so no change is ever reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Source id 1 comes from mCallback1 on btnRecheckCard and 2 from mCallback2 on
     * btnRecheckCardInner. Both call recheckCard on the current vm, and a tap while vm is null
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads mVm once into a local so the null check and the call use the same
                // instance, even if setVm runs in between.
                com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.recheckCard();
                }
                break;
            }
            case 2: {
                com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.recheckCard();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the flags inside the lock, so a request made during the pass sets fresh
     * bits and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listeners; after setVm alone (0x1), the pass
        // just clears the bits.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRecheckCard.setOnClickListener(mCallback1);
            this.btnRecheckCardInner.setOnClickListener(mCallback2);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this starting value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
