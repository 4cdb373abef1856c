/*
 * Concrete binding for the list-item layout that fills its two included rows with a fixed icon and
 * title taken from resources. State lives in mDirtyFlags: invalidateAll sets the 0x4 bit, and row
 * change notifications set 0x1 or 0x2. executeBindings snapshots and clears the bits, applies the
 * resources when 0x4 is set, then runs both rows' own bindings. The rows are registered as
 * contained bindings, so their rebind requests go through this one.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;

public class AboutAppListItemViewBindingImpl extends AboutAppListItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at slot 0 holds two layout_detail_action includes in slots 1 and
        // 2; no other view needs an id, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_detail_action", "layout_detail_action"},
            new int[] {1, 2},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        sViewsWithIds = null;
    }

    public AboutAppListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AboutAppListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, seen as ids 0 and 1 in onFieldChange; slot 1 is the about row and slot 2
        // the feedback row.
        super(bindingComponent, root, 2
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[1]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        setContainedBinding(this.cardAboutApplication);
        setContainedBinding(this.cardSendFeedback);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so setting it is what makes the icons
                // and titles apply.
                mDirtyFlags = 0x4L;
        }
        cardAboutApplication.invalidateAll();
        cardSendFeedback.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardAboutApplication.hasPendingBindings()) {
            return true;
        }
        if (cardSendFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardAboutApplication.setLifecycleOwner(lifecycleOwner);
        cardSendFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the about row (bit 0x1) and id 1 the feedback row (bit 0x2); any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardAboutApplication((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 1 :
                return onChangeCardSendFeedback((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardAboutApplication(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardAboutApplication, int fieldId) {
        // Only BR._all marks the row dirty and requests a rebind; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardSendFeedback(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardSendFeedback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after invalidateAll. Row changes alone set only 0x1 or 0x2
        // and skip this block, but they still reach the executeBindingsOn calls below.
        if ((dirtyFlags & 0x4L) != 0) {

            // AppCompatResources loads the drawable with the root view's context.
            this.cardAboutApplication.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_info));
            this.cardAboutApplication.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.about_app_label_about));
            this.cardSendFeedback.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_speech));
            this.cardSendFeedback.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.about_app_action_feedback));
        }
        // The rows bind after receiving their icon and title, so they show them in this same pass.
        executeBindingsOn(cardAboutApplication);
        executeBindingsOn(cardSendFeedback);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardAboutApplication
        flag 1 (0x2L): cardSendFeedback
        flag 2 (0x4L): null
    flag mapping end*/
}
