/*
 * Declares the typed binding for the menu_user_item layout, exposing nine views of the user header
 * and holding a BaseMenuViewModel as a bindable field with an abstract setter.
 * MenuFragmentBindingImpl supplies the model by calling setVm on its included instance. The static
 * helpers inflate or bind this layout on its own.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel;

public abstract class MenuUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBuildingIcon;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final LinearLayout layoutMyProfile;

  @NonNull
  public final LinearLayout layoutSignIn;

  @NonNull
  public final ProgressBar progressBarUploading;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtUserSubtitle;

  @NonNull
  public final TextView txtUserTitle;

  /**
   * Inside the menu fragment, this field is written by MenuFragmentBindingImpl during its binding
   * pass, and only when the parent's vm or invalidate-all bit is set.
   */
  @Bindable
  protected BaseMenuViewModel mVm;

  /**
   * The implementing class passes each view already cast, in this fixed parameter order. Swapping
   * two arguments of the same type would bind the wrong view without any error.
   */
  protected MenuUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBuildingIcon, ImageView imgPhotoPlaceholder, ImageView imgUserPhoto,
      LinearLayout layoutMyProfile, LinearLayout layoutSignIn, ProgressBar progressBarUploading,
      TextView txtLogin, TextView txtUserSubtitle, TextView txtUserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBuildingIcon = imgBuildingIcon;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgUserPhoto = imgUserPhoto;
    this.layoutMyProfile = layoutMyProfile;
    this.layoutSignIn = layoutSignIn;
    this.progressBarUploading = progressBarUploading;
    this.txtLogin = txtLogin;
    this.txtUserSubtitle = txtUserSubtitle;
    this.txtUserTitle = txtUserTitle;
  }

  public abstract void setVm(@Nullable BaseMenuViewModel vm);

  @Nullable
  public BaseMenuViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MenuUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With the default component, this is the overload the three-argument inflate calls, letting
    // the user item be inflated outside menu_fragment.
    return ViewDataBinding.<MenuUserItemBinding>inflateInternal(inflater, R.layout.menu_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static MenuUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuUserItemBinding>inflateInternal(inflater, R.layout.menu_user_item, null, false, component);
  }

  public static MenuUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuUserItemBinding)bind(component, view, R.layout.menu_user_item);
  }
}
