/*
 * Keeps the toolbar title in step with the title LiveData of a GalleryViewModel. A bit mask,
 * mDirtyFlags, records what changed: 0x1 for a new title value, 0x2 for a new vm, and 0x4 for a
 * full invalidation. setVm, invalidateAll and the LiveData callback onFieldChange set bits and ask
 * for a rebind. executeBindings later takes and clears the bits, re-reads vm.getTitle(), observes
 * that LiveData in local field slot 0 and passes its value to toolbar.setTitle. Every read and
 * write of mDirtyFlags happens under synchronized(this), so the setters and the binding pass don't
 * interleave on the mask.
 */
package com.mitanix.component_gallery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.BR;
import com.mitanix.component_gallery.R;

public class GalleryFragmentBindingImpl extends GalleryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The viewPager has an id but no expression, so mapBindings finds it by id and puts it in
        // slot 2. The root and the toolbar are found through their binding tags and fill slots 0
        // and 1.
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public GalleryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 3 views. The private
        // constructor unpacks that array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GalleryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed title LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The tags that let mapBindings find these views are cleared. The root instead gets the
        // binding tag through setRootTag, so a later bind() on it can locate this binding.
        this.mainContent.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set the toolbar title even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. 0x4 falls inside the 0x7 mask, so this alone
                // makes executeBindings redo everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so the caller can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel Vm) {
        // The field is set before the flag, so the rebind it triggers reads the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is whichever LiveData executeBindings last registered, namely the current
                // vm's title.
                return onChangeTitle((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<android.text.SpannableString> TitleObj, int fieldId) {
        // Only fieldId BR._all marks bit 0x1. Returning true makes the base class schedule a
        // rebind, and false ignores the event.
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
        // The mask is copied and cleared in one locked step. A change arriving during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.text.SpannableString> TitleObj = null;
        com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel vm = mVm;
        android.text.SpannableString vmTitle = null;

        // The mask 0x7 covers all three bits, so any change re-reads the whole chain. For example,
        // a title update gives 0x1 & 0x7 = 1, which is not 0, so the title is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.Title
                    TitleObj = vm.getTitle();
                }
                // Swaps the LiveData observed in slot 0 for the current one. When vm is null,
                // TitleObj stays null and the old title stops being observed.
                updateLiveDataRegistration(0, TitleObj);


                // A null vm or null LiveData leaves vmTitle null, and the toolbar is then given a
                // null title.
                if (TitleObj != null) {
                    // read vm.Title.getValue()
                    vmTitle = TitleObj.getValue();
                }
        }
        // Uses the same mask as the block above, so it runs exactly when that block ran.
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setTitle(vmTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.Title
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
