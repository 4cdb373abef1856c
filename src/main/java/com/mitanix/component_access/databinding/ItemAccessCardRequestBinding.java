/*
 * Declares typed references to the six views of the access-card request item, together with the
 * static entry points that produce them. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.item_access_card_request. The overloads
 * without a component pass the default component from DataBindingUtil. The result is cast to this
 * abstract type, so the instance is whichever subclass the binding library builds for that layout,
 * such as ItemAccessCardRequestBindingImpl.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;

/**
 * Each field is final and is set once by the constructor from the view array that the subclass
 * maps.
 */
public abstract class ItemAccessCardRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnIssueNow;

  @NonNull
  public final ImageView imgThumbUp;

  @NonNull
  public final ConstraintLayout layoutCardCreated;

  @NonNull
  public final MaterialCardView requestingMainLayout;

  @NonNull
  public final TextView txtMobileAccess;

  @NonNull
  public final TextView txtMobileAccessContent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the request item
   * passes 0. View arguments are positional, so their order must match the subclass call.
   */
  protected ItemAccessCardRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnIssueNow, ImageView imgThumbUp, ConstraintLayout layoutCardCreated,
      MaterialCardView requestingMainLayout, TextView txtMobileAccess,
      TextView txtMobileAccessContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIssueNow = btnIssueNow;
    this.imgThumbUp = imgThumbUp;
    this.layoutCardCreated = layoutCardCreated;
    this.requestingMainLayout = requestingMainLayout;
    this.txtMobileAccess = txtMobileAccess;
    this.txtMobileAccessContent = txtMobileAccessContent;
  }

  public static ItemAccessCardRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccessCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessCardRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must be the root of an
    // item_access_card_request tree.
    return (ItemAccessCardRequestBinding)bind(component, view, R.layout.item_access_card_request);
  }

  @Deprecated
  @NonNull
  public static ItemAccessCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules. With attachToRoot false, root only
    // supplies layout params.
    return (ItemAccessCardRequestBinding)inflateInternal(inflater, R.layout.item_access_card_request, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccessCardRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccessCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ItemAccessCardRequestBinding)inflateInternal(inflater, R.layout.item_access_card_request, null, false, component);
  }
}
