/*
 * Holds the nine view references of the profile-screen layout and the model slot, and offers
 * static methods that inflate R.layout.my_profile_fragment or bind an existing view to it. The
 * forms without a component pass DataBindingUtil's default component to the deprecated overloads,
 * which do the work through ViewDataBinding. setVm is left to a subclass, and getVm returns the
 * stored model or null.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel;

/**
 * Each view field is final and set once in the constructor from the array that ViewDataBinding
 * maps out of the layout.
 */
public abstract class MyProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTakePicture;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MyProfileViewModel mVm;

  /**
   * The view arguments arrive in alphabetical order of field name, and _localFieldCount is the
   * number of observable fields the subclass registers.
   */
  protected MyProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, ImageView imgPhotoPlaceholder,
      ImageView imgUser, CoordinatorLayout mainLayout, TabLayout tabLayout, Toolbar toolbar,
      TextView txtTakePicture, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgUser = imgUser;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtTakePicture = txtTakePicture;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable MyProfileViewModel vm);

  @Nullable
  public MyProfileViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot has the same meaning as in LayoutInflater.inflate, with root giving layout
   * parameters when it is not attached.
   */
  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyProfileFragmentBinding>inflateInternal(inflater, R.layout.my_profile_fragment, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the caller must place the returned root view.
   */
  @Deprecated
  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyProfileFragmentBinding>inflateInternal(inflater, R.layout.my_profile_fragment, null, false, component);
  }

  @Deprecated
  public static MyProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout to this type.
    return (MyProfileFragmentBinding)bind(component, view, R.layout.my_profile_fragment);
  }
}
