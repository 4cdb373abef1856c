/*
 * Base binding for the add-guest screen: it holds the layout's eight views as public fields and
 * AddGuestViewModel as its one bindable variable, while subclasses supply setVm and the binding
 * work. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.add_guest_fragment, and both bind overloads end in ViewDataBinding.bind with the same
 * layout. The concrete class therefore comes from whichever mapper claims that layout. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel;

public abstract class AddGuestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddGuests;

  @NonNull
  public final ChipGroup chipGroupSelectedContacts;

  @NonNull
  public final TextInputLayout inputLayoutSearchGuestName;

  @NonNull
  public final TextInputEditText inputSearchGuestName;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAlphabetSelector;

  @NonNull
  public final TextView txtEmptyList;

  /**
   * Only setVm in a subclass writes this field, and getVm returns it as is, so it stays null until
   * a view model is set.
   */
  @Bindable
  protected AddGuestViewModel mVm;

  /**
   * _localFieldCount is the number of observed slots the subclass watches; the view arguments
   * arrive already looked up and are stored without checks.
   */
  protected AddGuestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddGuests, ChipGroup chipGroupSelectedContacts,
      TextInputLayout inputLayoutSearchGuestName, TextInputEditText inputSearchGuestName,
      CoordinatorLayout mainLayout, RecyclerView recyclerView,
      RecyclerView recyclerViewAlphabetSelector, TextView txtEmptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddGuests = btnAddGuests;
    this.chipGroupSelectedContacts = chipGroupSelectedContacts;
    this.inputLayoutSearchGuestName = inputLayoutSearchGuestName;
    this.inputSearchGuestName = inputSearchGuestName;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewAlphabetSelector = recyclerViewAlphabetSelector;
    this.txtEmptyList = txtEmptyList;
  }

  public abstract void setVm(@Nullable AddGuestViewModel vm);

  @Nullable
  public AddGuestViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AddGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddGuestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the inflated view is left detached for the
    // caller to add.
    return ViewDataBinding.<AddGuestFragmentBinding>inflateInternal(inflater, R.layout.add_guest_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AddGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddGuestFragmentBinding>inflateInternal(inflater, R.layout.add_guest_fragment, root, attachToRoot, component);
  }

  public static AddGuestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddGuestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // In this module's mapper that layout yields AddGuestFragmentBindingImpl when the root tag
    // matches, and the cast relies on that.
    return (AddGuestFragmentBinding)bind(component, view, R.layout.add_guest_fragment);
  }
}
