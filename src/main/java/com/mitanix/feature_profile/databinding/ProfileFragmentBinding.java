/*
 * Holds typed references to every view of the profile layout that has an id, plus the
 * ProfileViewModel variable. A concrete subclass fixes these references once at construction and
 * implements setVm. The factories mirror each other: the forms without a component pass
 * DataBindingUtil's default component to the deprecated forms. Those hand
 * R.layout.profile_fragment to ViewDataBinding, and the library's mapper constructs the subclass.
 * Callers obtain the binding from one factory and then set the view model; getVm returns null
 * before that.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.R;

import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel;


/**
 * Binding of profile_fragment.xml (a public profile): the header with photo and title, the e-mail and contacts, and the company card, with the bound ProfileViewModel.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardViewCompany;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardViewCompanyLogo;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardViewContacts;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final android.widget.ImageView imgCompanyLogo;

  @NonNull
  public final android.widget.ImageView imgPhotoPlaceholder;

  @NonNull
  public final android.widget.ImageView imgUser;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtCompany;

  @NonNull
  public final android.widget.TextView txtContacts;

  @NonNull
  public final android.widget.TextView txtEmail;

  @NonNull
  public final android.widget.TextView txtSubtitle;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView txtUserSubtitle;

  /**
   * Only the subclass's setVm writes this field, and this class only reads it back in getVm.
   */
  @Bindable
  protected ProfileViewModel mVm;

  /**
   * The parameters follow the alphabetical order of the view ids and must match the order in which
   * the subclass casts its bindings slots. Swapping two views of the same type, e.g. two
   * TextViews, still compiles but crosses them.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.card.MaterialCardView cardViewCompany,
      com.google.android.material.card.MaterialCardView cardViewCompanyLogo,
      com.google.android.material.card.MaterialCardView cardViewContacts,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      android.widget.ImageView imgCompanyLogo,
      android.widget.ImageView imgPhotoPlaceholder,
      android.widget.ImageView imgUser,
      androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView txtCompany,
      android.widget.TextView txtContacts,
      android.widget.TextView txtEmail,
      android.widget.TextView txtSubtitle,
      android.widget.TextView txtTitle,
      android.widget.TextView txtUserSubtitle) {
    // _localFieldCount sizes the base class's table of observed fields, and the subclass fixes it
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardViewCompany = cardViewCompany;
    this.cardViewCompanyLogo = cardViewCompanyLogo;
    this.cardViewContacts = cardViewContacts;
    this.collapsingToolbar = collapsingToolbar;
    this.imgCompanyLogo = imgCompanyLogo;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgUser = imgUser;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtCompany = txtCompany;
    this.txtContacts = txtContacts;
    this.txtEmail = txtEmail;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtUserSubtitle = txtUserSubtitle;
  }

  /**
   * This is abstract because only the subclass knows which dirty bit marks vm and which views
   * depend on it.
   */
  public abstract void setVm(@Nullable ProfileViewModel vm);

  @Nullable
  public ProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new root view. With attachToRoot false, the caller must
    // add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's layout params from the XML are not applied until the view
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View view) {
    // This is for a view already inflated from profile_fragment. The layout id decides the binding
    // class the mapper builds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper answering R.layout.profile_fragment with a subclass of this
    // type.
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
