/*
 * Declares the typed handle for the product list layout: it exposes the root OfflineScreenView and
 * a bindable ProductListViewModel, and offers static inflate and bind entry points. Every overload
 * ends in inflateInternal or bind with R.layout.product_list_fragment. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and those that take one are deprecated.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel;

public abstract class ProductListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected ProductListViewModel mVm;

  /**
   * The subclass passes the root view as mainLayout, and _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected ProductListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  /**
   * Storing the view model is left to the subclass; getVm only returns mVm.
   */
  public abstract void setVm(@Nullable ProductListViewModel vm);

  @Nullable
  public ProductListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, null, false, component);
  }

  public static ProductListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated product_list_fragment layout, and the result is cast to
    // this type.
    return (ProductListFragmentBinding)bind(component, view, R.layout.product_list_fragment);
  }
}
