/*
 * Provides typed access to every view in the access card dialog layout and to its
 * AccessCardDialogViewModel variable, plus static factories that inflate or bind that layout. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.access_card_dialog_fragment. A subclass supplies the views to the constructor and
 * implements setVm, which writes mVm for getVm to read.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

/**
 * Abstract so the layout's binding implementation decides how setVm schedules view updates;
 * callers hold this type and reach each view through its public final field.
 */
public abstract class AccessCardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton btnMoreActions;

  @NonNull
  public final MaterialButton btnRecheckCard;

  @NonNull
  public final MaterialButton btnRecheckCardInner;

  @NonNull
  public final MaterialButton btnTurnOnBle;

  @NonNull
  public final MaterialButton btnTurnOnLocation;

  @NonNull
  public final MaterialButton btnTurnOnNfc;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final MaterialCardView cardUserPhoto;

  @NonNull
  public final ImageView imgBuildingIcon;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ImageView imgWireless;

  @NonNull
  public final MaterialCardView layoutProfilePicture;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBleIndicator;

  @NonNull
  public final TextView txtCardDescription;

  @NonNull
  public final TextView txtCardId;

  @NonNull
  public final TextView txtLocationIndicator;

  @NonNull
  public final TextView txtNfcIndicator;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtStateInner;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final View viewBleDivider;

  @NonNull
  public final View viewLocationDivider;

  @NonNull
  public final View viewNfcDivider;

  @NonNull
  public final View viewTopDivider;

  @Bindable
  protected AccessCardDialogViewModel mVm;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then only stores each
   * view. Arguments are positional and several share a type: the six MaterialButton parameters sit
   * side by side, so swapping two would still compile but bind the wrong button.
   */
  protected AccessCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout bottomSheet, MaterialButton btnMoreActions,
      MaterialButton btnRecheckCard, MaterialButton btnRecheckCardInner,
      MaterialButton btnTurnOnBle, MaterialButton btnTurnOnLocation, MaterialButton btnTurnOnNfc,
      MaterialCardView cardReportIssue, MaterialCardView cardUserPhoto, ImageView imgBuildingIcon,
      ImageView imgPhotoPlaceholder, ImageView imgStatus, ImageView imgUserPhoto,
      ImageView imgWireless, MaterialCardView layoutProfilePicture, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtBleIndicator,
      TextView txtCardDescription, TextView txtCardId, TextView txtLocationIndicator,
      TextView txtNfcIndicator, TextView txtState, TextView txtStateInner, TextView txtUsername,
      View viewBleDivider, View viewLocationDivider, View viewNfcDivider, View viewTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.btnMoreActions = btnMoreActions;
    this.btnRecheckCard = btnRecheckCard;
    this.btnRecheckCardInner = btnRecheckCardInner;
    this.btnTurnOnBle = btnTurnOnBle;
    this.btnTurnOnLocation = btnTurnOnLocation;
    this.btnTurnOnNfc = btnTurnOnNfc;
    this.cardReportIssue = cardReportIssue;
    this.cardUserPhoto = cardUserPhoto;
    this.imgBuildingIcon = imgBuildingIcon;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgStatus = imgStatus;
    this.imgUserPhoto = imgUserPhoto;
    this.imgWireless = imgWireless;
    this.layoutProfilePicture = layoutProfilePicture;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtBleIndicator = txtBleIndicator;
    this.txtCardDescription = txtCardDescription;
    this.txtCardId = txtCardId;
    this.txtLocationIndicator = txtLocationIndicator;
    this.txtNfcIndicator = txtNfcIndicator;
    this.txtState = txtState;
    this.txtStateInner = txtStateInner;
    this.txtUsername = txtUsername;
    this.viewBleDivider = viewBleDivider;
    this.viewLocationDivider = viewLocationDivider;
    this.viewNfcDivider = viewNfcDivider;
    this.viewTopDivider = viewTopDivider;
  }

  /**
   * Implemented by the subclass, which also decides whether a change triggers a rebind.
   */
  public abstract void setVm(@Nullable AccessCardDialogViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if it was never called.
   */
  @Nullable
  public AccessCardDialogViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated hierarchy is added to root;
   * otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccessCardDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, except that the caller picks the component, which may be
   * null; the layout id is fixed here.
   */
  @Deprecated
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccessCardDialogFragmentBinding>inflateInternal(inflater, R.layout.access_card_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with the given component, with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccessCardDialogFragmentBinding>inflateInternal(inflater, R.layout.access_card_dialog_fragment, null, false, component);
  }

  /**
   * Looks the binding up for this layout id through ViewDataBinding.bind and casts it to this
   * type.
   */
  @Deprecated
  public static AccessCardDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccessCardDialogFragmentBinding)bind(component, view, R.layout.access_card_dialog_fragment);
  }

}
