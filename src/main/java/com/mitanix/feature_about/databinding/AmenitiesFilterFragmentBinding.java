/*
 * Typed access to the views of amenities_filter_fragment and to its AmenitiesFilterViewModel. An
 * instance comes from an inflate overload, which builds the view tree from that layout, or from
 * bind, which wraps a tree already inflated from it. The overloads without a component use
 * DataBindingUtil's default and forward to the deprecated ones. The model is held in mVm, which is
 * written only through a subclass's setVm and read back with getVm.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.R;

import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel;


/**
 * Binding of amenities_filter_fragment.xml: the select-all and clear links, the category chips and the show button, with the bound AmenitiesFilterViewModel.
 */
public abstract class AmenitiesFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnFilter;

  @NonNull
  public final com.google.android.material.chip.ChipGroup chipGroupCategories;

  @NonNull
  public final android.widget.TextView txtClearSelection;

  @NonNull
  public final android.widget.TextView txtSelectAll;

  @Bindable
  protected AmenitiesFilterViewModel mVm;

  protected AmenitiesFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnFilter,
      com.google.android.material.chip.ChipGroup chipGroupCategories,
      android.widget.TextView txtClearSelection,
      android.widget.TextView txtSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.chipGroupCategories = chipGroupCategories;
    this.txtClearSelection = txtClearSelection;
    this.txtSelectAll = txtSelectAll;
  }

  /**
   * The only way for callers to set mVm.
   */
  public abstract void setVm(@Nullable AmenitiesFilterViewModel vm);

  @Nullable
  public AmenitiesFilterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmenitiesFilterFragmentBinding bind(@NonNull View view) {
    // Wraps an existing tree from amenities_filter_fragment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmenitiesFilterFragmentBinding>inflateInternal(inflater, R.layout.amenities_filter_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is detached until the caller adds getRoot() to a container.
    return ViewDataBinding.<AmenitiesFilterFragmentBinding>inflateInternal(inflater, R.layout.amenities_filter_fragment, null, false, component);
  }

  @Deprecated
  public static AmenitiesFilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of view under this layout's resource id and casts the
    // result.
    return (AmenitiesFilterFragmentBinding)bind(component, view, R.layout.amenities_filter_fragment);
  }
}
