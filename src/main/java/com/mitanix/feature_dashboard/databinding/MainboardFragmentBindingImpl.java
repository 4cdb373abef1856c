/*
 * Concrete binding for mainboard_fragment. It maps three views, the root coordinator plus the two
 * id-listed views, and holds the mainboard view model. The layout binds no expressions, so
 * executeBindings only clears the dirty flags. setVm just stores the model, with no dirty bit and
 * no rebind, so a model change updates no view.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel;

public class MainboardFragmentBindingImpl extends MainboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from view ids. Slot 0 is the root, found through its tag.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerViewDashboard, 2);
    }

    public MainboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        // The root fills the inherited mainLayout field directly, so its mapping tag is cleared
        // there.
        this.mainLayout.setTag(null);
        // Attaches this binding to the root so later lookups on that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-rebind bit. The next executeBindings clears
                // it.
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
        // Handles only the vm id. Other ids return false and change nothing.
        if (BR.vm == variableId) {
            setVm((MainboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MainboardViewModel Vm) {
        // Stores the reference only, with no dirty flag and no rebind request.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a binding pass does here, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
