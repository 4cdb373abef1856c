/*
 * Holds typed references for the about_app_list_item_view layout, a LinearLayout root with two
 * included detail rows exposed as nested bindings, and offers static factories that inflate or
 * bind that layout. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.about_app_list_item_view, and the subclass fills the fields through the protected
 * constructor. No layout variable is declared here, so callers pass no data in.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_about.R;

public abstract class AboutAppListItemViewBinding extends ViewDataBinding {
  /**
   * Nested binding for an included row; its views are reached through this binding, not as direct
   * fields.
   */
  @NonNull
  public final LayoutDetailActionBinding cardAboutApplication;

  @NonNull
  public final LayoutDetailActionBinding cardSendFeedback;

  @NonNull
  public final LinearLayout mainLayout;

  protected AboutAppListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardAboutApplication, LayoutDetailActionBinding cardSendFeedback,
      LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAboutApplication = cardAboutApplication;
    this.cardSendFeedback = cardSendFeedback;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static AboutAppListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutAppListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutAppListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutAppListItemViewBinding>inflateInternal(inflater, R.layout.about_app_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutAppListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutAppListItemViewBinding>inflateInternal(inflater, R.layout.about_app_list_item_view, null, false, component);
  }

  public static AboutAppListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutAppListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from about_app_list_item_view for this cast to hold.
    return (AboutAppListItemViewBinding)bind(component, view, R.layout.about_app_list_item_view);
  }
}
