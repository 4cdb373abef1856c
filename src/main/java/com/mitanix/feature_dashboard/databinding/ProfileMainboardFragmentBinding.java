/*
 * Defines the typed handle for the profile mainboard layout. It holds six final references to
 * views found in that layout, plus a bindable view-model slot whose setter a subclass provides.
 * The static inflate and bind factories all target R.layout.profile_mainboard_fragment, either
 * inflating the layout fresh or wrapping a view that is already inflated. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * accept one.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel;

public abstract class ProfileMainboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as a plain View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View layoutMyProfile;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPagerDashboard;

  /**
   * Read through getVm() and changed only through the subclass's setVm, so it is null until a view
   * model is set.
   */
  @Bindable
  protected ProfileMainboardViewModel mVm;

  protected ProfileMainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, View layoutMyProfile,
      CoordinatorLayout mainLayout, Toolbar toolbar, NonSwipeableViewPager viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutMyProfile = layoutMyProfile;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable ProfileMainboardViewModel vm);

  @Nullable
  public ProfileMainboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ProfileMainboardFragmentBinding>inflateInternal(inflater, R.layout.profile_mainboard_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the returned root is detached and the caller must
    // add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileMainboardFragmentBinding>inflateInternal(inflater, R.layout.profile_mainboard_fragment, null, false, component);
  }

  public static ProfileMainboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileMainboardFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which binding class to build around this view.
    return (ProfileMainboardFragmentBinding)bind(component, view, R.layout.profile_mainboard_fragment);
  }
}
