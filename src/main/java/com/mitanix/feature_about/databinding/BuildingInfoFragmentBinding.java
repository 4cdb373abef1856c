/*
 * Holds typed references to the views of the building_info_fragment layout and to the
 * BuildingInfoViewModel they display. The static inflate and bind helpers look up the default
 * binding component and pass it to the component-taking forms. Those forms inflate or bind
 * R.layout.building_info_fragment through ViewDataBinding and return the concrete binding for it.
 * Storing a view model is left to the subclass's setVm, which keeps it in mVm and schedules the
 * pass that copies its LiveData into these views.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel;

/**
 * Only the constructor writes the view fields, so each reference stays fixed for the life of the
 * binding.
 */
public abstract class BuildingInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardViewArchitectPhoto;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerContent;

  @NonNull
  public final ImageView imgArchitectPhoto;

  @NonNull
  public final LinearLayout layoutBuildingInNumbers;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainContent;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtArchitectCompany;

  @NonNull
  public final TextView txtArchitectName;

  @NonNull
  public final TextView txtArchitectQuote;

  @NonNull
  public final TextView txtArchitectTitle;

  @NonNull
  public final TextView txtBuildingInNumbersTitle;

  @NonNull
  public final TextView txtBuildingTitle;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtType;

  /**
   * Read back by getVm. The concrete setVm writes it and marks the binding dirty, so writing this
   * field directly would not refresh any view.
   */
  @Bindable
  protected BuildingInfoViewModel mVm;

  /**
   * The subclass resolves every view from the inflated tree and passes it in once.
   * _localFieldCount tells the base class how many observable sources it will track;
   * BuildingInfoFragmentBindingImpl passes five.
   */
  protected BuildingInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewArchitectPhoto, ConstraintLayout containerContent,
      ImageView imgArchitectPhoto, LinearLayout layoutBuildingInNumbers,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      TextView txtArchitectCompany, TextView txtArchitectName, TextView txtArchitectQuote,
      TextView txtArchitectTitle, TextView txtBuildingInNumbersTitle, TextView txtBuildingTitle,
      TextView txtContent, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewArchitectPhoto = cardViewArchitectPhoto;
    this.containerContent = containerContent;
    this.imgArchitectPhoto = imgArchitectPhoto;
    this.layoutBuildingInNumbers = layoutBuildingInNumbers;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.txtArchitectCompany = txtArchitectCompany;
    this.txtArchitectName = txtArchitectName;
    this.txtArchitectQuote = txtArchitectQuote;
    this.txtArchitectTitle = txtArchitectTitle;
    this.txtBuildingInNumbersTitle = txtBuildingInNumbersTitle;
    this.txtBuildingTitle = txtBuildingTitle;
    this.txtContent = txtContent;
    this.txtType = txtType;
  }

  /**
   * Null is accepted; the next pass then binds empty text, and the sections driven by the two
   * visibility flags end up GONE.
   */
  public abstract void setVm(@Nullable BuildingInfoViewModel vm);

  /**
   * Returns whatever setVm last stored, or null before any view model has been set.
   */
  @Nullable
  public BuildingInfoViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is attached
   * somewhere.
   */
  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must already have been inflated from building_info_fragment.
   */
  public static BuildingInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is fixed to building_info_fragment.
    return ViewDataBinding.<BuildingInfoFragmentBinding>inflateInternal(inflater, R.layout.building_info_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuildingInfoFragmentBinding>inflateInternal(inflater, R.layout.building_info_fragment, null, false, component);
  }

  @Deprecated
  public static BuildingInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind call creating the binding class registered for this layout
    // id.
    return (BuildingInfoFragmentBinding)bind(component, view, R.layout.building_info_fragment);
  }
}
