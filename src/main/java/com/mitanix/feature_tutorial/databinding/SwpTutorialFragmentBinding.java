/*
 * Exposes the eleven views of the swp tutorial layout: start, previous and next buttons, a pager
 * with a dots indicator, a bottom sheet, a splash image, a log-in text and others, together with
 * the bound TutorialViewModel. SwpTutorialFragmentBindingImpl supplies the views from its bindings
 * array in the parameter order of the constructor, and its setVm stores the model read by getVm.
 * The static inflate and bind methods all reach the library with R.layout.swp_tutorial_fragment;
 * the shorter overloads fill in the default DataBindingComponent.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_tutorial.R;

import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel;


/**
 * Binding of swp_tutorial_fragment.xml: its views by id and the bound TutorialViewModel.
 */
public abstract class SwpTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNextPage;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnPreviousPage;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnStartTutorial;

  @NonNull
  public final com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator dotsIndicatorTutorial;

  @NonNull
  public final android.widget.ImageView imgSplash;

  @NonNull
  public final android.widget.LinearLayout layoutImprove;

  /**
   * The root here is a CoordinatorLayout, unlike the ConstraintLayout root of the slg tutorial
   * binding, so code shared between the two cannot assume one root type.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

  @NonNull
  public final android.widget.TextView txtLogIn;

  @NonNull
  public final android.widget.TextView txtTutorialLabel;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Changed only through setVm, which announces BR.vm to observers.
   */
  @Bindable
  protected TutorialViewModel mVm;

  protected SwpTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout bottomSheet,
      com.google.android.material.button.MaterialButton btnNextPage,
      com.google.android.material.button.MaterialButton btnPreviousPage,
      com.google.android.material.button.MaterialButton btnStartTutorial,
      com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator dotsIndicatorTutorial,
      android.widget.ImageView imgSplash,
      android.widget.LinearLayout layoutImprove,
      androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout,
      android.widget.TextView txtLogIn,
      android.widget.TextView txtTutorialLabel,
      androidx.viewpager.widget.ViewPager viewPager) {
    // Parameters follow field-name order, not layout slot order, so a new view must take the same
    // position here and in the subclass call.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnStartTutorial = btnStartTutorial;
    this.dotsIndicatorTutorial = dotsIndicatorTutorial;
    this.imgSplash = imgSplash;
    this.layoutImprove = layoutImprove;
    this.mainLayout = mainLayout;
    this.txtLogIn = txtLogIn;
    this.txtTutorialLabel = txtTutorialLabel;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TutorialViewModel vm);

  @Nullable
  public TutorialViewModel getVm() {
    // Null until the first setVm.
    return mVm;
  }

  @NonNull
  public static SwpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters; attachToRoot decides whether the root view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwpTutorialFragmentBinding bind(@NonNull View view) {
    // Expects the root view of a swp_tutorial_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component is used instead of the default DataBindingComponent by binding
    // adapters.
    return ViewDataBinding.<SwpTutorialFragmentBinding>inflateInternal(inflater, R.layout.swp_tutorial_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwpTutorialFragmentBinding>inflateInternal(inflater, R.layout.swp_tutorial_fragment, null, false, component);
  }

  @Deprecated
  public static SwpTutorialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call is told the layout id so it builds the binding for that layout.
    return (SwpTutorialFragmentBinding)bind(component, view, R.layout.swp_tutorial_fragment);
  }
}
