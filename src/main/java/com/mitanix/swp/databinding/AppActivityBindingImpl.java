/*
 * Keeps one view in the app_activity layout in step with the view model: the card at bindings[1]
 * is shown when vm.getBottomNavigationVisible() holds true and is GONE otherwise. mDirtyFlags
 * records what has changed. setVm, invalidateAll and LiveData change callbacks set bits and ask
 * for a rebind. executeBindings then takes and clears the bits under the lock and applies the
 * result. The LiveData is registered as local field 0 so that its changes reach onFieldChange.
 */
package com.mitanix.swp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.swp.BR;
import com.mitanix.swp.R;
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel;

public class AppActivityBindingImpl extends AppActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 0 to 2 are not looked up by id, and
    // their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainActivityLayout, 3);
    sViewsWithIds.put(R.id.layoutNavHost, 4);
    sViewsWithIds.put(R.id.bottomNavigation, 5);
    sViewsWithIds.put(R.id.btnTestSendNotification, 6);
    sViewsWithIds.put(R.id.imgNavOverlap, 7);
    sViewsWithIds.put(R.id.bgBottomGradient, 8);
    sViewsWithIds.put(R.id.fabMenu, 9);
    sViewsWithIds.put(R.id.imgMenuPlusIcon, 10);
  }
  /**
   * The card has no id, so it can only be reached through this field.
   */
  @NonNull
  private final MaterialCardView mboundView1;

  // bit 0x1: vm.bottomNavigationVisible, bit 0x2: vm, bit 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public AppActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the number of slots in the bindings array, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AppActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 tells the base class to track one observable field, the visibility LiveData.
    super(bindingComponent, root, 1
        , (View) bindings[8]
        , (BottomNavigationView) bindings[5]
        , (LinearLayout) bindings[2]
        , (Button) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[7]
        , (FrameLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (CoordinatorLayout) bindings[0]
        );
    // These views were located by tag rather than by id, and their tags are cleared once they are
    // resolved.
    this.bottomSheet.setTag(null);
    this.mainLayout.setTag(null);
    this.mboundView1 = (MaterialCardView) bindings[1];
    this.mboundView1.setTag(null);
    // Links the binding to its root view so the binding can be found from that view later.
    setRootTag(root);
    // Sets the invalidate-all bit so the first executeBindings reads the view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 4 alone is enough to pass the 0x7 mask in executeBindings.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.vm (4) is accepted; any other id returns false, telling the caller the variable is
    // not part of this layout.
    if (BR.vm == variableId) {
      setVm((AppActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AppActivityViewModel Vm) {
    // The field is assigned outside the lock, but bit 0x2 is set inside it.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of the binding itself that vm changed, separate from the rebind request
    // that follows.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the LiveData registered in executeBindings.
      case 0 :
        return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Only a BR._all change marks bit 0x1; any other fieldId returns false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean vmBottomNavigationVisibleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> vmBottomNavigationVisible = null;
    boolean vmBottomNavigationVisibleGetValueGetBoolean = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmBottomNavigationVisibleGetValue = false;
    int vmBottomNavigationVisibleGetValueViewVISIBLEViewGONE = 0;
    com.mitanix.swp.ui.viewmodel.AppActivityViewModel vm = mVm;

    // Mask 0x7 covers the LiveData, vm and invalidate-all bits, so any of them causes a recompute.
    if ((dirtyFlags & 0x7L) != 0) {



            if (vm != null) {
              // read vm.bottomNavigationVisible
              vmBottomNavigationVisible = vm.getBottomNavigationVisible();
            }
        // Re-registers slot 0 with the current LiveData, or with null when vm is null. This moves
        // observation to a new LiveData after vm changes.
        updateLiveDataRegistration(0, vmBottomNavigationVisible);


            if (vmBottomNavigationVisible != null) {
              // read vm.bottomNavigationVisible.getValue()
              vmBottomNavigationVisibleGetValue = vmBottomNavigationVisible.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bottomNavigationVisible.getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmBottomNavigationVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBottomNavigationVisibleGetValue);
            // safeUnbox turns a null Boolean into false, so a missing vm or an unset value hides
            // the card.
            vmBottomNavigationVisibleGetValueGetBoolean = androidxDatabindingViewDataBindingSafeUnboxVmBottomNavigationVisibleGetValue;
        if((dirtyFlags & 0x7L) != 0) {
          if(vmBottomNavigationVisibleGetValueGetBoolean) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }
            // For example, a value of true gives View.VISIBLE (0), while false or null gives
            // View.GONE (8).
            vmBottomNavigationVisibleGetValueViewVISIBLEViewGONE = vmBottomNavigationVisibleGetValueGetBoolean ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView1.setVisibility(vmBottomNavigationVisibleGetValueViewVISIBLEViewGONE);
    }
  }
}
