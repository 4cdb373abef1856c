/*
 * Binds the dashboard fragment's views and keeps the access card header shown or hidden to match
 * the view model's initial access card position. The constructor maps the inflated view tree into
 * an eleven-slot array, passes the typed views to the superclass and then requests a full rebind.
 * setVm or setVariable store the model, set a dirty bit and request a rebind. executeBindings
 * later copies and clears the bits under the lock and, when bit 0x1 or 0x2 is set, applies the
 * header's visibility. Every read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.component_access.ui.view.AccessCardView;
import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.data.repository.DashboardRepository;
import com.mitanix.feature_dashboard.ui.view.snowfall.SnowfallView;
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel;

public class DashboardFragmentBindingImpl extends DashboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 2 to 10. Slot 0, the
        // root mainLayout, and slot 1, accessCardHeader, have no entry here and are found through
        // their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBuildingHeader, 2);
        sViewsWithIds.put(R.id.layoutSnowfall, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsingToolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.txtWelcome, 7);
        sViewsWithIds.put(R.id.layoutRoundedCorner, 8);
        sViewsWithIds.put(R.id.cardViewPager, 9);
        sViewsWithIds.put(R.id.viewPagerDashboard, 10);
    }

    public DashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index from 0 to 10 used by the
        // private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AccessCardView) bindings[1]
            , (AppBarLayout) bindings[4]
            , (MaterialCardView) bindings[9]
            , (CollapsingToolbarLayout) bindings[5]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[8]
            , (SnowfallView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[6]
            , (TextView) bindings[7]
            , (NonSwipeableViewPager) bindings[10]
            );
        // Clears the tags that were used to locate these two views during mapping.
        this.accessCardHeader.setTag(null);
        this.mainLayout.setTag(null);
        // Stores this binding on the root view, so that a later lookup or bind call on that view
        // finds this same instance.
        setRootTag(root);
        // Ensures the first executeBindings pass sets the header's visibility even if no view
        // model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit. That bit lies inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Only bits 0x1 and 0x2 are ever stored in this
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable id is accepted. Any other id returns false so the caller can tell
        // the id was not handled here.
        if (BR.vm == variableId) {
            setVm((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable DashboardViewModel Vm) {
        // The model is assigned before the bit is raised, so the rebind that follows reads the new
        // value. notifyPropertyChanged lets observers of this binding see the vm change.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Copying and clearing in one locked step means a setVm call made after this point
            // raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            boolean accessCardAboveDashboard = false;
            int accessCardHeaderVisibility = 0;
            DashboardViewModel vm = mVm;
            DashboardRepository.AccessCardPosition vmInitialAccessCardPosition = null;

        // 0x3 covers both a vm change (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    vmInitialAccessCardPosition = vm.getInitialAccessCardPosition();
                }
                // A null vm leaves the position null, so the comparison is false. For example, a
                // full rebind before setVm gives false, and the header becomes GONE.
                accessCardAboveDashboard = (vmInitialAccessCardPosition) == (DashboardRepository.AccessCardPosition.ABOVE_DASHBOARD);
            if((dirtyFlags & 0x3L) != 0) {
                if(accessCardAboveDashboard) {
                        // Records which branch was taken, but only in the local copy. The stored
                        // field is not changed.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // ABOVE_DASHBOARD gives VISIBLE. Any other position, including null, gives GONE,
                // so the header takes up no layout space.
                accessCardHeaderVisibility = ((accessCardAboveDashboard) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The view is touched only on passes where the vm or full-rebind bit was set.
                this.accessCardHeader.setVisibility(accessCardHeaderVisibility);
        }
    }
    // 0x1: vm changed, 0x2: full rebind, 0x4/0x8: access card not above / above the dashboard
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
