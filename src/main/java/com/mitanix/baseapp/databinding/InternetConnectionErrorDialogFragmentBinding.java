/*
 * Holds typed references to seven views of the internet_connection_error_dialog_fragment layout,
 * plus one bindable variable of type InternetConnectionErrorViewModel. All the inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout. The bind overloads go through the
 * registered mapper, which builds InternetConnectionErrorDialogFragmentBindingImpl. setVm is left
 * abstract for that subclass, and getVm reads the field that setVm writes.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel;

/**
 * The view fields are final and assigned once in the constructor; only mVm can change afterwards.
 */
public abstract class InternetConnectionErrorDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnTryItAgain;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written by the subclass's setVm and read by getVm; it stays null until a view model is set.
   */
  @Bindable
  protected InternetConnectionErrorViewModel mVm;

  /**
   * The views arrive already cast by the subclass, in alphabetical order of field name.
   */
  protected InternetConnectionErrorDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnTryItAgain, ImageView imgIcon,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, Toolbar toolbar,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnTryItAgain = btnTryItAgain;
    this.imgIcon = imgIcon;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  /**
   * Also reached through setVariable when the id is BR.vm.
   */
  public abstract void setVm(@Nullable InternetConnectionErrorViewModel vm);

  @Nullable
  public InternetConnectionErrorViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, so the result has no parent and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<InternetConnectionErrorDialogFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_error_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the returned root view has no parent.
    return ViewDataBinding.<InternetConnectionErrorDialogFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_error_dialog_fragment, null, false, component);
  }

  public static InternetConnectionErrorDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternetConnectionErrorDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning the Impl class for this layout; a mismatched tag
    // throws IllegalArgumentException in the mapper.
    return (InternetConnectionErrorDialogFragmentBinding)bind(component, view, R.layout.internet_connection_error_dialog_fragment);
  }
}
