/*
 * Holds typed references to the icon and the two text views of the building fact card layout, plus
 * the static inflate and bind entry points for that layout. No variable is declared, so the
 * binding carries no data of its own and the views are reached through the public fields.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.R;

public abstract class BuildingInfoFactViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  /**
   * _localFieldCount comes from the subclass; the one shown passes 0 because nothing is observed.
   */
  protected BuildingInfoFactViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView txtName, TextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @NonNull
  public static BuildingInfoFactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingInfoFactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuildingInfoFactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingInfoFactViewBinding>inflateInternal(inflater, R.layout.building_info_fact_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BuildingInfoFactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the card root detached, so the caller must add
    // it to a parent.
    return ViewDataBinding.<BuildingInfoFactViewBinding>inflateInternal(inflater, R.layout.building_info_fact_view, null, false, component);
  }

  public static BuildingInfoFactViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuildingInfoFactViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from building_info_fact_view.
    return (BuildingInfoFactViewBinding)bind(component, view, R.layout.building_info_fact_view);
  }
}
