/*
 * Declares the typed view references and the view-model slot for the app_activity layout, along
 * with static factories that inflate or bind that layout. A subclass receives every view already
 * resolved and only has to implement setVm and the binding logic. The inflate overloads without a
 * component supply DataBindingUtil's default component and all end in inflateInternal with
 * R.layout.app_activity. The bind overloads pass the same layout id to ViewDataBinding.bind, and
 * the result is cast to this type.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitanix.swp.R;
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel;

/**
 * AppActivityBinding
 * ==================
 *
 *
 * This class contains all the view bindings for AppActivity
 *
 *
 */
public abstract class AppActivityBinding extends ViewDataBinding {
  @NonNull
  public final View bgBottomGradient;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnTestSendNotification;

  @NonNull
  public final ImageView fabMenu;

  @NonNull
  public final ImageView imgMenuPlusIcon;

  @NonNull
  public final ImageView imgNavOverlap;

  @NonNull
  public final FrameLayout layoutNavHost;

  @NonNull
  public final LinearLayout mainActivityLayout;

  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Only getVm reads this field directly. AppActivityBindingImpl.setVm assigns it and marks the
   * bindings dirty.
   */
  @Bindable
  protected AppActivityViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the base class tracks.
   * AppActivityBindingImpl passes 1, for the LiveData that drives visibility.
   */
  protected AppActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBottomGradient, BottomNavigationView bottomNavigation, LinearLayout bottomSheet,
      Button btnTestSendNotification, ImageView fabMenu, ImageView imgMenuPlusIcon,
      ImageView imgNavOverlap, FrameLayout layoutNavHost, LinearLayout mainActivityLayout,
      CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottomGradient = bgBottomGradient;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheet = bottomSheet;
    this.btnTestSendNotification = btnTestSendNotification;
    this.fabMenu = fabMenu;
    this.imgMenuPlusIcon = imgMenuPlusIcon;
    this.imgNavOverlap = imgNavOverlap;
    this.layoutNavHost = layoutNavHost;
    this.mainActivityLayout = mainActivityLayout;
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable AppActivityViewModel vm);

  @Nullable
  public AppActivityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers without a DataBindingComponent can still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated unattached, so it has no parent from which to take
    // layout params.
    return ViewDataBinding.<AppActivityBinding>inflateInternal(inflater, R.layout.app_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppActivityBinding>inflateInternal(inflater, R.layout.app_activity, root, attachToRoot, component);
  }

  public static AppActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts the binding returned for R.layout.app_activity to be an AppActivityBinding.
    return (AppActivityBinding)bind(component, view, R.layout.app_activity);
  }
}
