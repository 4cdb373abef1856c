/*
 * Gives typed access to the twelve named views of new_tutorial_fragment and holds the
 * NewTutorialViewModel they are bound to. The static inflate methods build the layout, and the
 * bind overloads attach to an existing root. All of them go through ViewDataBinding, which asks
 * DataBinderMapperImpl for the concrete class after checking the root's tag. The constructor is
 * only reached from that concrete class, which passes in the views it found, and setVm is left to
 * it as well.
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

import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel;


/**
 * Binding of new_tutorial_fragment.xml: its views by id and the bound NewTutorialViewModel.
 */
public abstract class NewTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnFinishTutorial;

  @NonNull
  public final android.widget.FrameLayout featureLayout;

  @NonNull
  public final android.widget.ImageView imgBackgroundBlur;

  @NonNull
  public final android.widget.ImageView imgKey;

  @NonNull
  public final android.widget.ImageView imgPhone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final android.widget.TextView txtFeatureHeader;

  @NonNull
  public final android.widget.TextView txtHeader;

  @NonNull
  public final android.widget.TextView txtSubheader;

  @NonNull
  public final android.widget.TextView txtSubheaderFeatures;

  @NonNull
  public final android.widget.TextView txtSubheaderFeaturesSecond;

  @NonNull
  public final android.widget.TextView txtSubheaderSecond;

  /**
   * Written only by the subclass's setVm; getVm returns null before then.
   */
  @Bindable
  protected NewTutorialViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; every
   * view argument is stored once and never reassigned.
   */
  protected NewTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnFinishTutorial,
      android.widget.FrameLayout featureLayout,
      android.widget.ImageView imgBackgroundBlur,
      android.widget.ImageView imgKey,
      android.widget.ImageView imgPhone,
      androidx.constraintlayout.widget.ConstraintLayout mainLayout,
      android.widget.TextView txtFeatureHeader,
      android.widget.TextView txtHeader,
      android.widget.TextView txtSubheader,
      android.widget.TextView txtSubheaderFeatures,
      android.widget.TextView txtSubheaderFeaturesSecond,
      android.widget.TextView txtSubheaderSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishTutorial = btnFinishTutorial;
    this.featureLayout = featureLayout;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgKey = imgKey;
    this.imgPhone = imgPhone;
    this.mainLayout = mainLayout;
    this.txtFeatureHeader = txtFeatureHeader;
    this.txtHeader = txtHeader;
    this.txtSubheader = txtSubheader;
    this.txtSubheaderFeatures = txtSubheaderFeatures;
    this.txtSubheaderFeaturesSecond = txtSubheaderFeaturesSecond;
    this.txtSubheaderSecond = txtSubheaderSecond;
  }

  /**
   * Abstract here; mVm is only the stored value that getVm reads back.
   */
  public abstract void setVm(@Nullable NewTutorialViewModel vm);

  @Nullable
  public NewTutorialViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NewTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewTutorialFragmentBinding bind(@NonNull View view) {
    // The view must be the tagged root of new_tutorial_fragment: in DataBinderMapperImpl a null
    // tag throws RuntimeException, and any tag other than layout/new_tutorial_fragment_0 throws
    // IllegalArgumentException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.new_tutorial_fragment and binds the resulting root in one
    // step; with attachToRoot true the view is also added to root.
    return ViewDataBinding.<NewTutorialFragmentBinding>inflateInternal(inflater, R.layout.new_tutorial_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewTutorialFragmentBinding>inflateInternal(inflater, R.layout.new_tutorial_fragment, null, false, component);
  }

  @Deprecated
  public static NewTutorialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewTutorialFragmentBinding)bind(component, view, R.layout.new_tutorial_fragment);
  }
}
