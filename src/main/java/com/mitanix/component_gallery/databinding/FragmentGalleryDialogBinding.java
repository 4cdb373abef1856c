/*
 * Declares the typed handle on the gallery dialog layout. The toolbar, the page TextView and the
 * ViewPager2 are final public fields, set once by the constructor. The GalleryViewModel variable
 * is kept in mVm for getVm, and the subclass supplies setVm. Every inflate and bind overload ends
 * in a library call given R.layout.fragment_gallery_dialog, and supplies the default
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
 * Binding for the fragment_gallery_dialog layout (the full-screen gallery dialog).
 */
public abstract class FragmentGalleryDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtPage;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @Bindable
  protected com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel mVm;

  protected FragmentGalleryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView txtPage,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    // The subclass passes 0 local fields, so no observable inside vm is watched through this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtPage = txtPage;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel vm);

  @Nullable
  public com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the inflated views are added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentGalleryDialogBinding>inflateInternal(inflater, R.layout.fragment_gallery_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params are applied.
    return ViewDataBinding.<FragmentGalleryDialogBinding>inflateInternal(inflater, R.layout.fragment_gallery_dialog, null, false, component);
  }

  public static FragmentGalleryDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tag resolving to fragment_gallery_dialog; this module's mapper
    // throws when that layout's root carries another tag.
    return (FragmentGalleryDialogBinding)bind(component, view, R.layout.fragment_gallery_dialog);
  }
}
