/*
 * Typed access to the layout's views and its vm variable; the Impl subclass fills the fields from
 * the views it finds by id. inflate overloads without a component use DataBindingUtil's default
 * component and all end in inflateInternal with this layout. bind wraps a view that is already
 * inflated. Callers set the view model through setVm, or through setVariable with BR.vm.
 */
package com.mitanix.component_elevators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_elevators.R;

/**
 * Binding for the elevator_edit_fragment layout (the featured-floor edit list).
 */
public abstract class ElevatorEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewFloors;

  /**
   * The subclass's setVm writes this, and getVm reads it; it is null until set.
   */
  @Bindable
  protected com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ElevatorEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.recyclerview.widget.RecyclerView recyclerViewFloors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerViewFloors = recyclerViewFloors;
  }

  /**
   * Subclasses decide whether setting vm triggers a rebind; the Impl only stores it and notifies.
   */
  public abstract void setVm(@Nullable com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel vm);

  @Nullable
  public com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ElevatorEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes to the component overload below, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElevatorEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot means what it does for LayoutInflater: when true, the root view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElevatorEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path with a parent ends here, with this layout's id.
    return ViewDataBinding.<ElevatorEditFragmentBinding>inflateInternal(inflater, R.layout.elevator_edit_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ElevatorEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElevatorEditFragmentBinding>inflateInternal(inflater, R.layout.elevator_edit_fragment, null, false, component);
  }

  /**
   * The view must be a root inflated from elevator_edit_fragment; another view fails the mapper's
   * tag check or the cast.
   */
  public static ElevatorEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElevatorEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper chain returned this layout's binding.
    return (ElevatorEditFragmentBinding)bind(component, view, R.layout.elevator_edit_fragment);
  }
}
