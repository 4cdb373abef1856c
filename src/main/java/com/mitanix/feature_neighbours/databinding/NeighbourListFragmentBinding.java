/*
 * Declares the binding for the neighbour list layout: it holds the root OfflineScreenView and a
 * bindable list view model, and leaves setVm to a subclass. Its static inflate and bind methods
 * all end in ViewDataBinding.inflateInternal or bind with the neighbour_list_fragment layout id.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel;
import com.mitanix.feature_neighbours.R;

public abstract class NeighbourListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OfflineScreenView mainLayout;

  /**
   * Backing field for getVm; subclasses assign it in setVm.
   */
  @Bindable
  protected BaseSwpListFragmentViewModel mVm;

  /**
   * The local field count tells the base class how many observables the subclass tracks.
   */
  protected NeighbourListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable BaseSwpListFragmentViewModel vm);

  @Nullable
  public BaseSwpListFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NeighbourListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NeighbourListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NeighbourListFragmentBinding>inflateInternal(inflater, R.layout.neighbour_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NeighbourListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NeighbourListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached.
    return ViewDataBinding.<NeighbourListFragmentBinding>inflateInternal(inflater, R.layout.neighbour_list_fragment, null, false, component);
  }

  public static NeighbourListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NeighbourListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view is of another type.
    return (NeighbourListFragmentBinding)bind(component, view, R.layout.neighbour_list_fragment);
  }
}
