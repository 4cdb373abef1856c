/*
 * Declares the typed binding for the layout_detail_action layout. It holds the title and the
 * drawer arrow drawable as bindable fields and leaves their setters to
 * LayoutDetailActionBindingImpl, which copies them into the views. Its static inflate and bind
 * helpers all resolve to that layout resource.
 */
package com.mitanix.baseapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.R;

public abstract class LayoutDetailActionBinding extends ViewDataBinding {
  /**
   * Changed through setDrawerArrowStyle, which also marks the dirty bit the binding pass reads;
   * assigning the field directly would skip that bit, so the views would not update.
   */
  @Bindable
  protected Drawable mDrawerArrowStyle;

  @Bindable
  protected String mTitle;

  protected LayoutDetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDrawerArrowStyle(@Nullable Drawable drawerArrowStyle);

  @Nullable
  public Drawable getDrawerArrowStyle() {
    return mDrawerArrowStyle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailActionBinding>inflateInternal(inflater, R.layout.layout_detail_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not attached and
    // LayoutInflater ignores its layout_ attributes from the XML.
    return ViewDataBinding.<LayoutDetailActionBinding>inflateInternal(inflater, R.layout.layout_detail_action, null, false, component);
  }

  public static LayoutDetailActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (LayoutDetailActionBinding)bind(component, view, R.layout.layout_detail_action);
  }
}
