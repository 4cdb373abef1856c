package com.mitanix.component_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.component_gallery.R;

/**
 * Binding for the layout_photos layout, with the same pattern as the gallery binding but with a
 * BaseSmallGalleryViewModel variable.
 */
public abstract class LayoutPhotosBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtPhoto;

  /**
   * Write only through setVm, which flags the change and schedules a rebind; a direct assignment
   * leaves the views stale.
   */
  @Bindable
  protected com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel mVm;

  protected LayoutPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddPhoto, RecyclerView recyclerView, TextView txtPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPhoto = btnAddPhoto;
    this.recyclerView = recyclerView;
    this.txtPhoto = txtPhoto;
  }

  /**
   * Implemented by the generated subclass, which also notifies property observers.
   */
  public abstract void setVm(@Nullable com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel vm);

  @Nullable
  public com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel getVm() {
    // Null until setVm is called with a value.
    return mVm;
  }

  @NonNull
  public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads route here or to the variant below, always with
    // R.layout.layout_photos.
    return ViewDataBinding.<LayoutPhotosBinding>inflateInternal(inflater, R.layout.layout_photos, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<LayoutPhotosBinding>inflateInternal(inflater, R.layout.layout_photos, null, false, component);
  }

  public static LayoutPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from layout_photos.
    return (LayoutPhotosBinding)bind(component, view, R.layout.layout_photos);
  }
}
