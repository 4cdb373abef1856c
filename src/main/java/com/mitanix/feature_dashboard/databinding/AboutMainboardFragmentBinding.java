/*
 * Base type for the about_mainboard_fragment layout, holding its coordinator, tab strip,
 * ViewPager2 and an optional view model. The static inflate and bind methods create an instance by
 * handing the layout resource to ViewDataBinding, which reaches the concrete
 * AboutMainboardFragmentBindingImpl through the module's DataBinderMapperImpl.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel;

public abstract class AboutMainboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayoutDashboard;

  @NonNull
  public final ViewPager2 viewPagerDashboard;

  @Bindable
  protected AboutMainboardViewModel mVm;

  /**
   * The view arguments come from the subclass in the order of its bindings array, with the root
   * coordinator first.
   */
  protected AboutMainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayoutDashboard,
      ViewPager2 viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayoutDashboard = tabLayoutDashboard;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable AboutMainboardViewModel vm);

  @Nullable
  public AboutMainboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AboutMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the matching
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AboutMainboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutMainboardFragmentBinding>inflateInternal(inflater, R.layout.about_mainboard_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<AboutMainboardFragmentBinding>inflateInternal(inflater, R.layout.about_mainboard_fragment, null, false, component);
  }

  @Deprecated
  public static AboutMainboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds an AboutMainboardFragmentBindingImpl only when the
    // view's tag matches this layout, and throws otherwise.
    return (AboutMainboardFragmentBinding)bind(component, view, R.layout.about_mainboard_fragment);
  }
}
