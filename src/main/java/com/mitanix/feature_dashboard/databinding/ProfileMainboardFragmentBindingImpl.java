/*
 * Concrete binding for the profile mainboard layout. The public constructor collects six views
 * from the root in one pass, hands them to the parent's fields and then marks the binding dirty.
 * The dirty flags are the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings. Setting the view model records it without pushing values into views, and
 * executeBindings only clears the flags.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;

public class ProfileMainboardFragmentBindingImpl extends ProfileMainboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1 are left for
        // the root and the collapsing toolbar, which are found by their binding tags rather than
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMyProfile, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.viewPagerDashboard, 5);
    }

    public ProfileMainboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the highest slot (5) plus one, so adding a view to sViewsWithIds in a new slot
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileMainboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager) bindings[5]
            );
        // Clears the binding tags on the two tagged views once they are resolved, so the tags do
        // not stay on the views as data.
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here and executeBindings resets the flags to zero, so
                // hasPendingBindings is true after invalidation and false after the next
                // execution.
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
        // Only the vm id is accepted. Any other id leaves the binding untouched and returns false,
        // so the caller can tell this layout does not know the variable.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel Vm) {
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

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with 0x2
     * before construction finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
