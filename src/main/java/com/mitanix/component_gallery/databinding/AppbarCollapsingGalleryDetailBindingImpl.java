/*
 * Keeps the collapsing toolbar's title and the toolbar's title in step with the title variable
 * through a two-bit dirty mask. setTitle sets bit 0x1 and invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings later takes and clears the mask under the lock. If either bit
 * was set, it writes mTitle to both views.
 */
package com.mitanix.component_gallery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.BR;
import com.mitanix.component_gallery.R;

/**
 * Binds the title variable to the collapsing toolbar and the toolbar; the root (tag
 * "layout/appbar_collapsing_gallery_detail_0") and the other views are found by id only.
 */
public class AppbarCollapsingGalleryDetailBindingImpl extends AppbarCollapsingGalleryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the views found by id and slot 0 the root, which is why the array size
        // passed to mapBindings is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarGalleryLayout, 2);
        sViewsWithIds.put(R.id.imageGallery, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;

    public AppbarCollapsingGalleryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppbarCollapsingGalleryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.mitanix.component_gallery.ui.view.ImageGalleryView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The root must be an AppBarLayout, or this cast throws.
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending 0x1, but because executeBindings tests 0x3, the
                // 0x2 bit alone still rewrites both titles.
                mDirtyFlags = 0x2L;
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
        // Example: setVariable(BR.title, "Photos") stores the string and returns true; any other
        // id returns false and leaves mTitle unchanged, and a non-String value throws in the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits can be set when the pass
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new title first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are read and cleared together under the lock, a setTitle after
            // this point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both views get the same value; a null title is passed to both as it is.
        java.lang.String title = mTitle;
        // The title shows on the collapsing toolbar and, once collapsed, on the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {

            this.collapsingToolbar.setTitle(title);
            this.toolbar.setTitle(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
