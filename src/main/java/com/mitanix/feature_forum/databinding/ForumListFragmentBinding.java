/*
 * Abstract binding for the forum list layout. It exposes one OfflineScreenView and holds a list
 * view model of the shared base type as its variable. Convenience overloads supply the default
 * component, and every factory reaches inflateInternal or bind with the forum_list_fragment layout
 * id.
 */
package com.mitanix.feature_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel;
import com.mitanix.feature_forum.R;

public abstract class ForumListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected BaseSwpListFragmentViewModel mVm;

  /**
   * Only mainLayout is received here; it is final and set once.
   */
  protected ForumListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  /**
   * Abstract; a subclass stores the model, which getVm then returns, or null before any is set.
   */
  public abstract void setVm(@Nullable BaseSwpListFragmentViewModel vm);

  @Nullable
  public BaseSwpListFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates forum_list_fragment, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ForumListFragmentBinding>inflateInternal(inflater, R.layout.forum_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not yet in any
    // hierarchy.
    return ViewDataBinding.<ForumListFragmentBinding>inflateInternal(inflater, R.layout.forum_list_fragment, null, false, component);
  }

  public static ForumListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from forum_list_fragment, whose layout id is passed so the
    // matching binding is built.
    return (ForumListFragmentBinding)bind(component, view, R.layout.forum_list_fragment);
  }
}
