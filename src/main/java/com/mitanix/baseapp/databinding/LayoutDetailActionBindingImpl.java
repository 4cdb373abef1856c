/*
 * Copies the title and the drawer arrow drawable into a three-view card. Each setter stores its
 * value, sets its own dirty bit and schedules a rebind, and executeBindings later reads the bits
 * so that only views whose inputs changed are updated. The constructor maps the root card, the
 * arrow image and the title text into slots 0 to 2, then calls invalidateAll, so the first pass
 * writes both views.
 */
package com.mitanix.baseapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.BR;

public class LayoutDetailActionBindingImpl extends LayoutDetailActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final MaterialCardView rootCard;
    @NonNull
    private final TextView txtTitle;

    @NonNull
    private final ImageView imgDrawerArrow;

    public LayoutDetailActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutDetailActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);

        this.imgDrawerArrow = (ImageView) bindings[1];
        this.imgDrawerArrow.setTag(null);

        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside both masks tested in executeBindings, so the next pass rewrites
            // both the title and the arrow.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.drawerArrowStyle == variableId) {
            setDrawerArrowStyle((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // This is the title bit. After setTitle alone the pass sees 0x1, which matches only
            // the 0x5 mask, so the arrow is left untouched.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the title changed; the views only change
        // when the scheduled pass runs.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setDrawerArrowStyle(@Nullable Drawable DrawerArrowStyle) {
        this.mDrawerArrowStyle = DrawerArrowStyle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.drawerArrowStyle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use. A setter that
            // runs during this pass therefore sets a bit that triggers another pass, and the
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value written after the snapshot
        // is either seen now or flagged for the next pass.
        String title = this.mTitle;
        Drawable drawerArrowStyle = this.mDrawerArrowStyle;

        int drawerArrowStyleVisibilty = 0;

        // Mask 0x6 covers drawerArrowStyle and invalidate all. For example, invalidateAll leaves
        // 0x4, which enters this block; a null drawable then gives GONE and any drawable gives
        // VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean drawerArrowStyleJavaLangObjectNull = (drawerArrowStyle) != (null);
            if (drawerArrowStyleJavaLangObjectNull) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // the arrow is hidden when no drawable is set
            drawerArrowStyleVisibilty = drawerArrowStyleJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgDrawerArrow, drawerArrowStyle);
            this.imgDrawerArrow.setVisibility(drawerArrowStyleVisibilty);
        }
        // Mask 0x5 covers title and invalidate all; a null title is handed to the adapter as it
        // is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): drawerArrowStyle
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): drawerArrowStyle == null
        flag 4 (0x10L): drawerArrowStyle != null
    flag mapping end*/
}
