/*
 * Declares the typed view references and the view-model slot for additional_info_fragment, plus
 * the static entry points that create a binding for it. inflate and bind go through
 * ViewDataBinding and DataBindingUtil, which pick the concrete subclass for the layout id. The
 * constructor fixes the fields from views the subclass has already located, and the view model is
 * attached later through setVm, which the subclass implements.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel;

/**
 * Binds additional_info_fragment: the product's question, the free-text answer, the container
 * the add-on fields are built into and the action button that books.
 */
public abstract class AdditionalInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateEdit;

  @NonNull
  public final TextInputEditText inputAdditionalInfo;

  @NonNull
  public final TextInputLayout inputLayoutAdditionalInfo;

  /**
   * Filled in code with one view per add-on field.
   */
  @NonNull
  public final LinearLayout layoutAdditionalFields;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView txtAdditionalInfoQuestion;

  /**
   * Holds the last value passed to setVm and is read by getVm; the concrete subclass reads it
   * again at bind and click time, so it may be null until a view model is set.
   */
  @Bindable
  protected AdditionalInfoViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive already cast and are stored once, which is why they can be final.
   */
  protected AdditionalInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCreateEdit, TextInputEditText inputAdditionalInfo,
      TextInputLayout inputLayoutAdditionalInfo, LinearLayout layoutAdditionalFields,
      CoordinatorLayout mainLayout, TextView txtAdditionalInfoQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEdit = btnCreateEdit;
    this.inputAdditionalInfo = inputAdditionalInfo;
    this.inputLayoutAdditionalInfo = inputLayoutAdditionalInfo;
    this.layoutAdditionalFields = layoutAdditionalFields;
    this.mainLayout = mainLayout;
    this.txtAdditionalInfoQuestion = txtAdditionalInfoQuestion;
  }

  /**
   * Setting the view model through this method is what schedules a rebind; assigning mVm directly
   * would leave the views showing old values.
   */
  public abstract void setVm(@Nullable AdditionalInfoViewModel vm);

  @Nullable
  public AdditionalInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdditionalInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_info_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against one and the view is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdditionalInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_info_fragment, null, false, component);
  }

  public static AdditionalInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id through the registered mappers; the view must be the
    // layout's tagged root, and a result of another type fails the cast.
    return (AdditionalInfoFragmentBinding)bind(component, view, R.layout.additional_info_fragment);
  }
}
