/*
 * Holds typed handles to the views of the canteen detail layout, a slot for its view model, and
 * static factories that inflate or bind that layout. The constructor sets each public field once.
 * The three LayoutDetailActionBinding fields are nested bindings rather than plain views. Concrete
 * subclasses implement setVm, and getVm reads mVm. Each inflate overload ends in inflateInternal
 * with R.layout.canteen_detail_fragment, and each bind overload ends in ViewDataBinding.bind with
 * that same layout id.
 */
package com.mitanix.feature_canteen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_canteen.ui.view.LunchMenuLayout;
import com.mitanix.feature_canteen.R;
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel;

public abstract class CanteenDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final View layoutAvailableAsset;

  @NonNull
  public final LinearLayout layoutBusinessHours;

  @NonNull
  public final LunchMenuLayout lunchMenuView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final LinearLayout mainLayoutBusinessHours;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtContentHeader;

  @NonNull
  public final TextView txtLocationName;

  @NonNull
  public final TextView txtType;

  /**
   * Written through the abstract setVm, and null until a view model is set.
   */
  @Bindable
  protected CanteenDetailViewModel mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its array of observers for
   * local fields from it. The view arguments come in alphabetical order of field name and are
   * stored as given.
   */
  protected CanteenDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardWeb, ConstraintLayout containerContent, View layoutAvailableAsset,
      LinearLayout layoutBusinessHours, LunchMenuLayout lunchMenuView, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, LinearLayout mainLayoutBusinessHours,
      NestedScrollView nestedScrollView, ProgressBar progressBar, TextView txtContent,
      TextView txtContentHeader, TextView txtLocationName, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.layoutAvailableAsset = layoutAvailableAsset;
    this.layoutBusinessHours = layoutBusinessHours;
    this.lunchMenuView = lunchMenuView;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.mainLayoutBusinessHours = mainLayoutBusinessHours;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.txtContent = txtContent;
    this.txtContentHeader = txtContentHeader;
    this.txtLocationName = txtLocationName;
    this.txtType = txtType;
  }

  /**
   * Implemented by the concrete binding, and it accepts null.
   */
  public abstract void setVm(@Nullable CanteenDetailViewModel vm);

  @Nullable
  public CanteenDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and builds the binding through the registered mappers.
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<CanteenDetailFragmentBinding>inflateInternal(inflater, R.layout.canteen_detail_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the XML root's layout params are not applied until the caller attaches the
    // view.
    return ViewDataBinding.<CanteenDetailFragmentBinding>inflateInternal(inflater, R.layout.canteen_detail_fragment, null, false, bindingComponent);
  }

  public static CanteenDetailFragmentBinding bind(@NonNull View view) {
    // The view must carry a layout tag that the mapper accepts for this layout, and this module's
    // mapper throws for a missing or mismatched tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CanteenDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on the mapper returning a CanteenDetailFragmentBindingImpl for this layout
    // id.
    return (CanteenDetailFragmentBinding)bind(bindingComponent, view, R.layout.canteen_detail_fragment);
  }
}
