/*
 * Declares the four view references and the model slot for the report-success layout, plus the
 * static ways to create its binding. The inflate overloads meet in ViewDataBinding.inflateInternal
 * with R.layout.create_report_success_fragment. The bind overloads call ViewDataBinding.bind with
 * that same id. DataBinderMapperImpl resolves it only when the root view's tag is this layout's _0
 * tag. setVm is abstract, leaving storage and refresh of mVm to the concrete binding.
 */
package com.mitanix.feature_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.R;
import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel;

public abstract class CreateReportSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Null until a subclass assigns it; getVm returns it as it is.
   */
  @Bindable
  protected CreateReportSuccessViewModel mVm;

  protected CreateReportSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, ImageView imageViewIcon, TextView txtDescription,
      TextView txtTitle) {
    // _localFieldCount goes to the base class for its observable slots; the final view fields are
    // set here once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imageViewIcon = imageViewIcon;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable CreateReportSuccessViewModel vm);

  @Nullable
  public CreateReportSuccessViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CreateReportSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, the view is not added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateReportSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the call ends in inflateInternal with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateReportSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateReportSuccessFragmentBinding>inflateInternal(inflater, R.layout.create_report_success_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CreateReportSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateReportSuccessFragmentBinding>inflateInternal(inflater, R.layout.create_report_success_fragment, root, attachToRoot, component);
  }

  public static CreateReportSuccessFragmentBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component. A root without the expected
    // tag makes the mapper throw instead of returning a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateReportSuccessFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper resolving this layout id; a null result stays null.
    return (CreateReportSuccessFragmentBinding)bind(component, view, R.layout.create_report_success_fragment);
  }
}
