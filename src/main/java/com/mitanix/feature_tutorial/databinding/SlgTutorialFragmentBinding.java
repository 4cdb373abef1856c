/*
 * Holds the four views of a tutorial layout, namely a pager, a dots indicator, a finish button and
 * the root, together with the TutorialViewModel shown there, and offers static ways to inflate or
 * attach such a binding. Every factory ends in the library's inflateInternal or bind call with
 * R.layout.slg_tutorial_fragment, which returns a binding of this type. The overloads without a
 * component pass the default DataBindingComponent, and setVm is left to the concrete subclass.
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
 * Binding of slg_tutorial_fragment.xml: its views by id and the bound TutorialViewModel.
 */
public abstract class SlgTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnFinishTutorial;

  @NonNull
  public final com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator dotsIndicatorTutorial;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  protected TutorialViewModel mVm;

  protected SlgTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnFinishTutorial,
      com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator dotsIndicatorTutorial,
      androidx.constraintlayout.widget.ConstraintLayout mainLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    // The subclass passes the views already cast from its bindings array, so each final field is
    // assigned exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishTutorial = btnFinishTutorial;
    this.dotsIndicatorTutorial = dotsIndicatorTutorial;
    this.mainLayout = mainLayout;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TutorialViewModel vm);

  /**
   * Returns null until setVm has been called, and again after setVm(null).
   */
  @Nullable
  public TutorialViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SlgTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SlgTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view receives no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SlgTutorialFragmentBinding bind(@NonNull View view) {
    // The view passed is expected to be the root of an inflated slg_tutorial_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlgTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component replaces the default DataBindingComponent for binding adapters that
    // need one.
    return ViewDataBinding.<SlgTutorialFragmentBinding>inflateInternal(inflater, R.layout.slg_tutorial_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SlgTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlgTutorialFragmentBinding>inflateInternal(inflater, R.layout.slg_tutorial_fragment, null, false, component);
  }

  @Deprecated
  public static SlgTutorialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlgTutorialFragmentBinding)bind(component, view, R.layout.slg_tutorial_fragment);
  }
}
