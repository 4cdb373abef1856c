/*
 * Binds the date-time picker layout. The static block maps nineteen view ids to slots 1 to 19 of a
 * twenty-slot array, the public constructor has mapBindings fill that array from the inflated
 * tree, and the private constructor casts each slot and hands it to the superclass. Nothing is
 * copied into the views, so the dirty-flag cycle only tracks the invalidate-all bit: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.mitanix.baseapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.baseapp.R;

public class LayoutDatetimePickerBindingImpl extends LayoutDatetimePickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root layout, so these indices start at 1; the value given to each
        // id is the slot where mapBindings stores that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtSelectedDateFrom, 1);
        sViewsWithIds.put(R.id.imgDateFromLeftArrow, 2);
        sViewsWithIds.put(R.id.imgDateFromRightArrow, 3);
        sViewsWithIds.put(R.id.layoutTimeFrom, 4);
        sViewsWithIds.put(R.id.txtSelectedTimeFromTitle, 5);
        sViewsWithIds.put(R.id.imgTimeStartIcon, 6);
        sViewsWithIds.put(R.id.imgTimeStartMinuteArrow, 7);
        sViewsWithIds.put(R.id.imgTimeStartHourArrow, 8);
        sViewsWithIds.put(R.id.txtSelectedTimeFrom, 9);
        sViewsWithIds.put(R.id.txtSelectedDateTo, 10);
        sViewsWithIds.put(R.id.imgDateToLeftArrow, 11);
        sViewsWithIds.put(R.id.imgDateToRightArrow, 12);
        sViewsWithIds.put(R.id.layoutTimeTo, 13);
        sViewsWithIds.put(R.id.txtSelectedTimeToTitle, 14);
        sViewsWithIds.put(R.id.imgTimeToIcon, 15);
        sViewsWithIds.put(R.id.imgTimeToMinuteArrow, 16);
        sViewsWithIds.put(R.id.imgTimeToHourArrow, 17);
        sViewsWithIds.put(R.id.txtSelectedTimeTo, 18);
        sViewsWithIds.put(R.id.txtWarningLabel, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutDatetimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root in slot 0 plus the nineteen ids above. An id given a slot
        // of 20 or more would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutDatetimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each index must match the
        // put call for that view; for example, bindings[2] is the view mapBindings found under
        // imgDateFromLeftArrow. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root view's tag to null once mapBindings has read the views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that with
        // the single invalidate-all bit and scheduling the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only clears the flags, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
