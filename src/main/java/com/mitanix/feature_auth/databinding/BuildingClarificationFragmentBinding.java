/*
 * Holds the views of the building clarification layout and the view model bound to it, and offers
 * the entry points that create such a binding. inflate builds the view tree from
 * R.layout.building_clarification_fragment; bind wraps a view already inflated from that layout.
 * BuildingClarificationFragmentBindingImpl supplies setVm and fills the view fields through the
 * protected constructor. The views are fixed for the binding's life, while the view model arrives
 * later through setVm and may be replaced or cleared.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.R;

import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel;


/**
 * Binding of building_clarification_fragment.xml: its views by id and the bound BuildingClarificationViewModel.
 */
public abstract class BuildingClarificationFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes, so callers can keep
   * these references for as long as they keep the binding.
   */
  @NonNull
  public final com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteBuilding;

  @NonNull
  public final com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteCompany;

  @NonNull
  public final com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteFloor;

  /**
   * The save button; its clicks are routed to the view model by the subclass, not by this class.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnSave;

  @NonNull
  public final android.widget.LinearLayout mainLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout spinnerBuilding;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout spinnerCompany;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout spinnerFloor;

  @NonNull
  public final android.widget.TextView txtDescription;

  /**
   * The text whose clicks the subclass routes to the view model's "not now" handler.
   */
  @NonNull
  public final android.widget.TextView txtNotNow;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Null until setVm is first called, and returned as-is by getVm. Being Bindable lets a change be
   * announced under BR.vm.
   */
  @Bindable
  protected BuildingClarificationViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0,
   * so nothing here is observed through fields.
   */
  protected BuildingClarificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteBuilding,
      com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteCompany,
      com.google.android.material.textfield.MaterialAutoCompleteTextView autoCompleteFloor,
      com.google.android.material.button.MaterialButton btnSave,
      android.widget.LinearLayout mainLayout,
      com.google.android.material.textfield.TextInputLayout spinnerBuilding,
      com.google.android.material.textfield.TextInputLayout spinnerCompany,
      com.google.android.material.textfield.TextInputLayout spinnerFloor,
      android.widget.TextView txtDescription,
      android.widget.TextView txtNotNow,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteBuilding = autoCompleteBuilding;
    this.autoCompleteCompany = autoCompleteCompany;
    this.autoCompleteFloor = autoCompleteFloor;
    this.btnSave = btnSave;
    this.mainLayout = mainLayout;
    this.spinnerBuilding = spinnerBuilding;
    this.spinnerCompany = spinnerCompany;
    this.spinnerFloor = spinnerFloor;
    this.txtDescription = txtDescription;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the subclass can, besides storing the view model, mark it dirty and request a
   * rebind.
   */
  public abstract void setVm(@Nullable BuildingClarificationViewModel vm);

  @Nullable
  public BuildingClarificationViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view to a parent itself.
   */
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned tree is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a building_clarification_fragment layout, since the layout id is
   * passed along to the lookup.
   */
  @NonNull
  public static BuildingClarificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Deprecated overloads take an explicit binding component; the plain ones forward
   * DataBindingUtil.getDefaultComponent() to them.
   */
  @Deprecated
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingClarificationFragmentBinding>inflateInternal(inflater, R.layout.building_clarification_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuildingClarificationFragmentBinding>inflateInternal(inflater, R.layout.building_clarification_fragment, null, false, component);
  }

  @Deprecated
  public static BuildingClarificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) returns a general ViewDataBinding, so the result is cast to
    // this type.
    return (BuildingClarificationFragmentBinding)bind(component, view, R.layout.building_clarification_fragment);
  }
}
