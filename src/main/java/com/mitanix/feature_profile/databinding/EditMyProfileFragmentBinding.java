/*
 * Holds typed references to the views of the edit_my_profile_fragment layout and the bindable
 * EditMyProfileViewModel, and offers static factories that create the binding. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, while bind wraps a view
 * that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so a concrete subclass such as the
 * mapper's EditMyProfileFragmentBindingImpl supplies the actual view-model wiring.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel;

public abstract class EditMyProfileFragmentBinding extends ViewDataBinding {
  /**
   * All fourteen view fields are final and the constructor sets each of them exactly once, so a
   * subclass cannot swap a view after construction.
   */
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteBuilding;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteFloor;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFullName;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFullName;

  @NonNull
  public final ConstraintLayout layoutMyProfile;

  @NonNull
  public final LinearLayout layoutNotificationPermissions;

  @NonNull
  public final TextInputLayout spinnerBuilding;

  @NonNull
  public final TextInputLayout spinnerFloor;

  @NonNull
  public final SwitchMaterial switchPreCallElevator;

  @NonNull
  public final TextView txtContacts;

  @NonNull
  public final TextView txtPushNotificationTitle;

  /**
   * The constructor leaves this null, and getVm returns whatever a subclass's setVm stored.
   */
  @Bindable
  protected EditMyProfileViewModel mVm;

  protected EditMyProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView autoCompleteBuilding,
      MaterialAutoCompleteTextView autoCompleteFloor, Button btnSave, TextInputEditText inputEmail,
      TextInputEditText inputFullName, TextInputLayout inputLayoutEmail,
      TextInputLayout inputLayoutFullName, ConstraintLayout layoutMyProfile,
      LinearLayout layoutNotificationPermissions, TextInputLayout spinnerBuilding,
      TextInputLayout spinnerFloor, SwitchMaterial switchPreCallElevator, TextView txtContacts,
      TextView txtPushNotificationTitle) {
    // The local field count passes unchanged to ViewDataBinding, which uses it for its
    // observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteBuilding = autoCompleteBuilding;
    this.autoCompleteFloor = autoCompleteFloor;
    this.btnSave = btnSave;
    this.inputEmail = inputEmail;
    this.inputFullName = inputFullName;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFullName = inputLayoutFullName;
    this.layoutMyProfile = layoutMyProfile;
    this.layoutNotificationPermissions = layoutNotificationPermissions;
    this.spinnerBuilding = spinnerBuilding;
    this.spinnerFloor = spinnerFloor;
    this.switchPreCallElevator = switchPreCallElevator;
    this.txtContacts = txtContacts;
    this.txtPushNotificationTitle = txtPushNotificationTitle;
  }

  /**
   * This is abstract here, so the subclass decides how assigning the view model updates mVm and
   * the bound views.
   */
  public abstract void setVm(@Nullable EditMyProfileViewModel vm);

  @Nullable
  public EditMyProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<EditMyProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_my_profile_fragment, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<EditMyProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_my_profile_fragment, root, attachToRoot, bindingComponent);
  }

  public static EditMyProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditMyProfileFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves through the data-binding mapper. For this layout id the mapper checks the view's
    // tag against layout/edit_my_profile_fragment_0 and throws on a mismatch, so the cast only
    // receives the matching binding.
    return (EditMyProfileFragmentBinding)bind(bindingComponent, view, R.layout.edit_my_profile_fragment);
  }
}
