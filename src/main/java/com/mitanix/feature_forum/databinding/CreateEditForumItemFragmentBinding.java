/*
 * Declares the binding for the create/edit forum item layout. It holds final references to the
 * layout's views, the binding of the included photos layout, and the bindable view-model slot mVm.
 * The subclass builds the view array and implements setVm. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.create_edit_forum_item_fragment.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.mitanix.feature_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.component_gallery.databinding.LayoutPhotosBinding;
import com.mitanix.feature_forum.R;
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel;

public abstract class CreateEditForumItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  @NonNull
  public final TextInputLayout inputLayoutTitle;

  @NonNull
  public final TextInputEditText inputTitle;

  /**
   * This is the binding of the included photos layout, not a plain view; the subclass drives its
   * bindings and lifecycle owner along with this one.
   */
  @NonNull
  public final LayoutPhotosBinding layoutPhotos;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final SwitchMaterial switchMarketType;

  /**
   * Written only by the subclass's setVm; getVm returns it as is, so it is null until setVm is
   * called.
   */
  @Bindable
  protected CreateEditForumItemViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive already found in the inflated hierarchy.
   */
  protected CreateEditForumItemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPublish, TextInputEditText inputDescription,
      TextInputLayout inputLayoutDescription, TextInputLayout inputLayoutTitle,
      TextInputEditText inputTitle, LayoutPhotosBinding layoutPhotos, CoordinatorLayout mainLayout,
      NestedScrollView scrollViewContent, SwitchMaterial switchMarketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.inputDescription = inputDescription;
    this.inputLayoutDescription = inputLayoutDescription;
    this.inputLayoutTitle = inputLayoutTitle;
    this.inputTitle = inputTitle;
    this.layoutPhotos = layoutPhotos;
    this.mainLayout = mainLayout;
    this.scrollViewContent = scrollViewContent;
    this.switchMarketType = switchMarketType;
  }

  public abstract void setVm(@Nullable CreateEditForumItemViewModel vm);

  @Nullable
  public CreateEditForumItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CreateEditForumItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateEditForumItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, as the overload below is given null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateEditForumItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateEditForumItemFragmentBinding>inflateInternal(inflater, R.layout.create_edit_forum_item_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CreateEditForumItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CreateEditForumItemFragmentBinding>inflateInternal(inflater, R.layout.create_edit_forum_item_fragment, parent, attachToParent, component);
  }

  /**
   * Wraps an already inflated view; the view's tag must match this layout's tag, or the mapper
   * rejects it.
   */
  public static CreateEditForumItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateEditForumItemFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (CreateEditForumItemFragmentBinding)bind(component, view, R.layout.create_edit_forum_item_fragment);
  }
}
