/*
 * Declares the data-binding class for the gallery fragment layout, holding its root
 * ConstraintLayout, Toolbar and ViewPager2 together with a GalleryViewModel variable. The static
 * inflate and bind factories resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.gallery_fragment. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setVm, which stores the model into
 * mVm; getVm reads it back.
 */
package com.mitanix.component_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mitanix.component_gallery.R;
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel;

public abstract class GalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bindable so that setVm can notify property observers; written only by the subclass setVm and
   * null until that is called.
   */
  @Bindable
  protected GalleryViewModel mVm;

  /**
   * The subclass finds the three views and passes them in; they are final, so they are fixed for
   * the binding's lifetime. _localFieldCount goes straight to ViewDataBinding as the number of
   * observed fields the subclass tracks.
   */
  protected GalleryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainContent, Toolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * GalleryFragmentBindingImpl stores the model, marks it dirty, notifies observers and requests a
   * rebind.
   */
  public abstract void setVm(@Nullable GalleryViewModel vm);

  @Nullable
  public GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this goes through the component overload, which passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant, so the layout id appears in
    // only these two places.
    return ViewDataBinding.<GalleryFragmentBinding>inflateInternal(inflater, R.layout.gallery_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryFragmentBinding>inflateInternal(inflater, R.layout.gallery_fragment, null, false, component);
  }

  public static GalleryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated; the cast relies on that view having been
    // inflated from R.layout.gallery_fragment.
    return (GalleryFragmentBinding)bind(component, view, R.layout.gallery_fragment);
  }
}
