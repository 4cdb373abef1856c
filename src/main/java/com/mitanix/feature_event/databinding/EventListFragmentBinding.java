/*
 * Declares the binding for the event_list_fragment layout. It exposes the root OfflineScreenView
 * as mainLayout and holds the bindable list view model. Its static inflate and bind factories all
 * resolve through ViewDataBinding with R.layout.event_list_fragment, and the short forms pass
 * DataBindingUtil's default component.
 */
package com.mitanix.feature_event.databinding;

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
import com.mitanix.feature_event.R;

public abstract class EventListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected BaseSwpListFragmentViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; mainLayout
   * arrives already located by the subclass.
   */
  protected EventListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  /**
   * Left to the concrete binding, which decides whether a new model marks anything for rebinding.
   */
  public abstract void setVm(@Nullable BaseSwpListFragmentViewModel vm);

  @Nullable
  public BaseSwpListFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, the
    // parent is used only for layout parameters.
    return ViewDataBinding.<EventListFragmentBinding>inflateInternal(inflater, R.layout.event_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<EventListFragmentBinding>inflateInternal(inflater, R.layout.event_list_fragment, null, false, component);
  }

  public static EventListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view to come from
    // event_list_fragment.
    return (EventListFragmentBinding)bind(component, view, R.layout.event_list_fragment);
  }
}
