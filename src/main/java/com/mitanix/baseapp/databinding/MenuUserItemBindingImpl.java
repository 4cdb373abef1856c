/*
 * Binds a user menu item's views to a BaseMenuViewModel. Two rows show or hide with the view
 * model's myProfileVisible and signInVisible LiveData, two text views take the signed-in user's
 * formatted title and subtitle, and clicks on the rows go to the view model. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and writes only the views whose bits were set. Both row click listeners
 * point back at this object, and _internalCallbackOnClick routes them by callback id.
 */
package com.mitanix.baseapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.baseapp.BR;
import com.mitanix.baseapp.R;

public class MenuUserItemBindingImpl extends MenuUserItemBinding implements com.mitanix.baseapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its fixed slot, 5 to 9, in the bindings array that mapBindings
     * fills; slots 0 to 4 are used by the other views, which gives the 10 slots the constructor
     * asks for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgUserPhoto, 5);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 6);
        sViewsWithIds.put(R.id.progressBarUploading, 7);
        sViewsWithIds.put(R.id.imgBuildingIcon, 8);
        sViewsWithIds.put(R.id.txtLogin, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * mCallback8 (id 1) goes on layoutMyProfile and mCallback9 (id 2) goes on layoutSignIn in
     * executeBindings; each id selects a branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Collects the layout's views into a 10-slot array and hands it to the private constructor,
     * which reads fixed slots from it.
     */
    public MenuUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MenuUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2; these match the cases in
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags these views carried for lookup once they are held in fields.
        this.layoutMyProfile.setTag(null);
        this.layoutSignIn.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.txtUserSubtitle.setTag(null);
        this.txtUserTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.mitanix.baseapp.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.mitanix.baseapp.generated.callback.OnClickListener(this, 1);
        // Runs last, after both click listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough, because the masks 0x1f, 0x19, 0x1a and 0x1c all
                // include it; a full invalidation therefore re-reads every view model value and
                // also attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means executeBindings still has work to do.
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
        // vm is the only variable this layout takes; any other id returns false so the caller can
        // tell the variable was not accepted.
        if (BR.vm == variableId) {
            setVm((com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel Vm) {
        // Example: bit 0x8 falls in the 0x19, 0x1a and 0x1c masks, so the next pass re-reads all
        // three LiveData from the new object and re-registers them. The click listeners stay as
        // they are because 0x10 is not set.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is myProfileVisible, 1
        // is signInVisible and 2 is signedInUser. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMyProfileVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSignInVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSignedInUser((androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyProfileVisible(androidx.lifecycle.LiveData<java.lang.Boolean> MyProfileVisible, int fieldId) {
        // Only a BR._all change sets bit 0x1 and returns true, which asks for a rebind; any other
        // fieldId leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInVisible(androidx.lifecycle.LiveData<java.lang.Boolean> SignInVisible, int fieldId) {
        // Bit 0x2 is only in the 0x1a mask, so a sign-in visibility change updates layoutSignIn
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignedInUser(androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User> SignedInUser, int fieldId) {
        // Bit 0x4 is only in the 0x1c mask, so a new user value updates the two text views and
        // nothing else.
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
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSignedInUserFormattedUserSubTitle = null;
        com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel vm = mVm;
        int vmSignInVisibleViewVISIBLEViewGONE = 0;
        int vmMyProfileVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmSignedInUserFormattedUserTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmMyProfileVisible = null;
        boolean vmMyVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSignInVisible = null;
        boolean vmSignInVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User> vmSignedInUser = null;
        com.mitanix.baseapp.domain.entity.User vmSignedInUserGetValue = null;

        // 0x1f covers the five input bits: three LiveData, vm and all. With none of them set, no
        // view model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.myProfileVisible
                        vmMyProfileVisible = vm.getMyProfileVisible();
                    }
                    // Called even with null, so slot 0 follows the current LiveData; a null
                    // argument drops the registration left over from a previous view model.
                    updateLiveDataRegistration(0, vmMyProfileVisible);

                    // read vm.myProfileVisible.getValue(), false when absent
                    vmMyVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMyProfileVisible != null ? vmMyProfileVisible.getValue() : null);

                    if (vmMyVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    // Example: when vm is null or its LiveData holds null, the value unboxes to
                    // false and layoutMyProfile becomes GONE.
                    vmMyProfileVisibleViewVISIBLEViewGONE = vmMyVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.signInVisible
                        vmSignInVisible = vm.getSignInVisible();
                    }
                    updateLiveDataRegistration(1, vmSignInVisible);

                    // read vm.signInVisible.getValue(), false when absent
                    vmSignInVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSignInVisible != null ? vmSignInVisible.getValue() : null);

                    if (vmSignInVisibleGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }

                    vmSignInVisibleViewVISIBLEViewGONE = vmSignInVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.signedInUser
                        vmSignedInUser = vm.getSignedInUser();
                    }
                    // Uses slot 2, which matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, vmSignedInUser);


                    if (vmSignedInUser != null) {
                        // read vm.signedInUser.getValue()
                        vmSignedInUserGetValue = vmSignedInUser.getValue();
                    }


                    // With no signed-in user, both strings stay null and are passed as null to the
                    // text views below.
                    if (vmSignedInUserGetValue != null) {
                        // read vm.signedInUser.getValue().formattedUserSubTitle
                        vmSignedInUserFormattedUserSubTitle = vmSignedInUserGetValue.getFormattedUserSubTitle();
                        // read vm.signedInUser.getValue().formattedUserTitle
                        vmSignedInUserFormattedUserTitle = vmSignedInUserGetValue.getFormattedUserTitle();
                    }
            }
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers;
        // later per-field passes skip this step.
        if ((dirtyFlags & 0x10L) != 0) {

            this.layoutMyProfile.setOnClickListener(mCallback8);
            this.layoutSignIn.setOnClickListener(mCallback9);
        }
        // Each view write uses the same mask as the block that computed its value, so a view is
        // written only when its value was just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutMyProfile.setVisibility(vmMyProfileVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutSignIn.setVisibility(vmSignInVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSubtitle, vmSignedInUserFormattedUserSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserTitle, vmSignedInUserFormattedUserTitle);
        }
    }
    // 1: my profile clicked, 2: sign in clicked
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the callbackId given in the constructor. mVm is read at click time, so after
        // setVm a click reaches the new view model, and a click with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // vm
                com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onMyProfileClicked();
                }
                break;
            }
            case 2: {
                // vm
                com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSignInClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.myProfileVisible
        flag 1 (0x2L): vm.signInVisible
        flag 2 (0x4L): vm.signedInUser
        flag 3 (0x8L): vm
        flag 4 (0x10L): all
        flag 5 (0x20L): vm.signInVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.signInVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.myProfileVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.myProfileVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
