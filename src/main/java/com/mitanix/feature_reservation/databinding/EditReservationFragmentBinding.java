/*
 * Binds the reservation-editing layout to an EditReservationViewModel. The static inflate and bind
 * methods create an instance for R.layout.edit_reservation_fragment, the final fields give direct
 * access to that layout's views, and mVm holds the view model that a concrete subclass pushes into
 * those views. The non-deprecated factories only add DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that take an explicit component. Callers hand over the view model
 * through setVm, which is abstract here so the subclass can also mark its bindings dirty.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel;

public abstract class EditReservationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancelReservation;

  @NonNull
  public final MaterialButton btnEditReservation;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Read back through getVm; in the code here only the subclass's setVm writes it, and assigning
   * the field directly would skip scheduling a rebind.
   */
  @Bindable
  protected EditReservationViewModel mVm;

  /**
   * The view arguments arrive in the same order as the final fields, and _localFieldCount tells
   * ViewDataBinding how many observable values the subclass will register.
   */
  protected EditReservationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancelReservation, MaterialButton btnEditReservation,
      ConstraintLayout containerContent, NestedScrollView mainContent, CoordinatorLayout mainLayout,
      TextView txtContent, TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelReservation = btnCancelReservation;
    this.btnEditReservation = btnEditReservation;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable EditReservationViewModel vm);

  @Nullable
  public EditReservationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditReservationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, using component to resolve binding adapters.
    return ViewDataBinding.<EditReservationFragmentBinding>inflateInternal(inflater, R.layout.edit_reservation_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditReservationFragmentBinding>inflateInternal(inflater, R.layout.edit_reservation_fragment, null, false, component);
  }

  @Deprecated
  public static EditReservationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up or creates the binding for view under this layout
    // id; the cast requires that view was inflated from edit_reservation_fragment.
    return (EditReservationFragmentBinding)bind(component, view, R.layout.edit_reservation_fragment);
  }
}
