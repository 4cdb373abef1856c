/*
 * Keeps the amenities map layout in step with an AmenitiesMapViewModel: two text views show the
 * selected place's name and address, and a card of contact buttons plus the call, email, web and
 * Facebook icons are shown or hidden from Boolean LiveData. Each of the seven LiveData values owns
 * one observer slot and one dirty bit, and its change handler sets that bit. executeBindings then
 * reads only the LiveData whose own bit, the vm bit or the full-invalidate bit is set,
 * re-registers it and pushes its value into its view. Setting a new view model sets the vm bit, so
 * every section reruns and every observer moves to the new model's LiveData.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel;

public class AmenitiesMapFragmentBindingImpl extends AmenitiesMapFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions, so they fill slots 9 to 12 and this class
        // never updates them.
        sViewsWithIds.put(R.id.layoutCategory, 9);
        sViewsWithIds.put(R.id.layoutPlaceDetail, 10);
        sViewsWithIds.put(R.id.imageViewActionShowContacts, 11);
        sViewsWithIds.put(R.id.imgMap, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AmenitiesMapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 8 hold the views tagged for binding, 9 to 12 the id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AmenitiesMapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observed LiveData; each index is the slot passed to
        // updateLiveDataRegistration and the localFieldId later seen in onFieldChange.
        super(bindingComponent, root, 7
            , (MaterialCardView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[5]
            , (View) bindings[9]
            , (MaterialCardView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.cardViewButtons.setTag(null);
        this.imgCall.setTag(null);
        this.imgEmail.setTag(null);
        this.imgFacebook.setTag(null);
        this.imgWeb.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 1 is a second ConstraintLayout held privately; slot 0, the root, is exposed as
        // mainLayout.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.txtAddress.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every section mask (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0,
                // 0x1c0), so a full invalidation recomputes and rebinds all seven values.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is accepted; other ids return false.
        if (BR.vm == variableId) {
            setVm((AmenitiesMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AmenitiesMapViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 is also part of every section mask, so a new view model makes each section read
            // its LiveData again; otherwise the observers would stay on the old model's LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must stay in step with the slots used in executeBindings: 0 mail, 1
        // name, 2 contact buttons, 3 web, 4 call, 5 Facebook, 6 address. Returning true makes the
        // base class request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMailVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedPlaceName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeContactButtonsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeWebVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeCallVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeFacebookVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSelectedPlaceAddress((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMailVisible(LiveData<Boolean> MailVisible, int fieldId) {
        // A LiveData observer reports with BR._all, so any new value sets bit 0x1 and returns
        // true; other field ids leave the flags alone and report no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the name section's mask 0x182, so a new name leaves the other views
     * untouched.
     */
    private boolean onChangeSelectedPlaceName(LiveData<String> SelectedPlaceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bit is 0x4, the contact card section's own bit in mask 0x184.
     */
    private boolean onChangeContactButtonsVisible(MutableLiveData<Boolean> ContactButtonsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebVisible(LiveData<Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallVisible(LiveData<Boolean> CallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFacebookVisible(LiveData<Boolean> FacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPlaceAddress(LiveData<String> SelectedPlaceAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a LiveData change during this pass
            // set a fresh bit and schedule another pass rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is assigned and used only under the same mask, so a default such as 0, which
        // equals View.VISIBLE, never reaches a view.
        Boolean vmMailVisibleGetValue = null;
        LiveData<String> vmSelectedPlaceName = null;
        Boolean vmCallVisibleGetValue = null;
        LiveData<Boolean> vmContactButtonsVisible = null;
        Boolean vmContactButtonsVisibleGetValue = null;
        int vmContactButtonsVisibleViewVISIBLEViewGONE = 0;
        Boolean vmWebVisibleGetValue = null;
        boolean vmMailVisibleGetValueJavaLangBooleanTrue = false;
        boolean vmContactButtonsVisibleJavaLangBooleanTrue = false;
        String vmSelectedPlaceNameGetValue = null;
        int vmFacebookVisibleViewVISIBLEViewGONE = 0;
        // Read once so that every section in this pass works from the same model.
        AmenitiesMapViewModel vm = mVm;
        boolean vmCallVisibleJavaLangBooleanTrue = false;
        LiveData<String> vmSelectedPlaceAddress = null;
        String vmSelectedPlaceAddressGetValue = null;
        LiveData<Boolean> vmFacebookVisible = null;
        int vmMailVisibleViewVISIBLEViewGONE = 0;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        Boolean vmFacebookVisibleGetValue = null;
        LiveData<Boolean> vmMailVisible = null;
        boolean vmWebVisibleJavaLangBooleanTrue = false;
        LiveData<Boolean> vmCallVisible = null;
        boolean vmFacebookVisibleGetValueJavaLangBooleanTrue = false;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> vmWebVisible = null;

        // 0x1ff covers the seven LiveData bits, the vm bit and the invalidate bit; if none is set,
        // no value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 = mailVisible 0x1 | vm 0x80 | invalidate 0x100. For example, if only the web
            // LiveData changed, the flags are 0x8, 0x8 & 0x181 = 0, and the email icon keeps its
            // current visibility.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read vm.mailVisible
                    vmMailVisible = (vm != null) ? vm.getMailVisible() : null;
                    // Registering slot 0 with the current LiveData, or with null when there is no
                    // model, replaces any earlier observer for that slot, so values from a
                    // previous model stop arriving. A null model, null LiveData or null value
                    // unboxes to false and gives View.GONE. LiveData is observed only once a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, vmMailVisible);


                    // read vm.mailVisible.getValue()
                    vmMailVisibleGetValue = (vmMailVisible != null) ? (vmMailVisible.getValue()) : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mailVisible.getValue())
                    vmMailVisibleGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vmMailVisibleGetValue);
                if((dirtyFlags & 0x181L) != 0) {
                    if(vmMailVisibleGetValueJavaLangBooleanTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mailVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmMailVisibleViewVISIBLEViewGONE = ((vmMailVisibleGetValueJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            // Name section, mask 0x182; a null model or a null value leaves the text null, and no
            // conversion is applied.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read vm.selectedPlaceName
                    vmSelectedPlaceName = (vm != null) ? vm.getSelectedPlaceName() : null;
                    updateLiveDataRegistration(1, vmSelectedPlaceName);


                    // read vm.selectedPlaceName.getValue()
                    vmSelectedPlaceNameGetValue = (vmSelectedPlaceName != null) ? (vmSelectedPlaceName.getValue()) : null;
            }
            // Contact buttons section, mask 0x184; its result sets the visibility of the whole
            // cardViewButtons card, not of a single icon.
            if ((dirtyFlags & 0x184L) != 0) {

                    // read vm.contactButtonsVisible
                    vmContactButtonsVisible = (vm != null) ? vm.getContactButtonsVisible() : null;
                    updateLiveDataRegistration(2, vmContactButtonsVisible);


                    // read vm.contactButtonsVisible.getValue()
                    vmContactButtonsVisibleGetValue = (vmContactButtonsVisible != null) ? (vmContactButtonsVisible.getValue()) : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.contactButtonsVisible.getValue())
                    vmContactButtonsVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vmContactButtonsVisibleGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(vmContactButtonsVisibleJavaLangBooleanTrue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.contactButtonsVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmContactButtonsVisibleViewVISIBLEViewGONE = ((vmContactButtonsVisibleJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            // Web icon section, mask 0x188, with the same null-to-GONE rule as the email icon.
            if ((dirtyFlags & 0x188L) != 0) {

                    // read vm.webVisible
                    vmWebVisible = (vm != null) ? vm.getWebVisible() : null;
                    updateLiveDataRegistration(3, vmWebVisible);


                    // read vm.webVisible.getValue()
                    vmWebVisibleGetValue = (vmWebVisible != null) ? (vmWebVisible.getValue()) : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    vmWebVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(vmWebVisibleJavaLangBooleanTrue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            // Call icon section, mask 0x190, with the same null-to-GONE rule.
            if ((dirtyFlags & 0x190L) != 0) {

                    // read vm.callVisible
                    vmCallVisible = (vm != null) ? vm.getCallVisible() : null;
                    updateLiveDataRegistration(4, vmCallVisible);


                    // read vm.callVisible.getValue()
                    vmCallVisibleGetValue = (vmCallVisible != null) ? (vmCallVisible.getValue()) : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                    vmCallVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(vmCallVisibleJavaLangBooleanTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            // Facebook icon section, mask 0x1a0, with the same null-to-GONE rule.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read vm.facebookVisible
                    vmFacebookVisible = (vm != null) ? vm.getFacebookVisible() : null;
                    updateLiveDataRegistration(5, vmFacebookVisible);


                    // read vm.facebookVisible.getValue()
                    vmFacebookVisibleGetValue = (vmFacebookVisible != null) ? (vmFacebookVisible.getValue()) : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                    vmFacebookVisibleGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmFacebookVisibleGetValueJavaLangBooleanTrue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmFacebookVisibleViewVISIBLEViewGONE = ((vmFacebookVisibleGetValueJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            // Address section, mask 0x1c0; like the name, the raw String goes straight to its text
            // view.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read vm.selectedPlaceAddress
                    vmSelectedPlaceAddress = (vm != null) ? vm.getSelectedPlaceAddress() : null;
                    updateLiveDataRegistration(6, vmSelectedPlaceAddress);


                    // read vm.selectedPlaceAddress.getValue()
                    vmSelectedPlaceAddressGetValue = (vmSelectedPlaceAddress != null) ? (vmSelectedPlaceAddress.getValue()) : null;
            }
        }
        // Each view is set under exactly the mask of the section that computed its value, so a
        // pass touches only the views whose inputs changed.
        if ((dirtyFlags & 0x184L) != 0) {

            this.cardViewButtons.setVisibility(vmContactButtonsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.imgCall.setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.imgEmail.setVisibility(vmMailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.imgFacebook.setVisibility(vmFacebookVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.imgWeb.setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, so unchanged text does not trigger a relayout.
            TextViewBindingAdapter.setText(this.txtAddress, vmSelectedPlaceAddressGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // For example, when the name LiveData posts a value, bit 0x2 is set, 0x2 & 0x182 is
            // not zero, and only txtName is rewritten in this pass.
            TextViewBindingAdapter.setText(this.txtName, vmSelectedPlaceNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mailVisible
        flag 1 (0x2L): vm.selectedPlaceName
        flag 2 (0x4L): vm.contactButtonsVisible
        flag 3 (0x8L): vm.webVisible
        flag 4 (0x10L): vm.callVisible
        flag 5 (0x20L): vm.facebookVisible
        flag 6 (0x40L): vm.selectedPlaceAddress
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mailVisible.getValue())
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mailVisible.getValue())
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.contactButtonsVisible.getValue())
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.contactButtonsVisible.getValue())
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
        flag 18 (0x40000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
    flag mapping end*/
}
