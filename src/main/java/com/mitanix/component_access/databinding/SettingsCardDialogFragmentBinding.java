/*
 * Abstract data binding for the settings_card_dialog_fragment layout: it holds nine view
 * references from that layout and one view-model slot. The static inflate and bind methods either
 * inflate the layout or wrap an existing view, using the default binding component when none is
 * given. A concrete subclass finds the views and passes them to the protected constructor, and it
 * also implements setVm.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

@SuppressWarnings("unchecked")
public abstract class SettingsCardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLater;

  @NonNull
  public final MaterialButton btnOpenSettings;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final NestedScrollView layoutTipContent;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMoreInfo;

  @NonNull
  public final TextView txtTipContent;

  @NonNull
  public final TextView txtTipHeader;

  /**
   * Holds the view model that was last passed to setVm, which the subclass writes; it is null
   * until then.
   */
  @Bindable
  protected AccessCardDialogViewModel mVm;

  /**
   * The subclass finds each view and passes it in; _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected SettingsCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLater, MaterialButton btnOpenSettings, ImageView imgWarning,
      NestedScrollView layoutTipContent, CoordinatorLayout mainContent, Toolbar toolbar,
      TextView txtMoreInfo, TextView txtTipContent, TextView txtTipHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnOpenSettings = btnOpenSettings;
    this.imgWarning = imgWarning;
    this.layoutTipContent = layoutTipContent;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.txtMoreInfo = txtMoreInfo;
    this.txtTipContent = txtTipContent;
    this.txtTipHeader = txtTipHeader;
  }

  /**
   * The subclass implements this method; setVariable also routes the vm variable here.
   */
  public abstract void setVm(@Nullable AccessCardDialogViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if setVm was never called or was called with null.
   */
  @Nullable
  public AccessCardDialogViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the four-argument overload and supplies DataBindingUtil's default component.
   */
  @NonNull
  public static SettingsCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the two-argument overload with the default component, so the layout is inflated
   * with no parent and is not attached.
   */
  @NonNull
  public static SettingsCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout params from a
    // parent; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<SettingsCardDialogFragmentBinding>inflateInternal(inflater, R.layout.settings_card_dialog_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SettingsCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.settings_card_dialog_fragment into the given parent and
    // returns the binding built for that layout.
    return ViewDataBinding.<SettingsCardDialogFragmentBinding>inflateInternal(inflater, R.layout.settings_card_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static SettingsCardDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsCardDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding registered for this layout id; the cast fails if
    // the view came from a different layout.
    return (SettingsCardDialogFragmentBinding)bind(component, view, R.layout.settings_card_dialog_fragment);
  }
}
