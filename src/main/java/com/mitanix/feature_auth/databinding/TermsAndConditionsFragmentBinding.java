/*
 * Defines the typed view holder for the terms_and_conditions_fragment layout. Its fields expose
 * the agree and disagree buttons, the coordinator root, the scroll view and three text views, and
 * mVm holds the TermsAndConditionsViewModel. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with R.layout.terms_and_conditions_fragment, and return
 * a subclass that implements setVm. The model must be set after inflating; until then getVm
 * returns null and the bound texts and button visibility have no source.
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

import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel;


/**
 * Binding of terms_and_conditions_fragment.xml: its views by id and the bound TermsAndConditionsViewModel.
 */
public abstract class TermsAndConditionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAgree;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDisagree;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.TextView txtContent;

  @NonNull
  public final android.widget.TextView txtIAgreeTitle;

  @NonNull
  public final android.widget.TextView txtTitle;

  @Bindable
  protected TermsAndConditionsViewModel mVm;

  /**
   * The order is fixed and must match the subclass: btnAgree, btnDisagree, mainLayout, scrollView,
   * txtContent, txtIAgreeTitle, txtTitle. The subclass passes 3 as _localFieldCount, one for each
   * LiveData it observes.
   */
  protected TermsAndConditionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnAgree,
      com.google.android.material.button.MaterialButton btnDisagree,
      androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout,
      androidx.core.widget.NestedScrollView scrollView,
      android.widget.TextView txtContent,
      android.widget.TextView txtIAgreeTitle,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.txtContent = txtContent;
    this.txtIAgreeTitle = txtIAgreeTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the subclass can store the model, mark its dirty bit and request a rebind. null is
   * accepted and hides the action views at the next bind.
   */
  public abstract void setVm(@Nullable TermsAndConditionsViewModel vm);

  @Nullable
  public TermsAndConditionsViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component. root provides layout parameters and becomes the
   * parent only when attachToRoot is true.
   */
  @NonNull
  public static TermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated terms_and_conditions_fragment layout,
   * because the binding is found through that layout id.
   */
  @NonNull
  public static TermsAndConditionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through unchanged. The non-deprecated overloads always supply
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static TermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TermsAndConditionsFragmentBinding>inflateInternal(inflater, R.layout.terms_and_conditions_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TermsAndConditionsFragmentBinding>inflateInternal(inflater, R.layout.terms_and_conditions_fragment, null, false, component);
  }

  /**
   * The cast assumes that the binding made for R.layout.terms_and_conditions_fragment has this
   * type.
   */
  @Deprecated
  public static TermsAndConditionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TermsAndConditionsFragmentBinding)bind(component, view, R.layout.terms_and_conditions_fragment);
  }
}
