/*
 * Binds the menu fragment and drives the included user item binding. The static block places the
 * include at slot 2 inside the container at slot 1 and maps the RecyclerView to slot 3. setVm
 * stores the model and flags it; executeBindings forwards it to the child through setVm and then
 * runs the child's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to the child as well.
 */
package com.mitanix.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.BR;
import com.mitanix.baseapp.R;

public class MenuFragmentBindingImpl extends MenuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Inside slot 1 (the container), the menu_user_item include gets slot 2, which the
        // constructor casts to MenuUserItemBinding. That makes four slots in all: root, container,
        // include and list.
        sIncludes.setIncludes(1, new String[]{"menu_user_item"}, new int[]{2}, new int[]{R.layout.menu_user_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewMenu, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout userItemContainer;

    public MenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 matches onFieldChange, where local field 0 is the included binding.
        super(bindingComponent, root, 1
                , (com.mitanix.baseapp.databinding.MenuUserItemBinding) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.mainLayout.setTag(null);
        this.userItemContainer = (android.widget.LinearLayout) bindings[1];
        this.userItemContainer.setTag(null);
        // Registers layoutMenuUserItem as contained in this binding, so its rebinds are driven
        // from here.
        setContainedBinding(this.layoutMenuUserItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well means the first pass also rebinds all of the user item's
        // views.
        layoutMenuUserItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the child still counts, because the child's pass is run from
        // executeBindings here.
        if (layoutMenuUserItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutMenuUserItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMenuUserItemChanged((MenuUserItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onMenuUserItemChanged(MenuUserItemBinding MenuUserItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Only a change to all of the child's properties is acted on; any other field id
                // returns false.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel vm = mVm;
        // Mask 0x6 is vm or invalidate all, so the model is forwarded on the first pass and after
        // each setVm, but not when only bit 0x1 is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutMenuUserItem.setVm(vm);
        }
        // Runs whether or not vm changed, so work pending in the child is finished within this
        // pass.
        executeBindingsOn(layoutMenuUserItem);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMenuUserItem
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
