/*
 * Declares the neighbour detail layout's typed view fields and its view model slot. Every inflate
 * and bind overload goes to ViewDataBinding's shared inflation or to the mapper lookup with this
 * layout's id. The subclass finds the views, passes them to the constructor and implements setVm,
 * and callers use the fields once inflation returns. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitanix.feature_neighbours.R;
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel;

/**
 * Binds neighbour_detail_fragment (a company of the building). The card fields are nested bindings of an included layout, not
 * plain views.
 */
public abstract class NeighbourDetailFragmentBinding extends ViewDataBinding {
  /**
   * Reach the card's views through this binding's own fields. It is non-null because the include
   * is always present in the layout.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  /**
   * Like cardCall, each of these cards is a whole nested binding, so for example the email card's
   * views are reached through cardEmail's own fields.
   */
  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  @NonNull
  public final LayoutDetailActionBinding cardLinkedin;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Covered by the skeleton while the company loads.
   */
  @NonNull
  public final View skeletonViewPlaceholder;

  @NonNull
  public final TextView txtAnnotation;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Assigned only through setVm. getVm returns null until a model is set.
   */
  @Bindable
  protected NeighbourDetailViewModel mVm;

  /**
   * The subclass must pass the views in exactly this parameter order, because several parameters
   * share a type and a swap would still compile.
   */
  protected NeighbourDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardFacebook, LayoutDetailActionBinding cardLinkedin,
      LayoutDetailActionBinding cardWeb, ConstraintLayout containerContent,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      View skeletonViewPlaceholder, TextView txtAnnotation, TextView txtContent,
      TextView txtSubtitle, TextView txtType) {
    // _localFieldCount tells the base class how many observed slots the subclass will register,
    // such as the two LiveData slots of the profile binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardLinkedin = cardLinkedin;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.skeletonViewPlaceholder = skeletonViewPlaceholder;
    this.txtAnnotation = txtAnnotation;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable NeighbourDetailViewModel vm);

  @Nullable
  public NeighbourDetailViewModel getVm() {
    return mVm;
  }

  /**
   * With a null parent, attachToParent has no effect, and the root comes back unattached and
   * without parent layout params.
   */
  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads all end here or in the parentless variant, passing the default
   * component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the root to parent. With false, parent only supplies layout params.
    return ViewDataBinding.<NeighbourDetailFragmentBinding>inflateInternal(inflater, R.layout.neighbour_detail_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no parent, so the caller must add the returned root
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return ViewDataBinding.<NeighbourDetailFragmentBinding>inflateInternal(inflater, R.layout.neighbour_detail_fragment, null, false, component);
  }

  /**
   * Uses the default component, so a view bound here and one inflated through the short inflate
   * overloads share the same component.
   */
  public static NeighbourDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NeighbourDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws through the mapper if the view's root tag does not belong to neighbour_detail_fragment.
    return (NeighbourDetailFragmentBinding)bind(component, view, R.layout.neighbour_detail_fragment);
  }
}
