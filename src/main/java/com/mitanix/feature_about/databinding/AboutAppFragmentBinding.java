/*
 * Holds typed references to the views of the about_app_fragment layout, plus the view model
 * variable bound to them, and offers static factories that inflate or bind that layout. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.about_app_fragment. That
 * call returns the binding instance for the layout, which fills these fields through the protected
 * constructor. A subclass implements setVm, which stores into mVm and schedules a rebind, while
 * getVm only reads mVm.
 */
package com.mitanix.feature_about.databinding;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel;

public abstract class AboutAppFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSendFeedback;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgDeveloperLogo;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgDralaniaLogo;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtCreatedBy;

  /**
   * The four detail rows are included layouts, so these fields are nested bindings rather than
   * views, and a row's own views are reached through its binding.
   */
  @NonNull
  public final LayoutDetailActionBinding txtFontLicence;

  @NonNull
  public final LayoutDetailActionBinding txtLibrariesLicences;

  @NonNull
  public final LayoutDetailActionBinding txtPrivacyPolicy;

  @NonNull
  public final LayoutDetailActionBinding txtTermsConditions;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  @Bindable
  protected AboutAppViewModel mVm;

  /**
   * _localFieldCount tells the base class how many local observable fields it tracks; the subclass
   * passes 4, one per included row binding.
   */
  protected AboutAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnSendFeedback, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout contentLayout, ImageView imgDeveloperLogo, ImageView imgPhotoPlaceholder,
      ImageView imgDralaniaLogo, CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtContent,
      TextView txtCreatedBy, LayoutDetailActionBinding txtFontLicence,
      LayoutDetailActionBinding txtLibrariesLicences, LayoutDetailActionBinding txtPrivacyPolicy,
      LayoutDetailActionBinding txtTermsConditions, TextView txtTitle, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnSendFeedback = btnSendFeedback;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.imgDeveloperLogo = imgDeveloperLogo;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgDralaniaLogo = imgDralaniaLogo;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtContent = txtContent;
    this.txtCreatedBy = txtCreatedBy;
    this.txtFontLicence = txtFontLicence;
    this.txtLibrariesLicences = txtLibrariesLicences;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermsConditions = txtTermsConditions;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  /**
   * The subclass stores the view model, marks the visibility binding dirty and requests a rebind
   * rather than binding at once.
   */
  public abstract void setVm(@Nullable AboutAppViewModel vm);

  @Nullable
  public AboutAppViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot follows LayoutInflater rules, so with true
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutAppFragmentBinding>inflateInternal(inflater, R.layout.about_app_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutAppFragmentBinding>inflateInternal(inflater, R.layout.about_app_fragment, null, false, component);
  }

  public static AboutAppFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutAppFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from about_app_fragment for this cast to hold.
    return (AboutAppFragmentBinding)bind(component, view, R.layout.about_app_fragment);
  }
}
