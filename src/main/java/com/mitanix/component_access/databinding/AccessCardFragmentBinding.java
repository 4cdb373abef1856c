/*
 * Gives typed access to the access card fragment layout's single AccessCardView and its
 * AccessCardViewModel variable, with static inflate and bind factories. The overloads without a
 * component pass DataBindingUtil's default component to deprecated overloads that call
 * ViewDataBinding with R.layout.access_card_fragment. A subclass passes the view to the
 * constructor and implements setVm.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.view.AccessCardView;
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel;

public abstract class AccessCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AccessCardView accessCardView;

  @Bindable
  protected AccessCardViewModel mVm;

  /**
   * Stores the one view after forwarding the component, root and local field count to
   * ViewDataBinding.
   */
  protected AccessCardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccessCardView accessCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCardView = accessCardView;
  }

  public abstract void setVm(@Nullable AccessCardViewModel vm);

  @Nullable
  public AccessCardViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true the hierarchy is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static AccessCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccessCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccessCardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccessCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccessCardFragmentBinding>inflateInternal(inflater, R.layout.access_card_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccessCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccessCardFragmentBinding>inflateInternal(inflater, R.layout.access_card_fragment, null, false, component);
  }

  /**
   * Looks up the binding for R.layout.access_card_fragment and casts it to this type.
   */
  @Deprecated
  public static AccessCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccessCardFragmentBinding)bind(component, view, R.layout.access_card_fragment);
  }
}
