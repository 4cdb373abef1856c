/*
 * Holds typed references to the views of the add license plate dialog layout and its
 * ParkingViewModel variable, with static factories to inflate or bind that layout. The overloads
 * without a component pass DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.add_license_plate_dialog_fragment. A
 * subclass passes the fourteen views to the constructor and implements setVm, which writes mVm for
 * getVm to read.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

/**
 * Abstract, so rebind behaviour belongs to the subclass; callers reach views through the public
 * final fields.
 */
public abstract class AddLicensePlateDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAddLicensePlate;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnReportIssue;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextInputLayout inputLayoutLicensePlate;

  @NonNull
  public final TextInputEditText inputLicensePlate;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final SwitchMaterial switchPlateAsActive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddLicensePlateTitle;

  @NonNull
  public final TextView txtLicensePlaceRestrictions;

  @Bindable
  protected ParkingViewModel mVm;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores each view.
   * The three MaterialButton parameters (add, cancel, report) are adjacent and share a type, so a
   * swapped argument would compile yet wire the wrong button.
   */
  protected AddLicensePlateDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAddLicensePlate,
      MaterialButton btnCancelDialog, MaterialButton btnReportIssue, MaterialCardView cardReportIssue,
      NestedScrollView contentLayout, TextInputLayout inputLayoutLicensePlate,
      TextInputEditText inputLicensePlate, ConstraintLayout mainContent, CoordinatorLayout mainLayout,
      SwitchMaterial switchPlateAsActive, Toolbar toolbar, TextView txtAddLicensePlateTitle,
      TextView txtLicensePlaceRestrictions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAddLicensePlate = btnAddLicensePlate;
    this.btnCancelDialog = btnCancelDialog;
    this.btnReportIssue = btnReportIssue;
    this.cardReportIssue = cardReportIssue;
    this.contentLayout = contentLayout;
    this.inputLayoutLicensePlate = inputLayoutLicensePlate;
    this.inputLicensePlate = inputLicensePlate;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.switchPlateAsActive = switchPlateAsActive;
    this.toolbar = toolbar;
    this.txtAddLicensePlateTitle = txtAddLicensePlateTitle;
    this.txtLicensePlaceRestrictions = txtLicensePlaceRestrictions;
  }

  /**
   * Implemented by the subclass, which chooses whether a new value triggers a rebind.
   */
  public abstract void setVm(@Nullable ParkingViewModel vm);

  @Nullable
  public ParkingViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; root receives the hierarchy only when attachToRoot is true, and
   * otherwise just supplies layout parameters.
   */
  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds getRoot() to a container.
   */
  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AddLicensePlateDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a caller-chosen component that may be null; the layout id is fixed here.
   */
  @Deprecated
  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.add_license_plate_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with the given component, with no parent and no attaching.
   */
  @Deprecated
  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.add_license_plate_dialog_fragment, null, false, component);
  }

  /**
   * Looks up the binding for this layout id and casts it to this type.
   */
  @Deprecated
  public static AddLicensePlateDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddLicensePlateDialogFragmentBinding)bind(component, view, R.layout.add_license_plate_dialog_fragment);
  }
}
