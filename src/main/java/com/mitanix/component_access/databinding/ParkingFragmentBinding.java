/*
 * Exposes the parking screen's swipe-to-refresh root, list, button and three text views as typed
 * fields, together with a bindable ParkingViewModel slot named vm. Instances come from the static
 * bind and inflate overloads, which resolve R.layout.parking_fragment through ViewDataBinding and
 * cast the result. When no component is given they pass the default component from
 * DataBindingUtil. LicensePlateDialogFragmentBinding uses the same ParkingViewModel type, so one
 * instance fits both screens.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

public abstract class ParkingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddAnotherLicensePlate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtMySpot;

  @NonNull
  public final TextView txtMySpotHeader;

  @NonNull
  public final TextView txtParkingSpace;

  /**
   * Null until setVm runs. The subclass writes it and getVm reads it.
   */
  @Bindable
  protected ParkingViewModel mVm;

  /**
   * swipeRefreshLayout is the root view, which ParkingFragmentBindingImpl passes from slot 0.
   */
  protected ParkingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddAnotherLicensePlate, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TextView txtMySpot, TextView txtMySpotHeader,
      TextView txtParkingSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddAnotherLicensePlate = btnAddAnotherLicensePlate;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtMySpot = txtMySpot;
    this.txtMySpotHeader = txtMySpotHeader;
    this.txtParkingSpace = txtParkingSpace;
  }

  /**
   * Callers can set this directly or through setVariable with BR.vm, and both paths end in the
   * same field.
   */
  public abstract void setVm(@Nullable ParkingViewModel vm);

  @Nullable
  public ParkingViewModel getVm() {
    return mVm;
  }

  public static ParkingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created, so the view must be a parking_fragment
    // root.
    return (ParkingFragmentBinding)bind(component, view, R.layout.parking_fragment);
  }

  @Deprecated
  @NonNull
  public static ParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the
    // returned view.
    return (ParkingFragmentBinding)inflateInternal(inflater, R.layout.parking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout params and is not
    // attached.
    return (ParkingFragmentBinding)inflateInternal(inflater, R.layout.parking_fragment, null, false, component);
  }
}
