/*
 * Concrete binding for the forum list layout. It locates two views, resets their tags and tracks
 * pending work in a dirty-flag word guarded by the instance lock. The constructor ends with
 * invalidateAll, which sets a flag and asks for a rebind. executeBindings later clears the flags,
 * and hasPendingBindings reports whether any remain. No expression reads the view model, so
 * executeBindings changes nothing on the views.
 */
package com.mitanix.feature_forum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel;
import com.mitanix.feature_forum.BR;

public class ForumListFragmentBindingImpl extends ForumListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Both null, so mapBindings receives no included layouts and no extra id-mapped views.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout containerLayout;

  // Dirty flags; -1 until the first invalidateAll, 0 once bindings have been executed.
  private long mDirtyFlags = -1L;

  public ForumListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an array of 2 slots: index 0 becomes mainLayout and index 1
    // containerLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ForumListFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
        );
    this.mainLayout.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    // Marks the root view with this binding so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set; while it is nonzero, hasPendingBindings returns true until
        // executeBindings runs.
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
    // Any id other than BR.vm returns false, telling the caller that this layout does not define
    // that variable.
    if (BR.vm == variableId) {
      setVm((com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable BaseSwpListFragmentViewModel Vm) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing every flag makes hasPendingBindings false; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
