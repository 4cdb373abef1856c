/*
 * Concrete binding for about_mainboard_fragment: the public constructor collects the views into an
 * array, and the private one passes them to the base class, then tags the root and marks the
 * binding dirty. No view reads vm, so executeBindings only clears the dirty flags.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel;

public class AboutMainboardFragmentBindingImpl extends AboutMainboardFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root; these entries put the tab layout in slot 1 and
        // the pager in slot 2, which is why mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayoutDashboard, 1);
        sViewsWithIds.put(R.id.viewPagerDashboard, 2);
    }

    public AboutMainboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AboutMainboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        // Clears the layout tag from the root view once it has been matched.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit, so hasPendingBindings
                // stays true until executeBindings resets it to 0.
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
        // Only BR.vm is accepted; any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((AboutMainboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AboutMainboardViewModel Vm) {
        // Stores the reference only, with no dirty bit or rebind request.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
