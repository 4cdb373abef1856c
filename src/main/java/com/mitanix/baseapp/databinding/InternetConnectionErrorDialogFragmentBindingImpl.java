/*
 * Concrete binding for internet_connection_error_dialog_fragment. It maps its seven views into
 * slots, accepts the vm variable, and keeps a dirty flag under the object's lock. No expressions
 * are bound, so executeBindings only clears the flag, and the view model is stored but never read
 * here.
 */
package com.mitanix.baseapp.databinding;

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
import com.mitanix.baseapp.BR;
import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel;

public class InternetConnectionErrorDialogFragmentBindingImpl extends InternetConnectionErrorDialogFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The six views found by id take slots 1–6. Slot 0 is not listed and becomes mainLayout, cast
    // to CoordinatorLayout.
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.mainContent, 3);
    sViewsWithIds.put(R.id.imgIcon, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.btnTryItAgain, 6);
  }

  public InternetConnectionErrorDialogFragmentBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots, indices 0–6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private InternetConnectionErrorDialogFragmentBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (MaterialButton) bindings[6]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[2]
        , (TextView) bindings[5]
        );
    // Replaces the tag on mainLayout with a fixed string after mapping, so any code that reads
    // this view's tag later sees this string.
    this.mainLayout.setTag("internet_connection_error_dialog");
    setRootTag(root);
    // Forces the first rebind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The field starts at all ones and invalidateAll sets it to 0x2, so this returns true until
      // executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm (4) is accepted. Any other id returns false and leaves mVm unchanged, and a value
    // of another type fails the cast with ClassCastException.
    if (BR.vm == variableId) {
      setVm((InternetConnectionErrorViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable InternetConnectionErrorViewModel Vm) {
    // Stores the reference only; mDirtyFlags is left unchanged and requestRebind is not called.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
