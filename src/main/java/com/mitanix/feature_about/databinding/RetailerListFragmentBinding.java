/*
 * Declares the binding type for the retailer_list_fragment layout. It exposes the root
 * OfflineScreenView and holds a RetailerListViewModel, while the static inflate and bind helpers
 * create or attach an instance through the data binding runtime.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.R;

public abstract class RetailerListFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout;

  /**
   * Assigned by the subclass's setVm; getVm returns whatever was last stored, possibly null.
   */
  @Bindable
  protected com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel mVm;

  /**
   * localFieldCount is the number of observable slots the subclass may register; the main layout
   * arrives already resolved from the mapped views.
   */
  protected RetailerListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel vm);

  @Nullable
  public com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RetailerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the default binding component and delegate to the
    // versions that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RetailerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RetailerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates retailer_list_fragment and returns its binding; with attachToRoot
    // false, the view is created but not added to root.
    return ViewDataBinding.<RetailerListFragmentBinding>inflateInternal(inflater, R.layout.retailer_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RetailerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so no parent's layout parameters are applied to the inflated root.
    return ViewDataBinding.<RetailerListFragmentBinding>inflateInternal(inflater, R.layout.retailer_list_fragment, null, false, component);
  }

  public static RetailerListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RetailerListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a retailer_list_fragment layout, because the cast assumes that
    // layout produced this binding type.
    return (RetailerListFragmentBinding)bind(component, view, R.layout.retailer_list_fragment);
  }
}
