/*
 * Concrete binding for base_lists_fragment, with no variables and no bound expressions. The
 * constructor collects the views into four slots and casts them into the parent's fields.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * the object's lock.
 */
package com.mitanix.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;

public class BaseListsFragmentBindingImpl extends BaseListsFragmentBinding {
  /**
   * The layout has no included layouts, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slot indices for the views found by id. Slots 0 and 1 have no entry here and
   * are filled by mapBindings by other means.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  public BaseListsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count; indices 0 to 3 of the resulting array feed the parent constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BaseListsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (OfflineScreenView) bindings[0]
        , (TabLayout) bindings[2]
        , (ViewPager) bindings[3]
        );
    // Clears the tags on the two views that have no entry in sViewsWithIds once mapping is done.
    this.appbar.setTag(null);
    this.mainLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag means a rebind is pending. The field starts at all ones, so this returns
      // true until executeBindings first runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared for this layout; the value is ignored and true is returned for
    // every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags, because there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
