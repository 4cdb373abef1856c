/*
 * Defines the typed view holder for the forbidden_email_fragment layout. Its public final fields
 * hold the button, icon, container and two text views, and mVm holds the ForbiddenEmailViewModel
 * that the layout binds to. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.forbidden_email_fragment, and what comes back is a concrete subclass that
 * implements setVm. Callers inflate or bind first and then call setVm; until they do, getVm
 * returns null.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.R;

import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel;


/**
 * Binding of forbidden_email_fragment.xml: its views by id and the bound ForbiddenEmailViewModel.
 */
public abstract class ForbiddenEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnContinue;

  @NonNull
  public final android.widget.ImageView imageViewIcon;

  @NonNull
  public final android.widget.LinearLayout mainLayout;

  @NonNull
  public final android.widget.TextView txtDescription;

  @NonNull
  public final android.widget.TextView txtTitle;

  @Bindable
  protected ForbiddenEmailViewModel mVm;

  /**
   * Takes views the subclass has already located, in this order: btnContinue, imageViewIcon,
   * mainLayout, txtDescription, txtTitle. _localFieldCount is the number of observed fields the
   * subclass tracks, and that subclass passes zero.
   */
  protected ForbiddenEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnContinue,
      android.widget.ImageView imageViewIcon,
      android.widget.LinearLayout mainLayout,
      android.widget.TextView txtDescription,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract, so the subclass can both store the model and raise its dirty bit. A null argument is
   * accepted, and clicks then find no model to call.
   */
  public abstract void setVm(@Nullable ForbiddenEmailViewModel vm);

  @Nullable
  public ForbiddenEmailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component. root supplies the layout parameters and, when
   * attachToRoot is true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated forbidden_email_fragment layout, because
   * the binding is looked up by that layout id.
   */
  @NonNull
  public static ForbiddenEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on unchanged. The non-deprecated overloads always supply
   * DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForbiddenEmailFragmentBinding>inflateInternal(inflater, R.layout.forbidden_email_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForbiddenEmailFragmentBinding>inflateInternal(inflater, R.layout.forbidden_email_fragment, null, false, component);
  }

  /**
   * The cast assumes that the binding created for R.layout.forbidden_email_fragment has this type.
   */
  @Deprecated
  public static ForbiddenEmailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForbiddenEmailFragmentBinding)bind(component, view, R.layout.forbidden_email_fragment);
  }
}
