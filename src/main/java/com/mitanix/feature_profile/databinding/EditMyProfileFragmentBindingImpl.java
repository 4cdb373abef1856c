/*
 * Binds the edit-profile screen's views to an EditMyProfileViewModel. setVm stores the model, and
 * executeBindings reads the model's LiveData fields and pushes text, checked state, enabled state
 * and visibility into the views. The click, checked-change and text-change listeners send user
 * input back to the model. One long bit set, mDirtyFlags, is shared by every path: setVm,
 * invalidateAll and onFieldChange only set bits and ask for a rebind, and executeBindings takes
 * and clears the set under the object lock, then updates only the views whose bits are on. Seven
 * LiveData fields are watched, numbered 0 to 6, and a field must use the same number in
 * updateLiveDataRegistration and in onFieldChange.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

@SuppressWarnings("unchecked")
public class EditMyProfileFragmentBindingImpl extends EditMyProfileFragmentBinding implements com.mitanix.feature_profile.generated.callback.OnClickListener.Listener, com.mitanix.feature_profile.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Stays null, so mapBindings is told there are no included layouts to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have ids to slots 7 to 14 of the bindings array. Slots 0 to 6 hold
        // the root and the six views the expressions touch, and those are found by their binding
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMyProfile, 7);
        sViewsWithIds.put(R.id.txtContacts, 8);
        sViewsWithIds.put(R.id.inputLayoutFullName, 9);
        sViewsWithIds.put(R.id.inputLayoutEmail, 10);
        sViewsWithIds.put(R.id.spinnerBuilding, 11);
        sViewsWithIds.put(R.id.autoCompleteBuilding, 12);
        sViewsWithIds.put(R.id.spinnerFloor, 13);
        sViewsWithIds.put(R.id.autoCompleteFloor, 14);
    }
    /**
     * Root scroll view from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Save button click handler, created once in the constructor and attached on the first full
     * pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Pre-call-elevator switch handler, created once and attached on the first full pass, like
     * mCallback2.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    // listeners
    private OnTextChangedImpl mVmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged;

    /**
     * mapBindings walks the inflated tree into a 15-slot array (indices 0 to 14), placing id views
     * by sViewsWithIds and tagged views by their tag index.
     */
    public EditMyProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of watched LiveData slots, which must match the cases in
     * onFieldChange.
     */
    private EditMyProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[12]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[14]
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // hold layout markers once the views are located.
        this.btnSave.setTag(null);
        this.inputEmail.setTag(null);
        this.inputFullName.setTag(null);
        this.layoutNotificationPermissions.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.switchPreCallElevator.setTag(null);
        this.txtPushNotificationTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.mitanix.feature_profile.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 come back as sourceId in the _internalCallback methods, which ignore
        // them because each handler type has one source.
        mCallback1 = new com.mitanix.feature_profile.generated.callback.OnCheckedChangeListener(this, 1);
        // Marks everything dirty, so the first pass reads every field and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x100 instead of OR-ing it in, because 0x100 is part of every mask tested in
     * executeBindings, so one bit already forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; other ids return false so the caller knows the variable is unknown.
     * A value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 belongs to every field mask, so a new model makes the next pass re-read and
     * re-register all seven LiveData fields. The listeners under 0x100 are not reattached, because
     * they read mVm when they fire.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding see the new vm property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. A true result means a bit was
     * marked, and the base class then schedules a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return settingsChanged((androidx.lifecycle.LiveData<com.mitanix.component_settings.domain.entity.Settings>) object, fieldId);
            case 1 :
                return notificationPermissionsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.feature_profile.domain.entity.NotificationPermission>>) object, fieldId);
            case 2 :
                return userChanged((androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User>) object, fieldId);
            case 3 :
                return inputUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return enablePreCallElevatorsChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return showCallElevatorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return actionButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all, and only that id marks bit 0x1. Every other
     * id is ignored. The six methods below follow the same pattern, each with its own bit.
     */
    private boolean settingsChanged(androidx.lifecycle.LiveData<com.mitanix.component_settings.domain.entity.Settings> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls inside mask 0x183, so a new list recomputes the notification section's
     * visibility.
     */
    private boolean notificationPermissionsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.feature_profile.domain.entity.NotificationPermission>> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only refreshes the email field (mask 0x184).
     */
    private boolean userChanged(androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only rewrites the full-name text (mask 0x188).
     */
    private boolean inputUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 only updates the switch's checked state (mask 0x190).
     */
    private boolean enablePreCallElevatorsChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only updates the switch's visibility (mask 0x1a0).
     */
    private boolean showCallElevatorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only updates whether the save button is enabled (mask 0x1c0).
     */
    private boolean actionButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags inside the lock, so a change that lands while views are being set
     * marks fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        // Later steps OR derived bits such as 0x1000 into this local copy only, never into
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so a missing model, LiveData or value ends up as
        // empty text, an unchecked switch, a disabled button and GONE views.
        java.util.List<com.mitanix.feature_profile.domain.entity.NotificationPermission> vmNotificationPermissionsGetValue = null;
        boolean vmNotificationPermissionsGetValueIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty = false;
        java.lang.Boolean vmActionButtonEnabledGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValue0 = 0;
        androidx.lifecycle.LiveData<com.mitanix.component_settings.domain.entity.Settings> vmSettings = null;
        java.lang.String vmUserEmail = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.feature_profile.domain.entity.NotificationPermission>> vmNotificationPermissions = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorGetValue = false;
        java.lang.Boolean vmShowCallElevatorGetValue = null;
        com.mitanix.component_settings.domain.entity.Settings vmSettingsGetValue = null;
        java.lang.String vmInputUsernameGetValue = null;
        java.lang.Boolean vmEnablePreCallElevatorsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnablePreCallElevatorsGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowCallElevator = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmActionButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSettingsGetValueGetSpecialOffersEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> vmUser = null;
        com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputUsername = null;
        com.mitanix.baseapp.domain.entity.User vmUserGetValue = null;
        OnTextChangedImpl vmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnablePreCallElevators = null;

        // 0x1ff covers the nine input bits 0x1 to 0x100. If none is set, no model field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x183 combines settings (0x1), notification list (0x2), model (0x80) and full pass
            // (0x100), because the section's visibility depends on both LiveData fields.
            if ((dirtyFlags & 0x183L) != 0) {

                    if (vm != null) {
                        // read vm.settings
                        vmSettings = vm.getSettings();
                    }
                    // Moves observation to the current settings LiveData, or drops it when the
                    // value is null, so later changes come back as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, vmSettings);


                    if (vmSettings != null) {
                        // read vm.settings.getValue()
                        vmSettingsGetValue = vmSettings.getValue();
                    }


                    // specialOffersEnabled stays false when the model, the LiveData or its value
                    // is null.
                    if (vmSettingsGetValue != null) {
                        // read vm.settings.getValue().getSpecialOffersEnabled()
                        androidxDatabindingViewDataBindingSafeUnboxVmSettingsGetValueGetSpecialOffersEnabled = vmSettingsGetValue.getSpecialOffersEnabled();
                    }
                // Records the outcome as 0x1000 (on) or 0x800 (off). Only 0x1000 is tested later,
                // and it decides whether the notification list is read.
                if((dirtyFlags & 0x183L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmSettingsGetValueGetSpecialOffersEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            // The email comes from the User value's getEmail and stays null if any link in model,
            // LiveData or value is missing, which clears the field.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (vm != null) {
                        // read vm.user
                        vmUser = vm.getUser();
                    }
                    updateLiveDataRegistration(2, vmUser);


                    if (vmUser != null) {
                        // read vm.user.getValue()
                        vmUserGetValue = vmUser.getValue();
                    }


                    if (vmUserGetValue != null) {
                        // read vm.user.getValue().getEmail()
                        vmUserEmail = vmUserGetValue.getEmail();
                    }
            }


            // Reads the name the model holds for the full-name field; a null value clears the
            // field.
            if ((dirtyFlags & 0x188L) != 0) {


                    if (vm != null) {
                        // read vm.inputUsername
                        vmInputUsername = vm.getInputUsername();
                    }
                    updateLiveDataRegistration(3, vmInputUsername);


                    if (vmInputUsername != null) {
                        // read vm.inputUsername.getValue()
                        vmInputUsernameGetValue = vmInputUsername.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so the switch shows unchecked until the
            // model has a value.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.enablePreCallElevators
                        vmEnablePreCallElevators = vm.getEnablePreCallElevators();
                    }
                    updateLiveDataRegistration(4, vmEnablePreCallElevators);


                    if (vmEnablePreCallElevators != null) {
                        // read vm.enablePreCallElevators.getValue()
                        vmEnablePreCallElevatorsGetValue = vmEnablePreCallElevators.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enablePreCallElevators.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmEnablePreCallElevatorsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnablePreCallElevatorsGetValue);
            }
            // A null or false showCallElevator becomes GONE, not INVISIBLE, so the switch takes no
            // space.
            if ((dirtyFlags & 0x1a0L) != 0) {



                    if (vm != null) {
                        // read vm.showCallElevator
                        vmShowCallElevator = vm.getShowCallElevator();
                    }
                    updateLiveDataRegistration(5, vmShowCallElevator);


                    if (vmShowCallElevator != null) {
                        // read vm.showCallElevator.getValue()
                        vmShowCallElevatorGetValue = vmShowCallElevator.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showCallElevator.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowCallElevatorGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showCallElevator.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorValue = ((androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null value unboxes to false, so the save button stays disabled until the model
            // sets true.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.actionButtonEnabled
                        vmActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    updateLiveDataRegistration(6, vmActionButtonEnabled);


                    if (vmActionButtonEnabled != null) {
                        // read vm.actionButtonEnabled.getValue()
                        vmActionButtonEnabledGetValue = vmActionButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.actionButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonEnabledGetValue);
            }
            // Reuses one OnTextChangedImpl across passes and points it at the current model. With
            // no model the local stays null, and the field then gets no text-change callback.
            if ((dirtyFlags & 0x180L) != 0) {



                    if (vm != null) {
                        // read vm::onInputNameTextChanged
                        vmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged = ((mVmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged == null) ? (mVmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged).setValue(vm);
                    }
            }
        }
        // The list is read, and slot 1 registered, only on the special-offers-on path. When offers
        // are off, the list is not touched and the section below stays hidden.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (vm != null) {
                    // read vm.notificationPermissions
                    vmNotificationPermissions = vm.getNotificationPermissions();
                }
                updateLiveDataRegistration(1, vmNotificationPermissions);


                if (vmNotificationPermissions != null) {
                    // read vm.notificationPermissions.getValue()
                    vmNotificationPermissionsGetValue = vmNotificationPermissions.getValue();
                }


                // A null list or LiveData leaves isEmpty false, so after the negation below it
                // counts as not empty.
                if (vmNotificationPermissionsGetValue != null) {
                    // read vm.notificationPermissions.getValue().isEmpty()
                    vmNotificationPermissionsGetValueIsEmpty = vmNotificationPermissionsGetValue.isEmpty();
                }
            // read !vm.notificationPermissions.getValue().isEmpty()
            androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty = !vmNotificationPermissionsGetValueIsEmpty;
        }

        // Combines both conditions. For example, offers on with two permissions gives !false &&
        // true = true, so VISIBLE; offers on with an empty list gives false, so GONE; offers off
        // forces false without reading the list.
        if ((dirtyFlags & 0x183L) != 0) {

                if (androidxDatabindingViewDataBindingSafeUnboxVmSettingsGetValueGetSpecialOffersEnabled) {
                    // read !vm.notificationPermissions.getValue().isEmpty() && vm.settings.getValue().getSpecialOffersEnabled()
                    androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty = androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty && androidxDatabindingViewDataBindingSafeUnboxVmSettingsGetValueGetSpecialOffersEnabled;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty = false;
                }

            if((dirtyFlags & 0x183L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // notification permissions are shown only with special offers enabled and a non-empty list
            androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValue0 = ((androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs on 0x40, 0x80 or 0x100, so the enabled state follows actionButtonEnabled and any
        // new model.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.btnSave.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue);
        }
        // Attached only on a full pass. The callbacks look up mVm when fired, so replacing the
        // model does not need them reattached.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSave.setOnClickListener(mCallback2);
            // The null InverseBindingListener means no two-way binding. Checked changes reach the
            // model only through mCallback1, and setChecked below carries the model's value back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPreCallElevator, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, vmUserEmail);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
        // rebind with the same name does not move the cursor while the user types.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFullName, vmInputUsernameGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Only onTextChanged is hooked. The before, after and inverse slots are null, so input
            // reaches the model only through onInputNameTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputFullName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmOnInputNameTextChangedAndroidWidgetTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // The layout here and the title at the end share one computed visibility and one mask, so
        // they always appear or hide together.
        if ((dirtyFlags & 0x183L) != 0) {

            this.layoutNotificationPermissions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValue0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.switchPreCallElevator.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowCallElevatorValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPreCallElevator, androidxDatabindingViewDataBindingSafeUnboxVmEnablePreCallElevatorsGetValue);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            this.txtPushNotificationTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmNotificationPermissionsGetValue0);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Model that receives text changes; set by setValue during executeBindings.
         */
        private com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel value;
        /**
         * Returns null for a null model, so the caller installs no watcher instead of one that
         * would call through a null reference.
         */
        public OnTextChangedImpl setValue(com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes all four text-change arguments to the model unchanged.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onInputNameTextChanged(s, start, before, count); 
        }
    }
    // Callback Impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads mVm at click time, so the current model gets the save request. With no model the
        // click does nothing.
        com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickSaveProfile();
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked) {
        // Passes the switch's new state to the model, or drops it when no model is set. Because
        // there is no inverse binding, this is the only way a user toggle reaches
        // enablePreCallElevators.
        com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCheckedChangedEnablePreCallElevators(isChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.settings
        flag 1 (0x2L): vm.notificationPermissions
        flag 2 (0x4L): vm.user
        flag 3 (0x8L): vm.inputUsername
        flag 4 (0x10L): vm.enablePreCallElevators
        flag 5 (0x20L): vm.showCallElevator
        flag 6 (0x40L): vm.actionButtonEnabled
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flag 9 (0x200L): vm.showCallElevator.getValue() is false
        flag 10 (0x400L): vm.showCallElevator.getValue() is true
        flag 11 (0x800L): vm.settings.getValue().getSpecialOffersEnabled() is false
        flag 12 (0x1000L): vm.settings.getValue().getSpecialOffersEnabled() is true
        flag 13 (0x2000L): notification permissions hidden
        flag 14 (0x4000L): notification permissions shown
    flag mapping end*/
}
