/*
 * Declares the typed view references and the bindable model slot for the create-report layout,
 * plus the static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.create_report_fragment. Both bind overloads go
 * through ViewDataBinding.bind with the same id. The concrete class returned therefore depends on
 * how DataBinderMapperImpl resolves that id and the root tag. Subclasses fill the final view
 * fields once in the constructor. setVm is left to the subclass, which stores the value and
 * decides what to refresh.
 */
package com.mitanix.feature_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.component_gallery.databinding.LayoutPhotosBinding;
import com.mitanix.feature_report.R;
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel;

public abstract class CreateReportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final ChipGroup chipGroupBuilding;

  @NonNull
  public final ChipGroup chipGroupLocation;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  /**
   * Holds the binding of an included layout rather than a single View, so its views and its own
   * model are reached through it.
   */
  @NonNull
  public final LayoutPhotosBinding layoutPhotos;

  /**
   * The root of the layout, typed as OfflineScreenView.
   */
  @NonNull
  public final OfflineScreenView mainLayout;

  @NonNull
  public final HorizontalScrollView scrollViewChipGroupBuilding;

  @NonNull
  public final HorizontalScrollView scrollViewChipGroupLocation;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textViewSuggestionLabel;

  @NonNull
  public final TextView txtBuilding;

  @NonNull
  public final TextView txtLocation;

  /**
   * Read by getVm and by the subclass when it rebinds; the subclass's setter announces changes to
   * it under BR.vm.
   */
  @Bindable
  protected CreateReportViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive already located in the inflated hierarchy and are stored as they are.
   */
  protected CreateReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPublish, ChipGroup chipGroupBuilding, ChipGroup chipGroupLocation,
      TextInputEditText inputDescription, TextInputLayout inputLayoutDescription,
      LayoutPhotosBinding layoutPhotos, OfflineScreenView mainLayout,
      HorizontalScrollView scrollViewChipGroupBuilding,
      HorizontalScrollView scrollViewChipGroupLocation, NestedScrollView scrollViewContent,
      TextView textViewSuggestionLabel, TextView txtBuilding, TextView txtLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.chipGroupBuilding = chipGroupBuilding;
    this.chipGroupLocation = chipGroupLocation;
    this.inputDescription = inputDescription;
    this.inputLayoutDescription = inputLayoutDescription;
    this.layoutPhotos = layoutPhotos;
    this.mainLayout = mainLayout;
    this.scrollViewChipGroupBuilding = scrollViewChipGroupBuilding;
    this.scrollViewChipGroupLocation = scrollViewChipGroupLocation;
    this.scrollViewContent = scrollViewContent;
    this.textViewSuggestionLabel = textViewSuggestionLabel;
    this.txtBuilding = txtBuilding;
    this.txtLocation = txtLocation;
  }

  /**
   * Abstract, so the concrete binding can mark itself dirty and refresh its views after storing
   * the new value.
   */
  public abstract void setVm(@Nullable CreateReportViewModel vm);

  @Nullable
  public CreateReportViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters, and the view is not added to it.
   */
  @NonNull
  public static CreateReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateReportFragmentBinding>inflateInternal(inflater, R.layout.create_report_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CreateReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload that the other inflate paths reach when a parent is given.
    return ViewDataBinding.<CreateReportFragmentBinding>inflateInternal(inflater, R.layout.create_report_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated. A root with no tag, or with a tag for another layout,
   * makes DataBinderMapperImpl throw instead of returning a binding.
   */
  public static CreateReportFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateReportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a binding for this layout id; a null result passes
    // through the cast as null.
    return (CreateReportFragmentBinding)bind(component, view, R.layout.create_report_fragment);
  }
}
