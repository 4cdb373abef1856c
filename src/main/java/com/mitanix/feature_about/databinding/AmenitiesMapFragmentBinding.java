/*
 * Declares the typed view references and the view-model slot for the amenities map layout, plus
 * the static entry points that produce a binding for it. inflate builds the view hierarchy from
 * amenities_map_fragment and returns its binding, while bind wraps a view already inflated from
 * that layout. The overloads without a component pass the default DataBindingComponent on to the
 * deprecated overloads, which do the work. A subclass must supply setVm; the one shown stores the
 * model and schedules a rebind.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel;

public abstract class AmenitiesMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewButtons;

  @NonNull
  public final ImageView imageViewActionShowContacts;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgWeb;

  @NonNull
  public final View layoutCategory;

  @NonNull
  public final MaterialCardView layoutPlaceDetail;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  /**
   * Read by getVm and by the subclass's binding pass; it is written through setVm so that the
   * change is flagged for rebinding.
   */
  @Bindable
  protected AmenitiesMapViewModel mVm;

  /**
   * The views arrive already cast by the subclass from its bindings array, and this class only
   * keeps them; _localFieldCount sets how many observable slots the base class tracks.
   */
  protected AmenitiesMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewButtons, ImageView imageViewActionShowContacts, ImageView imgCall,
      ImageView imgEmail, ImageView imgFacebook, ImageView imgMap, ImageView imgWeb, View layoutCategory,
      MaterialCardView layoutPlaceDetail, ConstraintLayout mainLayout, TextView txtAddress,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewButtons = cardViewButtons;
    this.imageViewActionShowContacts = imageViewActionShowContacts;
    this.imgCall = imgCall;
    this.imgEmail = imgEmail;
    this.imgFacebook = imgFacebook;
    this.imgMap = imgMap;
    this.imgWeb = imgWeb;
    this.layoutCategory = layoutCategory;
    this.layoutPlaceDetail = layoutPlaceDetail;
    this.mainLayout = mainLayout;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  public abstract void setVm(@Nullable AmenitiesMapViewModel vm);

  @Nullable
  public AmenitiesMapViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the layout id, so the binding returned belongs to that layout; root
    // and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<AmenitiesMapFragmentBinding>inflateInternal(inflater, R.layout.amenities_map_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<AmenitiesMapFragmentBinding>inflateInternal(inflater, R.layout.amenities_map_fragment, null, false, component);
  }

  public static AmenitiesMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmenitiesMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from amenities_map_fragment.
    return (AmenitiesMapFragmentBinding)bind(component, view, R.layout.amenities_map_fragment);
  }
}
