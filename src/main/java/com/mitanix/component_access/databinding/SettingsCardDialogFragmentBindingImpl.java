/*
 * Concrete binding for the settings card dialog layout. A static table gives each id'd view a slot
 * number, mapBindings fills an array by those slots, and the private constructor passes the array
 * entries to the parent. No binding expressions are declared, so the dirty flag is only set by
 * invalidateAll and cleared by executeBindings.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

public class SettingsCardDialogFragmentBindingImpl extends SettingsCardDialogFragmentBinding {

  /**
   * No layout in this file uses include, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is an index into the bindings array; for example, R.id.btnLater maps to 8, and
    // bindings[8] becomes btnLater in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imgWarning, 2);
    sViewsWithIds.put(R.id.txtTipHeader, 3);
    sViewsWithIds.put(R.id.layoutTipContent, 4);
    sViewsWithIds.put(R.id.txtTipContent, 5);
    sViewsWithIds.put(R.id.txtMoreInfo, 6);
    sViewsWithIds.put(R.id.btnOpenSettings, 7);
    sViewsWithIds.put(R.id.btnLater, 8);
  }

  /**
   * Starts with every bit set, but the constructor replaces it at once through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SettingsCardDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots means slot 0 for the root plus the eight id'd views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingsCardDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root CoordinatorLayout. The root has no entry in sViewsWithIds, and
    // mapBindings places the root at index 0.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (MaterialButton) bindings[7]
        , (ImageView) bindings[2]
        , (NestedScrollView) bindings[4]
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Tags the root so it can be identified by this string.
    this.mainContent.setTag("access_card_issuing_dialog");
    // Links this binding to the root view, so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks work as pending; 0x2 keeps hasPendingBindings true until
        // executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    // Schedules a pass that ends in executeBindings.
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
    // Only BR.vm is accepted, and any other id returns false; a non-null value of the wrong type
    // throws ClassCastException from the cast.
    if (BR.vm == variableId) {
      setVm((AccessCardDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AccessCardDialogViewModel Vm) {
    // Only stores the model; it does not mark anything dirty or request a rebind.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields (the count passed is 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the pending flag; no view is updated here.
      mDirtyFlags = 0;
    }
  }
}
