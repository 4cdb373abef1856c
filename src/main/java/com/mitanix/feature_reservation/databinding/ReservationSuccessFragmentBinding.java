/*
 * Declares the typed handle for the reservation success layout: ten final view references, a
 * bindable ReservationSuccessViewModel, and static inflate and bind entry points tied to
 * R.layout.reservation_success_fragment. A subclass supplies the views through the constructor and
 * implements setVm, while callers obtain an instance through inflate or bind.
 */
package com.mitanix.feature_reservation.databinding;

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
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel;

public abstract class ReservationSuccessFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it refers to the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCardView cardReservationSuccess;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a MaterialButton, so button APIs apply to this field.
   */
  @NonNull
  public final MaterialButton txtAddToCalendar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected ReservationSuccessViewModel mVm;

  /**
   * The views are assigned to the fields in parameter order without checks, so a subclass must
   * pass them in exactly this order.
   */
  protected ReservationSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnContinue,
      MaterialCardView cardReservationSuccess, ImageView imageViewIcon,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, Toolbar toolbar,
      MaterialButton txtAddToCalendar, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnContinue = btnContinue;
    this.cardReservationSuccess = cardReservationSuccess;
    this.imageViewIcon = imageViewIcon;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtAddToCalendar = txtAddToCalendar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable ReservationSuccessViewModel vm);

  @Nullable
  public ReservationSuccessViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ReservationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload, which does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationSuccessFragmentBinding>inflateInternal(inflater, R.layout.reservation_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy.
    return ViewDataBinding.<ReservationSuccessFragmentBinding>inflateInternal(inflater, R.layout.reservation_success_fragment, null, false, component);
  }

  public static ReservationSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationSuccessFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated reservation_success_fragment layout. The binding found
    // for it is cast to this type.
    return (ReservationSuccessFragmentBinding)bind(component, view, R.layout.reservation_success_fragment);
  }
}
