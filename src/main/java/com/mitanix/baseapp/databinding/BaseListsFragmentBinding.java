/*
 * Holds typed references to four views of the base_lists_fragment layout and offers static entry
 * points to inflate that layout or bind a view that is already inflated. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.base_lists_fragment. Every bind overload
 * goes through the registered mapper, which yields the Impl subclass.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;

/**
 * Abstract, so only the generated subclass builds it; the fields are final and set once in the
 * constructor.
 */
public abstract class BaseListsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final OfflineScreenView mainLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * BaseListsFragmentBindingImpl passes 0.
   */
  protected BaseListsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, OfflineScreenView mainLayout, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseListsFragmentBinding>inflateInternal(inflater, R.layout.base_lists_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the inflated root
    // is not added to any parent.
    return ViewDataBinding.<BaseListsFragmentBinding>inflateInternal(inflater, R.layout.base_lists_fragment, null, false, component);
  }

  public static BaseListsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns BaseListsFragmentBindingImpl for this layout. A
    // view whose tag does not match makes the mapper throw instead.
    return (BaseListsFragmentBinding)bind(component, view, R.layout.base_lists_fragment);
  }
}
