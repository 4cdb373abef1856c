/*
 * Declares the typed binding for the menu_fragment layout. It exposes the coordinator root, the
 * menu RecyclerView and the nested binding of the included user item, and holds the
 * BaseMenuViewModel as a bindable field whose setter MenuFragmentBindingImpl implements. Its
 * inflate and bind helpers are tied to that layout resource.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view. The implementation forwards the view model into it
   * and runs its pending bindings during its own pass.
   */
  @NonNull
  public final MenuUserItemBinding layoutMenuUserItem;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  /**
   * Changed through setVm, which marks the dirty bit that makes the next pass forward the model to
   * layoutMenuUserItem.
   */
  @Bindable
  protected BaseMenuViewModel mVm;

  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuUserItemBinding layoutMenuUserItem, CoordinatorLayout mainLayout,
      RecyclerView recyclerViewMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMenuUserItem = layoutMenuUserItem;
    this.mainLayout = mainLayout;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  public abstract void setVm(@Nullable BaseMenuViewModel vm);

  @Nullable
  public BaseMenuViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below, and both pass
    // R.layout.menu_fragment.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, null, false, component);
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for an existing view of menu_fragment.
    return (MenuFragmentBinding)bind(component, view, R.layout.menu_fragment);
  }
}
