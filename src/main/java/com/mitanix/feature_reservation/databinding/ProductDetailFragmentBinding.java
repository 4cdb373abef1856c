/*
 * Binds the product-detail layout to a ProductDetailViewModel. The static inflate and bind methods
 * create an instance for R.layout.product_detail_fragment, the final fields expose that layout's
 * views, and mVm holds the view model that a concrete subclass applies to them. The non-deprecated
 * factories only supply DataBindingUtil.getDefaultComponent() and forward to the overloads that
 * take an explicit component. setVm is abstract so the implementing subclass can both store the
 * model and schedule a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.DateTimePicker;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel;

public abstract class ProductDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateEdit;

  @NonNull
  public final MaterialButton btnFindNextAvailableDay;

  @NonNull
  public final MaterialCardView cardReservationSuccess;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final DateTimePicker datetimePicker;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutAvailableAsset;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerFrames;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtAvailableContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDifferentTimezone;

  @NonNull
  public final TextView txtManagedBy;

  @NonNull
  public final TextView txtManagedByContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Returned by getVm; the field is set through the subclass's setVm, and writing it directly
   * would bypass the rebind that setVm is meant to request.
   */
  @Bindable
  protected ProductDetailViewModel mVm;

  /**
   * The view arguments follow the same order as the final fields, and _localFieldCount tells
   * ViewDataBinding how many observable values the subclass tracks.
   */
  protected ProductDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCreateEdit, MaterialButton btnFindNextAvailableDay,
      MaterialCardView cardReservationSuccess, ConstraintLayout containerContent,
      DateTimePicker datetimePicker, View layoutAvailableAsset, NestedScrollView mainContent,
      CoordinatorLayout mainLayout, RecyclerView recyclerFrames, TextView txtAvailable,
      TextView txtAvailableContent, TextView txtContent, TextView txtDifferentTimezone,
      TextView txtManagedBy, TextView txtManagedByContent, TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEdit = btnCreateEdit;
    this.btnFindNextAvailableDay = btnFindNextAvailableDay;
    this.cardReservationSuccess = cardReservationSuccess;
    this.containerContent = containerContent;
    this.datetimePicker = datetimePicker;
    this.layoutAvailableAsset = layoutAvailableAsset;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.recyclerFrames = recyclerFrames;
    this.txtAvailable = txtAvailable;
    this.txtAvailableContent = txtAvailableContent;
    this.txtContent = txtContent;
    this.txtDifferentTimezone = txtDifferentTimezone;
    this.txtManagedBy = txtManagedBy;
    this.txtManagedByContent = txtManagedByContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  /**
   * The implementation must store vm in mVm and request a rebind so the views pick up the new
   * model.
   */
  public abstract void setVm(@Nullable ProductDetailViewModel vm);

  @Nullable
  public ProductDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProductDetailFragmentBinding bind(@NonNull View view) {
    // Uses the default component, so binding adapters resolve the same way as for the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates product_detail_fragment and returns the binding created for it,
    // with component used to resolve binding adapters.
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, null, false, component);
  }

  @Deprecated
  public static ProductDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up or creates the binding for view under this layout
    // id; the cast requires that view was inflated from product_detail_fragment.
    return (ProductDetailFragmentBinding)bind(component, view, R.layout.product_detail_fragment);
  }
}
