/*
 * Declares the typed view references and the vm variable for the metrics detail layout, plus
 * static factories that either inflate that layout or bind an existing view of it. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with the metrics_detail_fragment layout id, and
 * for that id DataBinderMapperImpl creates MetricsDetailFragmentBindingImpl when the root's tag
 * matches. setVm is left abstract for that implementing class.
 */
package com.mitanix.feature_metrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel;

/**
 * The view references are fixed at construction; only mVm changes afterwards, through setVm.
 */
public abstract class MetricsDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ImageView imgGooglePlay;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * The current view model, read by getVm and by the bindings pass; it may be null, in which case
   * each bound value falls back to its null default.
   */
  @Bindable
  protected MetricsDetailViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the view arguments come
   * from the subclass's mapped bindings array.
   */
  protected MetricsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnWeb, ConstraintLayout containerContent, ImageView imgGooglePlay,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      ProgressBar progressBar, TextView txtContent, TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeb = btnWeb;
    this.containerContent = containerContent;
    this.imgGooglePlay = imgGooglePlay;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable MetricsDetailViewModel vm);

  @Nullable
  public MetricsDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through to the component-taking form, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MetricsDetailFragmentBinding>inflateInternal(inflater, com.mitanix.feature_metrics.R.layout.metrics_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MetricsDetailFragmentBinding>inflateInternal(inflater, com.mitanix.feature_metrics.R.layout.metrics_detail_fragment, null, false, component);
  }

  public static MetricsDetailFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which must carry this layout's tag or DataBinderMapperImpl
    // throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MetricsDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the metrics detail binding for this layout id.
    return (MetricsDetailFragmentBinding)bind(component, view, com.mitanix.feature_metrics.R.layout.metrics_detail_fragment);
  }
}
