/*
 * Connects the inflated access-card-created item layout to its typed binding fields. A fixed table
 * assigns seven view ids to slots, mapBindings fills a nine-slot array from the root view, and the
 * private constructor casts each slot into the fields of ItemAccessCardCreatedBinding. The binding
 * holds no variables, so its whole state is one dirty-flag word. invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;

public class ItemAccessCardCreatedBindingImpl extends ItemAccessCardCreatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor. Slot 0 is the
        // root card, and slot 1, which has no id entry, is the content layout that mapBindings
        // locates by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAccessCardName, 2);
        sViewsWithIds.put(R.id.layoutCardCreated, 3);
        sViewsWithIds.put(R.id.txtMobileAccess, 4);
        sViewsWithIds.put(R.id.imgWireless, 5);
        sViewsWithIds.put(R.id.imgBuildingIcon, 6);
        sViewsWithIds.put(R.id.txtCardDescription, 7);
        sViewsWithIds.put(R.id.imgCardProviderLogo, 8);
    }

    public ItemAccessCardCreatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is one more than the highest slot used (8), so every index cast in the private
        // constructor exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAccessCardCreatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Both views were found through tags rather than ids, and clearing those tags leaves them
        // free once mapping is done.
        this.cardCreated.setTag(null);
        this.layoutAccessCardContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value of the field with a single bit,
                // because there is only one thing to track.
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
        boolean variableSet = true;
            // No variable is stored, yet any id is reported as set.
            return variableSet;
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
