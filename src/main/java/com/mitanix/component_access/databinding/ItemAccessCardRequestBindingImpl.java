/*
 * Builds the request item's binding from an inflated view. The id table assigns five views to
 * slots 1–5, mapBindings fills a six-slot array with the root card in slot 0, and the private
 * constructor hands the cast views to ItemAccessCardRequestBinding. There are no variables or
 * observable fields, so the dirty-flag word is the only state, and executeBindings just clears it.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;

public class ItemAccessCardRequestBindingImpl extends ItemAccessCardRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot number must match the index cast for the same field in the constructor.
        // Changing one without the other hands a field the wrong view or throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCardCreated, 1);
        sViewsWithIds.put(R.id.txtMobileAccess, 2);
        sViewsWithIds.put(R.id.imgThumbUp, 3);
        sViewsWithIds.put(R.id.txtMobileAccessContent, 4);
        sViewsWithIds.put(R.id.btnIssueNow, 5);
    }

    public ItemAccessCardRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAccessCardRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the root card's mapping tag before setRootTag links this binding to the root.
        this.requestingMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field declaration, because one bit is all
                // this binding tracks.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored, yet every variable id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view in this layout is bound to data, so finishing a rebind only needs the flags
            // cleared so that hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
