/*
 * Concrete binding for the updated-app dialog layout. Static ids are mapped to array slots,
 * mapBindings resolves the views into an eight-slot array, and the private constructor hands them
 * to the parent by index. Because no expressions read the model, the dirty flag only moves between
 * invalidateAll and executeBindings.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel;

public class UpdatedAppDialogFragmentBindingImpl extends UpdatedAppDialogFragmentBinding {

  /**
   * The layout has no included layouts, so null is passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values are indexes into the bindings array; for example, R.id.btnContinue maps to 7, so
    // bindings[7] becomes btnContinue.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.mainContent, 3);
    sViewsWithIds.put(R.id.imageViewIcon, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.txtDescription, 6);
    sViewsWithIds.put(R.id.btnContinue, 7);
  }

  /**
   * Starts with every bit set, but it is overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public UpdatedAppDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots means slot 0 for the root plus the seven id'd views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private UpdatedAppDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root CoordinatorLayout stored as mainLayout, while the ConstraintLayout
    // mainContent comes from slot 3.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (MaterialButton) bindings[7]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    // Tags the root so it can be recognised by this string.
    this.mainLayout.setTag("updated_app_dialog");
    // Associates this binding with the root, so binding the same view again yields this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero means pending, so hasPendingBindings returns true until executeBindings resets
        // it.
        mDirtyFlags = 0x2L;
    }
    // Schedules a pass that runs executeBindings.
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
    // Only BR.vm is handled, and other ids return false; a wrong non-null type throws
    // ClassCastException.
    if (BR.vm == variableId) {
      setVm((UpdatedAppViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable UpdatedAppViewModel Vm) {
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes are ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the pending state; no view properties are written.
      mDirtyFlags = 0;
    }
  }
}
