/*
 * Fills the profile header from the bound view model: the collapsing toolbar title comes from the
 * user LiveData, and the take-picture text's enabled state comes from the upload-in-progress
 * LiveData. Work is tracked as bits in mDirtyFlags. setVm, invalidateAll and the LiveData
 * callbacks set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, then re-reads and re-applies only the parts whose bits are set. Each LiveData is
 * registered again on every rebind of its part, so a new view model moves the observation to its
 * own LiveData.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

public class MyProfileFragmentBindingImpl extends MyProfileFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views used only by id get slots 3 to 8. Slots 0 to 2 are the views the expressions
        // touch, found by their tags, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.imgUser, 4);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MyProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots, matching ids 0 and 1 in onFieldChange and in the
        // registrations in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // The tags were only needed to find these views, and setRootTag then links the root to
        // this binding.
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        this.txtTakePicture.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which passes both masks 0xd and 0xe, so a full invalidate redoes
                // the title and the enabled state.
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
        boolean variableSet = true;
        // For any other id, variableSet stays false, telling the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 is in both masks as well, so a new view model re-reads both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUser((androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User>) object, fieldId);
            case 1 :
                return onChangeVmUploadingImageInProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUser(androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> VmUser, int fieldId) {
        // LiveData changes arrive with BR._all, and returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUploadingImageInProgress(androidx.lifecycle.LiveData<java.lang.Boolean> VmUploadingImageInProgress, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel vm = mVm;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> vmUser = null;
        com.mitanix.baseapp.domain.entity.User vmUserValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmUploadingImageInProgress = null;
        java.lang.Boolean vmUploadingImageInProgressValue = null;

        // 0xd is 0x1, 0x4 and 0x8: the user changed, a new view model, or a full invalidate. An
        // upload change alone sets 0x2, which passes 0xe but not 0xd, so the title is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.getUser
                    vmUser = vm.getUser();
                }
                // With no view model this registers null, which drops the previous observation on
                // slot 0.
                updateLiveDataRegistration(0, vmUser);
                if (vmUser != null) {
                    // read vm.getUser.getValue()
                    vmUserValue = vmUser.getValue();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.getUploadingImageInProgress
                    vmUploadingImageInProgress = vm.getUploadingImageInProgress();
                }
                updateLiveDataRegistration(1, vmUploadingImageInProgress);
                if (vmUploadingImageInProgress != null) {
                    // read vm.getUploadingImageInProgress.getValue()
                    vmUploadingImageInProgressValue = vmUploadingImageInProgress.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.collapsingToolbar.setTitle(vmUserValue != null ? vmUserValue.getFormattedUserTitle() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.txtTakePicture.setEnabled(!androidx.databinding.ViewDataBinding.safeUnbox(vmUploadingImageInProgressValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getUser
        flag 1 (0x2L): vm.getUploadingImageInProgress
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
