/*
 * Gives the license-plate dialog screen typed access to its ten views and to one bindable
 * ParkingViewModel named vm. Callers get an instance through bind or inflate, each of which
 * resolves R.layout.license_plate_dialog_fragment through ViewDataBinding and casts the result.
 * The plain overloads pass the default component from DataBindingUtil. The subclass's setVm stores
 * the view model in mVm and getVm reads it back, while the view fields stay fixed after
 * construction.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

public abstract class LicensePlateDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAddAnotherLicensePlate;

  @NonNull
  public final MaterialButton btnReportIssue;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final MaterialCardView layoutProfilePicture;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerLicensePlates;

  @NonNull
  public final SwpWormDotsIndicator wormDotsIndicator;

  @Bindable
  protected ParkingViewModel mVm;

  /**
   * The subclass passes views positionally, so adding a view means changing this signature and the
   * subclass call together.
   */
  protected LicensePlateDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAddAnotherLicensePlate,
      MaterialButton btnReportIssue, MaterialCardView cardReportIssue,
      MaterialCardView layoutProfilePicture, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, Toolbar toolbar, ViewPager2 viewPagerLicensePlates,
      SwpWormDotsIndicator wormDotsIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAddAnotherLicensePlate = btnAddAnotherLicensePlate;
    this.btnReportIssue = btnReportIssue;
    this.cardReportIssue = cardReportIssue;
    this.layoutProfilePicture = layoutProfilePicture;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.viewPagerLicensePlates = viewPagerLicensePlates;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * The subclass implements this, and in LicensePlateDialogFragmentBindingImpl it only assigns
   * mVm.
   */
  public abstract void setVm(@Nullable ParkingViewModel vm);

  @Nullable
  public ParkingViewModel getVm() {
    // Returns null until a view model has been set.
    return mVm;
  }

  public static LicensePlateDialogFragmentBinding bind(@NonNull View view) {
    // Uses the default component, and the view must be the root of a license_plate_dialog_fragment
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicensePlateDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to this type.
    return (LicensePlateDialogFragmentBinding)bind(component, view, R.layout.license_plate_dialog_fragment);
  }

  @Deprecated
  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root right away. With false, root only
    // supplies layout params.
    return (LicensePlateDialogFragmentBinding)inflateInternal(inflater, R.layout.license_plate_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, and because no parent is given no parent layout params are
    // applied.
    return (LicensePlateDialogFragmentBinding)inflateInternal(inflater, R.layout.license_plate_dialog_fragment, null, false, component);
  }
}
