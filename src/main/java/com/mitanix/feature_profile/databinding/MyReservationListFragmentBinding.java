/*
 * Holds the reservation list layout's four views and its view model slot. Every inflate and bind
 * overload goes to ViewDataBinding's shared inflation or to the mapper lookup with this layout's
 * id. Overloads without a component use DataBindingUtil's default component, and the subclass
 * implements setVm.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.R;

import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel;


/**
 * Binding of my_reservation_list_fragment.xml: its views by id and the bound MyReservationListViewModel.
 */
public abstract class MyReservationListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutZeroState;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written only by the subclass's setVm, and getVm returns it unchanged, so it stays null until a
   * model is set.
   */
  @Bindable
  protected MyReservationListViewModel mVm;

  /**
   * The subclass must pass the views in this order, and the fields are final, so they are fixed
   * once built.
   */
  protected MyReservationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.core.widget.NestedScrollView layoutZeroState,
      androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutZeroState = layoutZeroState;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setVm(@Nullable MyReservationListViewModel vm);

  @Nullable
  public MyReservationListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the view comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReservationListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyReservationListFragmentBinding>inflateInternal(inflater, R.layout.my_reservation_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<MyReservationListFragmentBinding>inflateInternal(inflater, R.layout.my_reservation_list_fragment, null, false, component);
  }

  @Deprecated
  public static MyReservationListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper lookup for this layout id returned this layout's binding.
    return (MyReservationListFragmentBinding)bind(component, view, R.layout.my_reservation_list_fragment);
  }
}
