/*
 * Declares the typed binding for the created-access-card list item. It keeps a final reference to
 * each named view and has no bindable variables, so the views are filled by whoever holds the
 * binding. The static inflate overloads create R.layout.item_access_card_created, with or without
 * a parent; the bind overloads wrap an existing view. The shorter forms delegate to the longer
 * ones with DataBindingUtil's default component.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;

public abstract class ItemAccessCardCreatedBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardCreated;

  @NonNull
  public final android.widget.ImageView imgBuildingIcon;

  @NonNull
  public final android.widget.ImageView imgCardProviderLogo;

  @NonNull
  public final android.widget.ImageView imgWireless;

  @NonNull
  public final android.widget.LinearLayout layoutAccessCardContent;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View layoutAccessCardName;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated;

  @NonNull
  public final android.widget.TextView txtCardDescription;

  @NonNull
  public final android.widget.TextView txtMobileAccess;

  /**
   * The subclass passes views already cast from the bindings array. _localFieldCount tells the
   * base class how many observed fields to reserve.
   */
  protected ItemAccessCardCreatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cardCreated,
      android.widget.ImageView imgBuildingIcon, android.widget.ImageView imgCardProviderLogo,
      android.widget.ImageView imgWireless, android.widget.LinearLayout layoutAccessCardContent,
      android.view.View layoutAccessCardName,
      androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated,
      android.widget.TextView txtCardDescription, android.widget.TextView txtMobileAccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCreated = cardCreated;
    this.imgBuildingIcon = imgBuildingIcon;
    this.imgCardProviderLogo = imgCardProviderLogo;
    this.imgWireless = imgWireless;
    this.layoutAccessCardContent = layoutAccessCardContent;
    this.layoutAccessCardName = layoutAccessCardName;
    this.layoutCardCreated = layoutCardCreated;
    this.txtCardDescription = txtCardDescription;
    this.txtMobileAccess = txtMobileAccess;
  }

  @NonNull
  public static ItemAccessCardCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccessCardCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the views for the fixed layout id. attachToRoot decides whether they join root
    // immediately.
    return ViewDataBinding.<ItemAccessCardCreatedBinding>inflateInternal(inflater, R.layout.item_access_card_created, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccessCardCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is returned detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccessCardCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the root view itself, for
    // example from a list adapter.
    return ViewDataBinding.<ItemAccessCardCreatedBinding>inflateInternal(inflater, R.layout.item_access_card_created, null, false, component);
  }

  public static ItemAccessCardCreatedBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessCardCreatedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on the view; the cast narrows it to this type.
    return (ItemAccessCardCreatedBinding)bind(component, view, R.layout.item_access_card_created);
  }
}
