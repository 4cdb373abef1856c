/*
 * Wires the two buttons of the reservation success layout to ReservationSuccessViewModel and
 * nothing else: no view shows view-model data, so no LiveData is watched. executeBindings attaches
 * the two shared OnClickListener instances once, after invalidateAll. Each click comes back
 * through _internalCallbackOnClick with its position, which decides the view-model method to call.
 * Setting a new view model only marks a flag, because every click reads mVm at that moment.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_reservation.BR;
import com.mitanix.feature_reservation.R;

/**
 * Concrete binding that wires the two buttons to the view model through numbered click callbacks
 * (1 is add to calendar, 2 is continue).
 */
public class ReservationSuccessFragmentBindingImpl extends ReservationSuccessFragmentBinding implements com.mitanix.feature_reservation.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves only the tags and the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are left out because those
        // views are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.mainContent, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.imageViewIcon, 7);
        sViewsWithIds.put(R.id.txtSubtitle, 8);
        sViewsWithIds.put(R.id.cardReservationSuccess, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each holds this binding and its fixed position; both are built once and reused on every
     * bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ReservationSuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the total slot count: 0 to 2 for the tagged views plus 3 to 9 from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReservationSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes must match the slots set in the id table and the tag order, or the casts
        // fail or fields point at the wrong views.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The tags are cleared after mapBindings has matched them; setRootTag then records this
        // binding on the root.
        this.btnContinue.setTag(null);
        this.mainLayout.setTag(null);
        this.txtAddToCalendar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mitanix.feature_reservation.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.mitanix.feature_reservation.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them, so a pending vm flag is
                // cleared; that is harmless because no view depends on vm.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations in a row collapse into one pass.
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
        // Returns false for any id other than BR.vm, so the caller can tell the variable is not
        // part of this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only the vm flag is set; listeners are not re-attached, because the callbacks read
            // mVm when the click happens.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets outside observers of this binding see the new vm.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Always false: with no observable slots, no field change can need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so a change made during binding is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so a pass started by setVm alone, with flags 0x1, writes
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnContinue.setOnClickListener(mCallback2);
            this.txtAddToCalendar.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The position given to each OnClickListener picks the method; an unknown position falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click that arrives before setVm, or after a null view model was set, is
                // dropped.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClickAddToCalendar();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Same guard as case 1; only the called method differs.
                    vm.onClickContinue();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
