/*
 * Locates the ten named views of the swp tutorial layout through the static id table, plus the
 * root by tag, and passes them to SwpTutorialFragmentBinding. Nothing on screen depends on the
 * view model. setVm and invalidateAll only set dirty bits and request a pass, and executeBindings
 * clears them, which is all that ends hasPendingBindings.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_tutorial.BR;
import com.mitanix.feature_tutorial.R;

public class SwpTutorialFragmentBindingImpl extends SwpTutorialFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every bound view except the root has an entry here, slots 1 to 10; slot 0, the root, is
        // found by its binding tag.
        sViewsWithIds.put(R.id.imgSplash, 1);
        sViewsWithIds.put(R.id.layoutImprove, 2);
        sViewsWithIds.put(R.id.txtTutorialLabel, 3);
        sViewsWithIds.put(R.id.btnStartTutorial, 4);
        sViewsWithIds.put(R.id.bottomSheet, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.dotsIndicatorTutorial, 7);
        sViewsWithIds.put(R.id.btnPreviousPage, 8);
        sViewsWithIds.put(R.id.btnNextPage, 9);
        sViewsWithIds.put(R.id.txtLogIn, 10);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SwpTutorialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, 0 to 10; each table entry must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SwpTutorialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of the parent, so slots are taken out of order:
        // bottomSheet is slot 5, btnNextPage 9 and btnPreviousPage 8, exactly as the id table
        // assigns them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // Only the root carried a binding tag to clear.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 replaces any 0x1 left by setVm.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setVm or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false; a vm of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flags vm and schedules a pass, though the pass reads nothing from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a concurrent setVm from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel vm = mVm;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
