/*
 * Concrete binding for the add-guest screen that keeps three views in step with AddGuestViewModel.
 * Changes are recorded as bits in mDirtyFlags, set by setVm, invalidateAll or the LiveData
 * observers reached through onFieldChange. requestRebind later makes executeBindings read and
 * clear those bits and update only the views they touch. The add button's enabled state follows
 * actionButtonEnabled, and the search field forwards text changes to the view model through one
 * reused OnTextChangedImpl. The empty-list text is shown only when the filtered contact list is
 * empty and contact permission is granted.
 */
package com.mitanix.feature_invite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.BR;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel;

public class AddGuestFragmentBindingImpl extends AddGuestFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by id rather than by binding tag; the numbers 4 to 7 are their slots in the array
   * from mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.inputLayoutSearchGuestName, 4);
    sViewsWithIds.put(R.id.chipGroupSelectedContacts, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.recyclerViewAlphabetSelector, 7);
  }
  /**
   * Created on first need and then reused; each pass only repoints it at the current view model.
   */
  private AddGuestFragmentBindingImpl.OnTextChangedImpl textWatcher;

  public AddGuestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the total slot count: slots 0 to 3 are the tagged root, search field, empty text and
    // button, and slots 4 to 7 are the views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AddGuestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData slots, matching the three cases in onFieldChange.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.chip.ChipGroup) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags on the four tagged views once they have been matched.
    this.btnAddGuests.setTag(null);
    this.inputSearchGuestName.setTag(null);
    this.mainLayout.setTag(null);
    this.txtEmptyList.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit; each of the masks 0x18, 0x1b and 0x1c includes it, so
        // every branch runs.
        mDirtyFlags = 0x10L;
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
    // Only BR.vm is accepted; any other id returns false, which tells the caller the variable was
    // not handled.
    if (BR.vm == variableId) {
      setVm((AddGuestViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AddGuestViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 is the vm bit; it is part of the masks for the search watcher, the list and the
      // button, so a new view model rereads all of its LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is permission,
    // 1 is filtered contacts and 2 is button enabled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelReadContactPermissionGranted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelFilteredContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.component_invite.domain.entity.Guest>>) object, fieldId);
      case 2 :
        return onChangeViewModelActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelReadContactPermissionGranted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadContactPermissionGranted, int fieldId) {
    // A LiveData change arrives as BR._all; bit 0x1 is part of mask 0x1b, so the next pass
    // rechecks the empty-text visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilteredContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.component_invite.domain.entity.Guest>> ViewModelFilteredContacts, int fieldId) {
    // Bit 0x2 is also part of mask 0x1b, so a new list rereads emptiness and visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelActionButtonEnabled, int fieldId) {
    // Bit 0x4 is part only of mask 0x1c, so it refreshes the button alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelReadContactPermissionGrantedGetValue = false;
    java.lang.Boolean viewModelActionButtonEnabledGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActionButtonEnabled = null;
    androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_invite.domain.entity.Guest>> viewModelFilteredContacts = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReadContactPermissionGranted = null;
    int viewModelReadContactPermissionGrantedViewVISIBLEViewGONE = 0;
    java.util.List<com.mitanix.component_invite.domain.entity.Guest> viewModelFilteredContactsGetValue = null;
    com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel vm = mVm;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelActionButtonEnabledGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFilteredContactsGetValueIsEmpty = false;
    AddGuestFragmentBindingImpl.OnTextChangedImpl vmOnSearchGuestNameTextChangedAndroidWidgetTextViewOnTextChangedViewModel = null;

    // 0x1f covers the five stored bits, and everything read from the view model happens inside
    // this block.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        if (vm != null) {
          // read vm::onSearchGuestNameTextChanged
          vmOnSearchGuestNameTextChangedAndroidWidgetTextViewOnTextChangedViewModel = (((textWatcher == null) ? (textWatcher = new AddGuestFragmentBindingImpl.OnTextChangedImpl()) : textWatcher).setValue(vm));
        }
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        if (vm != null) {
          // read vm.filteredContacts
          viewModelFilteredContacts = vm.getFilteredContacts();
        }
        // Registers slot 1 on the current LiveData, or clears the slot when it is null, so later
        // changes come back through onFieldChange.
        updateLiveDataRegistration(1, viewModelFilteredContacts);


        if (viewModelFilteredContacts != null) {
          // read vm.filteredContacts.getValue()
          viewModelFilteredContactsGetValue = viewModelFilteredContacts.getValue();
        }
        // A null list leaves isEmpty false, so a missing list is treated as non-empty and hides
        // the empty text.
        if (viewModelFilteredContactsGetValue != null) {
          // read vm.filteredContacts.getValue().isEmpty()
          androidxDatabindingViewDataBindingSafeUnboxViewModelFilteredContactsGetValueIsEmpty = viewModelFilteredContactsGetValue.isEmpty();
        }
        if((dirtyFlags & 0x1bL) != 0) {
          // 0x100 marks the empty case and is the bit that gates the permission read below.
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelFilteredContactsGetValueIsEmpty) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (vm != null) {
          // read vm.actionButtonEnabled
          viewModelActionButtonEnabled = vm.getActionButtonEnabled();
        }
        updateLiveDataRegistration(2, viewModelActionButtonEnabled);


        viewModelActionButtonEnabledGetValue = null;
        if (viewModelActionButtonEnabled != null) {
          // read vm.actionButtonEnabled.getValue()
          viewModelActionButtonEnabledGetValue = viewModelActionButtonEnabled.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.actionButtonEnabled.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelActionButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionButtonEnabledGetValue);
      }
    }
    // The permission LiveData is read and registered only when the list is empty; with a non-empty
    // list, slot 0 is left as it was.
    if ((dirtyFlags & 0x100L) != 0) {
      if (vm != null) {
        // read vm.readContactPermissionGranted
        viewModelReadContactPermissionGranted = vm.isReadContactPermissionGranted();
      }
      updateLiveDataRegistration(0, viewModelReadContactPermissionGranted);


      // safeUnbox below turns a null value into false, which keeps the unboxing test further down
      // from failing.
      viewModelReadContactPermissionGrantedGetValue = null;
      if (viewModelReadContactPermissionGranted != null) {
        // read vm.readContactPermissionGranted.getValue()
        viewModelReadContactPermissionGrantedGetValue = viewModelReadContactPermissionGranted.getValue();
      }


      // read androidx.databinding.ViewDataBinding.safeUnbox(vm.readContactPermissionGranted.getValue())
      viewModelReadContactPermissionGrantedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReadContactPermissionGrantedGetValue);
    }
    // Example: an empty list with permission true gives VISIBLE; an empty list with permission
    // false or null gives GONE; a list of one guest gives GONE without reading permission.
    if ((dirtyFlags & 0x1bL) != 0) {
      if(androidxDatabindingViewDataBindingSafeUnboxViewModelFilteredContactsGetValueIsEmpty) {
        if((dirtyFlags & 0x1bL) != 0) {
          if(viewModelReadContactPermissionGrantedGetValue) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
          viewModelReadContactPermissionGrantedViewVISIBLEViewGONE = ((viewModelReadContactPermissionGrantedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      else {
        viewModelReadContactPermissionGrantedViewVISIBLEViewGONE = android.view.View.GONE;
      }
    }
    // Each view update is gated by the same mask that read its value, so an unrelated change
    // leaves the view untouched.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.btnAddGuests.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelActionButtonEnabledGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Only the on-change callback is set, and it is null when vm is null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputSearchGuestName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmOnSearchGuestNameTextChangedAndroidWidgetTextViewOnTextChangedViewModel, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.txtEmptyList.setVisibility(viewModelReadContactPermissionGrantedViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
    /**
     * The view model that the callback forwards to.
     */
    private com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel value;
    public OnTextChangedImpl setValue(com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel value) {
      this.value = value;
      // Returning null for a null view model makes the binding pass no listener at all.
      return this.value == null ? null : this;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
      // Forwards the text and its change offsets unchanged.
      this.value.onSearchGuestNameTextChanged(p0, p1, p2, p3);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
