/*
 * Abstract data binding for the updated_app_dialog_fragment layout: it exposes eight view
 * references and one UpdatedAppViewModel slot. The static inflate methods inflate that layout, and
 * the bind methods wrap a view already inflated from it, using the default binding component when
 * none is passed. A concrete subclass locates the views for the protected constructor and
 * implements setVm.
 */
package com.mitanix.component_access.databinding;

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
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel;

@SuppressWarnings("unchecked")
public abstract class UpdatedAppDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the model last passed to setVm, which the subclass writes; it is null before the first
   * call.
   */
  @Bindable
  protected UpdatedAppViewModel mVm;

  /**
   * The views arrive already resolved by the subclass, and _localFieldCount is the number of
   * observed fields, which the subclass passes as 0.
   */
  protected UpdatedAppDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnContinue,
      ImageView imageViewIcon, ConstraintLayout mainContent, CoordinatorLayout mainLayout,
      Toolbar toolbar, TextView txtDescription, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnContinue = btnContinue;
    this.imageViewIcon = imageViewIcon;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  /**
   * The subclass implements this method, and setVariable with BR.vm routes here.
   */
  public abstract void setVm(@Nullable UpdatedAppViewModel vm);

  /**
   * Returns the stored model, which is null if setVm was never called or was called with null.
   */
  @Nullable
  public UpdatedAppViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static UpdatedAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component, so the view is inflated without a parent and without
   * being attached.
   */
  @NonNull
  public static UpdatedAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdatedAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no parent layout params; the caller is responsible for
    // adding it to a hierarchy.
    return ViewDataBinding.<UpdatedAppDialogFragmentBinding>inflateInternal(inflater, R.layout.updated_app_dialog_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UpdatedAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.updated_app_dialog_fragment into the optional parent and
    // returns the binding for that layout.
    return ViewDataBinding.<UpdatedAppDialogFragmentBinding>inflateInternal(inflater, R.layout.updated_app_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was previously inflated from this layout, using the default component.
   */
  public static UpdatedAppDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdatedAppDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by layout id; the cast fails if the view belongs to another layout.
    return (UpdatedAppDialogFragmentBinding)bind(component, view, R.layout.updated_app_dialog_fragment);
  }
}
