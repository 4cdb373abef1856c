/*
 * Declares the view references and the view-model slot for the developer_mode_fragment layout,
 * along with factories that inflate or bind it through R.layout.developer_mode_fragment.
 * DataBinderMapperImpl builds DeveloperModeFragmentBindingImpl when the root tag equals
 * layout/developer_mode_fragment_0. A concrete subclass must supply setVm.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.swp.R;
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel;

/**
 * DeveloperModeFragmentBinding
 * ============================
 *
 *
 * This class contains all the view bindings for DeveloperModeFragment
 *
 *
 */
public abstract class DeveloperModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View appbar;

  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Read through getVm; it is set by the subclass's setVm.
   */
  @Bindable
  protected DeveloperModeViewModel mVm;

  protected DeveloperModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appbar, CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable DeveloperModeViewModel vm);

  @Nullable
  public DeveloperModeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when the caller passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view stays detached.
    return ViewDataBinding.<DeveloperModeFragmentBinding>inflateInternal(inflater, R.layout.developer_mode_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeveloperModeFragmentBinding>inflateInternal(inflater, R.layout.developer_mode_fragment, root, attachToRoot, component);
  }

  public static DeveloperModeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperModeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts the binding returned for R.layout.developer_mode_fragment to be a
    // DeveloperModeFragmentBinding.
    return (DeveloperModeFragmentBinding)bind(component, view, R.layout.developer_mode_fragment);
  }
}
