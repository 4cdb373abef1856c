/*
 * Exposes six views of elevator_list_fragment as non-null fields, each assigned once from the
 * subclass's constructor arguments, together with the vm variable. Instances come only from the
 * static inflate and bind factories, which tie the binding to this layout through inflateInternal
 * or the mapper chain. Overloads without a component pass DataBindingUtil's default component, and
 * the component-taking overloads are deprecated in favor of them.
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
 * Binding for the elevator_list_fragment layout (the elevator floor list).
 */
public abstract class ElevatorListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView mainLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewFeaturedFloors;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewOtherFloors;

  @NonNull
  public final android.widget.LinearLayout layoutError;

  @NonNull
  public final android.widget.TextView textViewError;

  /**
   * getVm returns whatever the subclass's setVm stored last; it is null until then.
   */
  @Bindable
  protected com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel mVm;

  /**
   * Views arrive in the same order as the fields; _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  protected ElevatorListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.core.widget.NestedScrollView mainLayout,
      androidx.recyclerview.widget.RecyclerView recyclerViewFeaturedFloors,
      androidx.recyclerview.widget.RecyclerView recyclerViewOtherFloors,
      android.widget.LinearLayout layoutError,
      android.widget.TextView textViewError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.mainLayout = mainLayout;
    this.recyclerViewFeaturedFloors = recyclerViewFeaturedFloors;
    this.recyclerViewOtherFloors = recyclerViewOtherFloors;
    this.layoutError = layoutError;
    this.textViewError = textViewError;
  }

  public abstract void setVm(@Nullable com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel vm);

  @Nullable
  public com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ElevatorListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes to the component overload below: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElevatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot means what it does for LayoutInflater, adding the inflated root to root when
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElevatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path with a parent ends here, with this layout's id.
    return ViewDataBinding.<ElevatorListFragmentBinding>inflateInternal(inflater, R.layout.elevator_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ElevatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the parentless path taken by inflate(inflater).
    return ViewDataBinding.<ElevatorListFragmentBinding>inflateInternal(inflater, R.layout.elevator_list_fragment, null, false, component);
  }

  /**
   * The view must be a root inflated from elevator_list_fragment; another layout's root fails the
   * mapper's tag check or the cast.
   */
  public static ElevatorListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElevatorListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper chain returned this layout's binding.
    return (ElevatorListFragmentBinding)bind(component, view, R.layout.elevator_list_fragment);
  }
}
