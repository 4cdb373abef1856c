/*
 * Declares the typed handle on the collapsing gallery app bar. The four views reached by id are
 * final public fields, set once by the constructor. The title variable lives in mTitle: getTitle
 * reads it and the subclass's setTitle writes it. Every static inflate and bind overload ends in a
 * library call given R.layout.appbar_collapsing_gallery_detail, and supplies the default
 * DataBindingComponent when none is passed.
 */
package com.mitanix.component_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.R;

/**
 * Binding for the appbar_collapsing_gallery_detail layout (the collapsing gallery app bar included by the detail screens).
 */
public abstract class AppbarCollapsingGalleryDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final com.mitanix.component_gallery.ui.view.ImageGalleryView imageGallery;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected String mTitle;

  protected AppbarCollapsingGalleryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      androidx.constraintlayout.widget.ConstraintLayout collapsingToolbarGalleryLayout,
      com.mitanix.component_gallery.ui.view.ImageGalleryView imageGallery,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.imageGallery = imageGallery;
    this.toolbar = toolbar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static AppbarCollapsingGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppbarCollapsingGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppbarCollapsingGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated views are not
    // added to it.
    return ViewDataBinding.<AppbarCollapsingGalleryDetailBinding>inflateInternal(inflater, R.layout.appbar_collapsing_gallery_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppbarCollapsingGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<AppbarCollapsingGalleryDetailBinding>inflateInternal(inflater, R.layout.appbar_collapsing_gallery_detail, null, false, component);
  }

  public static AppbarCollapsingGalleryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarCollapsingGalleryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tag resolves to this layout; this module's mapper throws
    // for a root of this layout with another tag.
    return (AppbarCollapsingGalleryDetailBinding)bind(component, view, R.layout.appbar_collapsing_gallery_detail);
  }
}
