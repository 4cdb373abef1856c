/*
 * Holds the views of the code verification layout and the view model bound to it, and offers the
 * entry points that create such a binding. inflate builds the tree from
 * R.layout.code_verification_fragment; bind wraps a view already inflated from it.
 * CodeVerificationFragmentBindingImpl implements setVm and passes every view into the protected
 * constructor. The view references never change afterwards, while the view model can be set,
 * replaced or cleared at any time.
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

import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel;


/**
 * Binding of code_verification_fragment.xml: its views by id and the bound CodeVerificationViewModel.
 */
public abstract class CodeVerificationFragmentBinding extends ViewDataBinding {
  /**
   * The view fields are final and filled once by the constructor, so a holder of the binding can
   * read them without further lookups.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnVerify;

  /**
   * Reachable only through this field: the subclass attaches nothing to it and reads nothing from
   * it.
   */
  @NonNull
  public final android.widget.EditText inputCode;

  @NonNull
  public final android.widget.LinearLayout mainLayout;

  @NonNull
  public final android.widget.TextView txt1;

  @NonNull
  public final android.widget.TextView txt2;

  @NonNull
  public final android.widget.TextView txt3;

  @NonNull
  public final android.widget.TextView txt4;

  @NonNull
  public final android.widget.TextView txtDescription;

  @NonNull
  public final android.widget.TextView txtError;

  /**
   * The two texts below are the only views whose clicks the subclass forwards to the view model.
   */
  @NonNull
  public final android.widget.TextView txtNotNow;

  @NonNull
  public final android.widget.TextView txtResendCode;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Null until setVm is called; getVm returns exactly what was stored. The Bindable mark lets a
   * change be reported under BR.vm.
   */
  @Bindable
  protected CodeVerificationViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected CodeVerificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnVerify,
      android.widget.EditText inputCode,
      android.widget.LinearLayout mainLayout,
      android.widget.TextView txt1,
      android.widget.TextView txt2,
      android.widget.TextView txt3,
      android.widget.TextView txt4,
      android.widget.TextView txtDescription,
      android.widget.TextView txtError,
      android.widget.TextView txtNotNow,
      android.widget.TextView txtResendCode,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.inputCode = inputCode;
    this.mainLayout = mainLayout;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
    this.txtNotNow = txtNotNow;
    this.txtResendCode = txtResendCode;
    this.txtTitle = txtTitle;
  }

  /**
   * Left abstract so the subclass can raise its dirty flag and request a rebind alongside storing
   * the value.
   */
  public abstract void setVm(@Nullable CodeVerificationViewModel vm);

  @Nullable
  public CodeVerificationViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters, and the caller must add the
   * returned view to a parent.
   */
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, giving a detached tree with no layout parameters from a container.
   */
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of a code_verification_fragment layout, since that layout id is passed
   * along to the lookup.
   */
  @NonNull
  public static CodeVerificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Deprecated forms take the binding component explicitly; the plain forms pass
   * DataBindingUtil.getDefaultComponent() into them.
   */
  @Deprecated
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CodeVerificationFragmentBinding>inflateInternal(inflater, R.layout.code_verification_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CodeVerificationFragmentBinding>inflateInternal(inflater, R.layout.code_verification_fragment, null, false, component);
  }

  @Deprecated
  public static CodeVerificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (CodeVerificationFragmentBinding)bind(component, view, R.layout.code_verification_fragment);
  }
}
