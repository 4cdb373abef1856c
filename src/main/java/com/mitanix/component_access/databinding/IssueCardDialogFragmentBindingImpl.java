/*
 * Concrete binding for the issue-card dialog. It resolves 19 view slots, tags the root
 * ConstraintLayout and then has nothing to bind. setVm stores the view model without marking
 * anything dirty, no LiveData or observable field is watched, and executeBindings only clears the
 * pending flag. View state in this layout is therefore left to whatever code reads the public view
 * fields, not to binding expressions.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

public class IssueCardDialogFragmentBindingImpl extends IssueCardDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a layout id to the slot the constructor later casts. Slots 1 to 18 are
        // listed here, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mainContent, 2);
        sViewsWithIds.put(R.id.imgDownloadCard, 3);
        sViewsWithIds.put(R.id.imgDownloadCardArrow, 4);
        sViewsWithIds.put(R.id.imgDownloadCardCheck, 5);
        sViewsWithIds.put(R.id.layoutViewPager, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.layoutBleNfcActivity, 8);
        sViewsWithIds.put(R.id.imgBle, 9);
        sViewsWithIds.put(R.id.imgBleIndicator, 10);
        sViewsWithIds.put(R.id.imgNfc, 11);
        sViewsWithIds.put(R.id.imgNfcIndicator, 12);
        sViewsWithIds.put(R.id.imgLocation, 13);
        sViewsWithIds.put(R.id.imgLocationIndicator, 14);
        sViewsWithIds.put(R.id.accessCardView, 15);
        sViewsWithIds.put(R.id.txtTipHeader, 16);
        sViewsWithIds.put(R.id.txtTipContent, 17);
        sViewsWithIds.put(R.id.segmentedProgressBar, 18);
    }
    /**
     * Starts with every bit set until invalidateAll in the constructor reduces it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IssueCardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, covering indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IssueCardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange is never asked about a change.
        super(bindingComponent, root, 0
            , (com.mitanix.component_access.ui.view.AccessCardView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.mitanix.component_access.ui.view.SegmentedProgressBar) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Slot 0 is the layout root, kept privately because the base class exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag("access_card_issuing_dialog");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses. It just records that a pass is pending.
                mDirtyFlags = 0x2L;
        }
        // The requested pass only clears the flag, since no view depends on a variable.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction, or from invalidateAll, until the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout accepts. Other ids return false.
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel Vm) {
        // Only stores the reference. No flag is set and no rebind is requested, so a new view
        // model changes nothing on screen through this class.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply. Zeroing the flags is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
