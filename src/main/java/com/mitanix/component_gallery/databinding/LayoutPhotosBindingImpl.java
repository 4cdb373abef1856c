/*
 * Binds the photo-section layout to a BaseSmallGalleryViewModel and hides the RecyclerView while
 * the model reports no images. The layout has a root ConstraintLayout, with txtPhoto and
 * btnAddPhoto found by id and the recyclerView found by tag. mDirtyFlags marks 0x1 for a new
 * EmptyImages value, 0x2 for a new vm and 0x4 for a full invalidation. setVm, invalidateAll and
 * onFieldChange set these bits and request a rebind. executeBindings clears them, re-observes
 * vm.getEmptyImages() in local slot 0 and turns its Boolean into GONE or VISIBLE on recyclerView.
 * Access to the mask is guarded by synchronized(this).
 */
package com.mitanix.component_gallery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.BR;
import com.mitanix.component_gallery.R;

public class LayoutPhotosBindingImpl extends LayoutPhotosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtPhoto, 2);
        // txtPhoto and btnAddPhoto have no expressions, so they are found by id into slots 2 and
        // 3. The root ConstraintLayout fills slot 0 and recyclerView fills slot 1 by binding tag.
        sViewsWithIds.put(R.id.btnAddPhoto, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, one for each view the binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the constructor in parameter order rather than slot order: btnAddPhoto is
        // slot 3, recyclerView is slot 1 and txtPhoto is slot 2.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass set recyclerView visibility even with no vm: a null value unboxes
        // to false, so the RecyclerView becomes VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone passes the 0x7 mask in executeBindings.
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
        // Any other variable id is rejected with false.
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // mVm is written before bit 0x2, so the rebind that follows sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the EmptyImages LiveData of whatever vm was bound at the last pass.
                return onChangeEmptyImages((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyImages(androidx.lifecycle.LiveData<java.lang.Boolean> EmptyImagesObj, int fieldId) {
        // Only fieldId BR._all marks bit 0x1 and returns true, which lets the base class schedule
        // a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving mid-pass sets new bits
            // rather than being wiped.
            mDirtyFlags = 0;
        }
        com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> EmptyImagesObj = null;
        int vmEmptyImagesViewGONEViewVISIBLE = 0;
        java.lang.Boolean vmEmptyImagesJavaLangObjectNullBoolean = null;
        boolean vmEmptyImages = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.EmptyImages
                    EmptyImagesObj = vm.getEmptyImages();
                }
                // When vm is null, a null LiveData is passed here, which drops the previous
                // observation in slot 0.
                updateLiveDataRegistration(0, EmptyImagesObj);


                if (EmptyImagesObj != null) {
                    // read vm.EmptyImages.getValue()
                    vmEmptyImagesJavaLangObjectNullBoolean = EmptyImagesObj.getValue();
                }


                // read safeUnbox(vm.EmptyImages.getValue())
                vmEmptyImages = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyImagesJavaLangObjectNullBoolean);
            // Bits 0x10 (true) and 0x8 (false) record the branch, per the mapping below. They are
            // set only on the local copy, so mDirtyFlags never holds them.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmEmptyImages) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(vm.EmptyImages.getValue()) ? View.GONE : View.VISIBLE
                vmEmptyImagesViewGONEViewVISIBLE = ((vmEmptyImages) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same 0x7 condition, so the visibility is written on every pass that
            // recomputed it.
            this.recyclerView.setVisibility(vmEmptyImagesViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.EmptyImages
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(vm.EmptyImages.getValue()) is false
        flag 4 (0x10L): safeUnbox(vm.EmptyImages.getValue()) is true
    flag mapping end*/
}
