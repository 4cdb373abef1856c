/*
 * Holds the view references and view-model slot for the dashboard fragment layout, and offers
 * static ways to obtain a binding for it. Every inflate variant inflates
 * R.layout.dashboard_fragment, and bind attaches to a view already inflated from that layout. A
 * concrete subclass implements setVm and fills the final view fields through the protected
 * constructor.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.component_access.ui.view.AccessCardView;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.view.snowfall.SnowfallView;
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel;

/**
 * Abstract, so any concrete binding for this layout must provide setVm.
 */
public abstract class DashboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AccessCardView accessCardHeader;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCardView cardViewPager;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgBuildingHeader;

  @NonNull
  public final FrameLayout layoutRoundedCorner;

  @NonNull
  public final SnowfallView layoutSnowfall;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final NonSwipeableViewPager viewPagerDashboard;

  @Bindable
  protected DashboardViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored unchanged in the matching final field.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccessCardView accessCardHeader, AppBarLayout appbar, MaterialCardView cardViewPager,
      CollapsingToolbarLayout collapsingToolbar, ImageView imgBuildingHeader,
      FrameLayout layoutRoundedCorner, SnowfallView layoutSnowfall, CoordinatorLayout mainLayout,
      Toolbar toolbar, TextView txtWelcome, NonSwipeableViewPager viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCardHeader = accessCardHeader;
    this.appbar = appbar;
    this.cardViewPager = cardViewPager;
    this.collapsingToolbar = collapsingToolbar;
    this.imgBuildingHeader = imgBuildingHeader;
    this.layoutRoundedCorner = layoutRoundedCorner;
    this.layoutSnowfall = layoutSnowfall;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtWelcome = txtWelcome;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable DashboardViewModel vm);

  @Nullable
  public DashboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToParent false, the root is attached nowhere, and its layout
    // parameters from the XML have no parent to apply them.
    return (DashboardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent lets the root get layout parameters from it; attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    return (DashboardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_fragment, parent, attachToParent, _bindingComponent);
  }

  /**
   * Binds an existing view using the default component. The cast assumes the view was inflated
   * from dashboard_fragment.
   */
  public static DashboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (DashboardFragmentBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.dashboard_fragment);
  }
}
