/*
 * Base binding for one guest row, exposing its card, close icon, thumbnail, name and email views
 * as public fields; it declares no bindable variables. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.guest_list_item_view. Both bind overloads end in
 * ViewDataBinding.bind with that layout. DataBindingUtil.getDefaultComponent() is used when no
 * component is given.
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_invite.R;

public abstract class GuestListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardGuestItem;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgUserThumbnail;

  @NonNull
  public final TextView txtContactEmail;

  @NonNull
  public final TextView txtContactName;

  /**
   * The subclass passes 0 local fields, since nothing in the row is observed.
   */
  protected GuestListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardGuestItem, ImageView imgClose, ImageView imgUserThumbnail,
      TextView txtContactEmail, TextView txtContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuestItem = cardGuestItem;
    this.imgClose = imgClose;
    this.imgUserThumbnail = imgUserThumbnail;
    this.txtContactEmail = txtContactEmail;
    this.txtContactName = txtContactName;
  }

  @NonNull
  public static GuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuestListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<GuestListItemViewBinding>inflateInternal(inflater, R.layout.guest_list_item_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static GuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuestListItemViewBinding>inflateInternal(inflater, R.layout.guest_list_item_view, root, attachToRoot, component);
  }

  public static GuestListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This module's mapper builds GuestListItemViewBindingImpl for that layout when the root tag
    // matches, and the cast depends on that.
    return (GuestListItemViewBinding)bind(component, view, R.layout.guest_list_item_view);
  }
}
