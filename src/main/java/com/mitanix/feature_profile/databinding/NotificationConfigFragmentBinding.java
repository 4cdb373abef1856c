/*
 * Gives typed access to the notification settings screen's scroll container, title and permissions
 * block, and holds the view model variable that NotificationConfigFragmentBindingImpl sets. The
 * short inflate and bind forms pass DataBindingUtil's default component to the deprecated long
 * forms. Those forms inflate or bind R.layout.notification_config_fragment through
 * ViewDataBinding, so the library's mapper builds the concrete subclass. Callers get a binding
 * from one factory first and then call setVm.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.R;

import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel;


/**
 * Binding of notification_config_fragment.xml: its views by id and the bound NotificationConfigViewModel.
 */
public abstract class NotificationConfigFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutNotificationPermissions;

  @NonNull
  public final androidx.core.widget.NestedScrollView mainLayout;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Only the subclass's setVm writes this, so getVm returns null until setVm has run.
   */
  @Bindable
  protected NotificationConfigViewModel mVm;

  /**
   * The views arrive already found in the inflated layout. The subclass passes 0 for
   * _localFieldCount because it watches no observable field.
   */
  protected NotificationConfigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutNotificationPermissions,
      androidx.core.widget.NestedScrollView mainLayout,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotificationPermissions = layoutNotificationPermissions;
    this.mainLayout = mainLayout;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable NotificationConfigViewModel vm);

  @Nullable
  public NotificationConfigViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationConfigFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper answers this layout id with
    // NotificationConfigFragmentBindingImpl. attachToRoot decides whether the new root view is
    // added to root.
    return ViewDataBinding.<NotificationConfigFragmentBinding>inflateInternal(inflater, R.layout.notification_config_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationConfigFragmentBinding>inflateInternal(inflater, R.layout.notification_config_fragment, null, false, component);
  }

  @Deprecated
  public static NotificationConfigFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout. The layout id decides which binding
    // class the mapper builds.
    return (NotificationConfigFragmentBinding)bind(component, view, R.layout.notification_config_fragment);
  }
}
