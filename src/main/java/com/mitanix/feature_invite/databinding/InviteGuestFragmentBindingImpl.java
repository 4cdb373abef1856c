/*
 * Binds an InviteGuestViewModel to the invite-guest screen's views. It reads the view model's
 * LiveData values and plain getters and turns them into visibility, enabled state, checked state
 * and button text. A LiveData change reported with BR._all, or a new view model, sets a bit in the
 * shared mDirtyFlags mask under this object's lock. requestRebind later runs executeBindings,
 * which takes and clears the mask, recomputes only the values whose bits are set, and writes them
 * to the views. Switch toggles and the send button reach the view model through numbered listener
 * objects that call back into this class.
 */
package com.mitanix.feature_invite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips;
import com.mitanix.component_invite.domain.entity.Guest;
import com.mitanix.component_invite.domain.entity.Invitation;
import com.mitanix.component_invite.domain.entity.Reception;
import com.mitanix.feature_invite.BR;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel;

import java.util.List;

/**
 * Implements both callback Listener interfaces so each listener object can hand its source id back
 * to this binding, which then routes the event to the view model.
 */
public class InviteGuestFragmentBindingImpl extends InviteGuestFragmentBinding implements com.mitanix.feature_invite.generated.callback.OnCheckedChangeListener.Listener, com.mitanix.feature_invite.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id go into these slots of the bindings array. The numbers must match
        // the indexes cast in the private constructor; for example chipGroupWhereTo lands in slot
        // 18 and is cast to ChipGroup there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutDescription, 13);
        sViewsWithIds.put(R.id.txtGuestTitle, 14);
        sViewsWithIds.put(R.id.recyclerViewGuests, 15);
        sViewsWithIds.put(R.id.txtMeetingDetailsTitle, 16);
        sViewsWithIds.put(R.id.datetimePicker, 17);
        sViewsWithIds.put(R.id.chipGroupWhereTo, 18);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView11;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * Each listener is created once in the constructor with the source id that
     * _internalCallbackOnCheckedChanged switches on: this one carries 1 (bypass reception),
     * mCallback4 carries 2 (allow parking) and mCallback3 carries 3 (invitation in English).
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Carries source id 4, but _internalCallbackOnClick ignores the id because this is its only
     * click source.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    /**
     * mapBindings walks the root view into an array of 19 slots, indexes 0 to 18, which the
     * private constructor casts into typed view fields.
     */
    public InviteGuestFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed to the superclass is the number of LiveData slots, 0 to 11, that
     * executeBindings registers through updateLiveDataRegistration. Slot 0 of the bindings array
     * is the root OfflineScreenView. Slot 11, the MaterialCardView, is held here as mboundView11.
     */
    private InviteGuestFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.chip.ChipGroup) bindings[18]
            , (com.mitanix.baseapp.ui.view.view.DateTimePicker) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            );
        // Bound views carry a tag that mapBindings used to find them; clearing it leaves the tag
        // free once the view is stored in a field.
        this.btnAddGuests.setTag(null);
        this.btnSendInvitation.setTag(null);
        this.imgHelpPopupBypass.setTag(null);
        this.layoutInvitation.setTag(null);
        this.layoutWhereTo.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView11 = (com.google.android.material.card.MaterialCardView) bindings[11];
        this.mboundView11.setTag(null);
        this.nestedScrollView.setTag(null);
        this.switchAllowParking.setTag(null);
        this.switchBypass.setTag(null);
        this.switchInvitationInEnglish.setTag(null);
        this.txtDifferentTimezone.setTag(null);
        this.txtVipOnlyMessage.setTag(null);
        // Links the root view to this binding so DataBindingUtil can look the binding up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.mitanix.feature_invite.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback2 = new com.mitanix.feature_invite.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback5 = new com.mitanix.feature_invite.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.mitanix.feature_invite.generated.callback.OnCheckedChangeListener(this, 3);
        // Marks the invalidateAll bit so the first executeBindings recomputes everything and also
        // attaches the click and checked-change listeners, which happens only in a pass carrying
        // that bit.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing into it. Bit 13 (0x2000) is enough because every block
     * test in executeBindings includes 0x3000, bits 12 and 13, so each value is recomputed.
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the lock. It stays true from any invalidation, LiveData change or setVm
     * until executeBindings has taken and cleared the mask.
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
     * Accepts only BR.vm and returns false for any other id so the caller can tell the variable
     * was not applied. Passing an object that is not an InviteGuestViewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, then sets bit 12 (0x1000). Every block mask in executeBindings
     * includes that bit, so a new view model re-reads all its getters and moves every LiveData
     * registration over to the new instances. The listeners are not reattached and need not be,
     * because the callbacks read mVm at event time.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Each slot has one handler that
     * ORs in the bit 1 << slot, and returning true tells the base class to rebind. An unknown slot
     * returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceptionList((androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.component_invite.domain.entity.Reception>>) object, fieldId);
            case 1 :
                return onChangeInvitationInEnglish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEditMode((androidx.lifecycle.MutableLiveData<com.mitanix.component_invite.domain.entity.Invitation>) object, fieldId);
            case 3 :
                return onChangeGuestList((androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_invite.domain.entity.Guest>>) object, fieldId);
            case 4 :
                return onChangeShowDetail((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCompanySettingsAllAsVips((androidx.lifecycle.MutableLiveData<com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips>) object, fieldId);
            case 6 :
                return onChangeInvitationDescriptionRead((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeAllowParking((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeBypassReception((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeCompanySettingsAllAsVipsAlreadySeen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeSwitchAllowParkingEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks slot 0 dirty. Bit 0x1 is tested as 0x3001 in
     * executeBindings to recompute the destination chooser's visibility. Each handler below
     * follows the same pattern with its own bit.
     */
    private boolean onChangeReceptionList(androidx.lifecycle.MutableLiveData<java.util.List<com.mitanix.component_invite.domain.entity.Reception>> ViewModelReceptionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the English switch's checked state under mask 0x3002.
     */
    private boolean onChangeInvitationInEnglish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvitationInEnglish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds both the send button text (0x300c) and whether the bypass switch is enabled
     * (0x3024).
     */
    private boolean onChangeEditMode(androidx.lifecycle.MutableLiveData<com.mitanix.component_invite.domain.entity.Invitation> ViewModelEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the add-guest text (0x3008) and the send button text (0x300c).
     */
    private boolean onChangeGuestList(androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_invite.domain.entity.Guest>> ViewModelGuestList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is part of 0x3050 (description card) and 0x3010 (scroll view visibility).
     */
    private boolean onChangeShowDetail(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches the VIP message (0x3420), the bypass checked state (0x3220) and bypass
     * editability (0x3024).
     */
    private boolean onChangeCompanySettingsAllAsVips(androidx.lifecycle.MutableLiveData<com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips> ViewModelCompanySettingsAllAsVips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes the description card under 0x3050.
     */
    private boolean onChangeInvitationDescriptionRead(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInvitationDescriptionRead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the send button's enabled state under 0x3080.
     */
    private boolean onChangeActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelActionButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the parking switch's checked state under 0x3100.
     */
    private boolean onChangeAllowParking(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAllowParking, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is part of 0x3220, so the bypass checked state is recomputed.
     */
    private boolean onChangeBypassReception(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBypassReception, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is part of 0x3420, so the VIP-only message visibility is recomputed.
     */
    private boolean onChangeCompanySettingsAllAsVipsAlreadySeen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCompanySettingsAllAsVipsAlreadySeen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes the parking switch's enabled state under 0x3800.
     */
    private boolean onChangeSwitchAllowParkingEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchAllowParkingEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values in dependency order, then writes to views. Bits above 13 ORed into the local
     * dirtyFlags record which branch an earlier step took, so later steps read only the LiveData
     * they need. Those bits stay in this local copy and are never written back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass even if setVm runs meanwhile.
        InviteGuestViewModel viewModel = mVm;
        boolean viewModelShowSendInvitationInEnglishField = false;
        boolean viewModelShowOnlyMode = false;
        boolean viewModelShowOnlyModeNot = false;
        // Visibility locals default to 0, which equals View.VISIBLE, and booleans default to
        // false; each keeps its default when its block is skipped.
        int layoutWhereToVisibility = 0;
        int switchInvitationInEnglishVisibility = 0;
        int switchAllowParkingVisibility = 0;
        int txtDifferentTimezoneVisibility = 0;
        int btnAddGuestsVisibility = 0;
        int switchBypassVisibility = 0;
        boolean invitationInEnglishValue = false;
        boolean guestListSizeGt1 = false;
        String btnAddGuestsText = null;
        boolean showDetailValue = false;
        int nestedScrollViewVisibility = 0;
        boolean allAsVipsValue = false;
        boolean allAsVipsValueNot = false;
        boolean actionButtonEnabledValue = false;
        boolean allowParkingValue = false;
        boolean switchAllowParkingEnabledValue = false;
        MutableLiveData<Invitation> viewModelEditMode = null;
        Invitation viewModelEditModeGetValue = null;
        String sendGuestPassText = null;
        String sendGuestPassesText = null;
        boolean invitationDescriptionRead = false;
        boolean bypassReceptionValue = false;
        boolean allAsVipsAlreadySeen = false;
        int txtVipOnlyMessageVisibility = 0;
        boolean switchBypassChecked = false;
        String btnSendInvitationText = null;
        boolean bypassEditable = false;
        boolean switchBypassEnabled = false;
        int mboundView11Visibility = 0;

        // 0x3fff covers bits 0 to 13: any LiveData slot, a new view model or invalidateAll.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                MutableLiveData<List<Reception>> viewModelReceptionList = null;
                List<Reception> viewModelReceptionListGetValue = null;
                if (viewModel != null) {
                    // read viewModel.receptionList
                    viewModelReceptionList = viewModel.getReceptionList();
                }
                // Binds slot 0 to the current LiveData, or drops the registration when it is null,
                // so later changes come back as onFieldChange(0).
                updateLiveDataRegistration(0, viewModelReceptionList);
                if (viewModelReceptionList != null) {
                    viewModelReceptionListGetValue = viewModelReceptionList.getValue();
                }
                // A null list counts as size 0. With 1 reception the result is false and the
                // chooser is GONE; with 2 it is VISIBLE.
                boolean receptionListSizeGt1 = (viewModelReceptionListGetValue != null ? viewModelReceptionListGetValue.size() : 0) > 1;
                dirtyFlags |= receptionListSizeGt1 ? 0x200000L : 0x100000L;
                // the destination chooser is only shown when there is more than one reception
                layoutWhereToVisibility = receptionListSizeGt1 ? View.VISIBLE : View.GONE;
            }
            // These are plain getters, not LiveData, so they are re-read only on a new view model
            // or invalidateAll; a change in them alone does not refresh the views.
            if ((dirtyFlags & 0x3000L) != 0) {
                Boolean viewModelShowBypassReceptionField = null;
                boolean viewModelShowAllowParkingField = false;
                boolean viewModelUserInSameTimezoneAsBuilding = false;
                if (viewModel != null) {
                    viewModelShowBypassReceptionField = viewModel.getShowBypassReceptionField();
                    viewModelShowSendInvitationInEnglishField = viewModel.getShowSendInvitationInEnglishField();
                    viewModelShowAllowParkingField = viewModel.getShowAllowParkingField();
                    viewModelUserInSameTimezoneAsBuilding = viewModel.isUserInSameTimezoneAsBuilding();
                    viewModelShowOnlyMode = viewModel.getShowOnlyMode();
                }
                // safeUnbox turns a null Boolean into false, so the bypass field is hidden when
                // the view model has no answer.
                boolean showBypassReceptionFieldValue = ViewDataBinding.safeUnbox(viewModelShowBypassReceptionField);
                viewModelShowOnlyModeNot = !viewModelShowOnlyMode;
                dirtyFlags |= viewModelShowSendInvitationInEnglishField ? 0x20000L : 0x10000L;
                dirtyFlags |= viewModelShowAllowParkingField ? 0x8000000000000L : 0x4000000000000L;
                dirtyFlags |= viewModelUserInSameTimezoneAsBuilding ? 0x8000L : 0x4000L;
                dirtyFlags |= viewModelShowOnlyModeNot ? 0x200000000000L : 0x100000000000L;
                switchInvitationInEnglishVisibility = viewModelShowSendInvitationInEnglishField ? View.VISIBLE : View.GONE;
                switchAllowParkingVisibility = viewModelShowAllowParkingField ? View.VISIBLE : View.GONE;
                // Inverted on purpose: the different-timezone hint appears only when the user is
                // not in the building's timezone.
                txtDifferentTimezoneVisibility = viewModelUserInSameTimezoneAsBuilding ? View.GONE : View.VISIBLE;
                btnAddGuestsVisibility = viewModelShowOnlyModeNot ? View.VISIBLE : View.GONE;
                dirtyFlags |= showBypassReceptionFieldValue ? 0x800000000L : 0x400000000L;
                // The same value drives both the bypass switch and its help icon, so they show and
                // hide together.
                switchBypassVisibility = showBypassReceptionFieldValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<Boolean> viewModelInvitationInEnglish = null;
                if (viewModel != null) {
                    // read viewModel.invitationInEnglish
                    viewModelInvitationInEnglish = viewModel.isInvitationInEnglish();
                }
                updateLiveDataRegistration(1, viewModelInvitationInEnglish);
                // A null LiveData or a null value both unbox to false, leaving the English switch
                // unchecked.
                invitationInEnglishValue = ViewDataBinding.safeUnbox(viewModelInvitationInEnglish != null ? viewModelInvitationInEnglish.getValue() : null);
            }
            if ((dirtyFlags & 0x300cL) != 0) {
                LiveData<List<Guest>> viewModelGuestList = null;
                List<Guest> viewModelGuestListGetValue = null;
                int guestListSize = 0;
                if (viewModel != null) {
                    // read viewModel.guestList
                    viewModelGuestList = viewModel.getGuestList();
                }
                updateLiveDataRegistration(3, viewModelGuestList);
                if (viewModelGuestList != null) {
                    viewModelGuestListGetValue = viewModelGuestList.getValue();
                }
                if (viewModelGuestListGetValue != null) {
                    guestListSize = viewModelGuestListGetValue.size();
                }
                // Example: 0 guests gives the add-guest label; 1 guest gives add-another-guest and
                // the singular send text; 3 guests set bit 0x800000000000, which picks the plural
                // send text below.
                guestListSizeGt1 = guestListSize > 1;
                dirtyFlags |= guestListSizeGt1 ? 0x800000000000L : 0x400000000000L;
                // The add-guest text depends only on the guest list, so it is skipped when just
                // edit mode changed.
                if ((dirtyFlags & 0x3008L) != 0) {
                    boolean guestListSizeGt0 = guestListSize > 0;
                    dirtyFlags |= guestListSizeGt0 ? 0x80000000L : 0x40000000L;
                    btnAddGuestsText = btnAddGuests.getResources().getString(guestListSizeGt0 ? R.string.invitations_action_addAnotherGuest : R.string.invitations_label_addGuest);
                }
            }
            if ((dirtyFlags & 0x3050L) != 0) {
                LiveData<Boolean> viewModelShowDetail = null;
                if (viewModel != null) {
                    // read viewModel.showDetail
                    viewModelShowDetail = viewModel.getShowDetail();
                }
                updateLiveDataRegistration(4, viewModelShowDetail);
                showDetailValue = ViewDataBinding.safeUnbox(viewModelShowDetail != null ? viewModelShowDetail.getValue() : null);
                // Bit 0x2000000 is set only when details are shown, and it gates the
                // invitationDescriptionRead read further down.
                dirtyFlags |= showDetailValue ? 0x2000000L : 0x1000000L;
                if ((dirtyFlags & 0x3010L) != 0) {
                    dirtyFlags |= showDetailValue ? 0x80000000000L : 0x40000000000L;
                }
                // The scroll view is GONE exactly when showDetail is false, because it is only
                // written under 0x3010.
                nestedScrollViewVisibility = ((dirtyFlags & 0x3010L) != 0 && !showDetailValue) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3624L) != 0) {
                MutableLiveData<CompanySettingsAllAsVips> viewModelCompanySettingsAllAsVips = null;
                CompanySettingsAllAsVips viewModelCompanySettingsAllAsVipsGetValue = null;
                if (viewModel != null) {
                    // read viewModel.companySettingsAllAsVips
                    viewModelCompanySettingsAllAsVips = viewModel.getCompanySettingsAllAsVips();
                }
                updateLiveDataRegistration(5, viewModelCompanySettingsAllAsVips);
                if (viewModelCompanySettingsAllAsVips != null) {
                    viewModelCompanySettingsAllAsVipsGetValue = viewModelCompanySettingsAllAsVips.getValue();
                }
                // The entity's own getValue supplies the Boolean; a null LiveData, entity or value
                // all count as false.
                boolean companySettingsAllAsVipsValue = ViewDataBinding.safeUnbox(viewModelCompanySettingsAllAsVipsGetValue != null ? viewModelCompanySettingsAllAsVipsGetValue.getValue() : null);
                if ((dirtyFlags & 0x3620L) != 0) {
                    allAsVipsValue = companySettingsAllAsVipsValue;
                    if ((dirtyFlags & 0x3420L) != 0) {
                        // When all guests are VIPs, bit 0x800000 gates reading
                        // companySettingsAllAsVipsAlreadySeen.
                        dirtyFlags |= allAsVipsValue ? 0x800000L : 0x400000L;
                    }
                    if ((dirtyFlags & 0x3220L) != 0) {
                        // When not all are VIPs, bit 0x10000000000 gates reading bypassReception,
                        // which is the only case where it affects the checked state.
                        dirtyFlags |= allAsVipsValue ? 0x20000000000L : 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x3024L) != 0) {
                    allAsVipsValueNot = !companySettingsAllAsVipsValue;
                    // Bit 0x2000000000000 gates re-reading show-only mode, which bypass
                    // editability needs.
                    dirtyFlags |= allAsVipsValueNot ? 0x2000000000000L : 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                MutableLiveData<Boolean> viewModelActionButtonEnabled = null;
                if (viewModel != null) {
                    // read viewModel.actionButtonEnabled
                    viewModelActionButtonEnabled = viewModel.getActionButtonEnabled();
                }
                updateLiveDataRegistration(7, viewModelActionButtonEnabled);
                actionButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelActionButtonEnabled != null ? viewModelActionButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<Boolean> viewModelAllowParking = null;
                if (viewModel != null) {
                    // read viewModel.allowParking
                    viewModelAllowParking = viewModel.isAllowParking();
                }
                updateLiveDataRegistration(8, viewModelAllowParking);
                allowParkingValue = ViewDataBinding.safeUnbox(viewModelAllowParking != null ? viewModelAllowParking.getValue() : null);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<Boolean> viewModelSwitchAllowParkingEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getSwitchAllowParkingEnabled()
                    viewModelSwitchAllowParkingEnabled = viewModel.getSwitchAllowParkingEnabled();
                }
                updateLiveDataRegistration(11, viewModelSwitchAllowParkingEnabled);
                switchAllowParkingEnabledValue = ViewDataBinding.safeUnbox(viewModelSwitchAllowParkingEnabled != null ? viewModelSwitchAllowParkingEnabled.getValue() : null);
            }
        }
        // 0xc00000000000 is the pair of bits the guest-list step sets for at most one or more than
        // one guest. Because one of them is always set there, edit mode is read whenever the guest
        // list was.
        if ((dirtyFlags & 0xc00000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.editMode
                viewModelEditMode = viewModel.isEditMode();
            }
            updateLiveDataRegistration(2, viewModelEditMode);
            if (viewModelEditMode != null) {
                viewModelEditModeGetValue = viewModelEditMode.getValue();
            }
            // Edit mode holds an Invitation; a non-null value means an existing invitation is
            // being edited, which switches the labels to their edit variants.
            boolean viewModelEditModeGetValueNotNull = viewModelEditModeGetValue != null;
            if ((dirtyFlags & 0x400000000000L) != 0) {
                dirtyFlags |= viewModelEditModeGetValueNotNull ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                dirtyFlags |= viewModelEditModeGetValueNotNull ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                sendGuestPassText = btnSendInvitation.getResources().getString(viewModelEditModeGetValueNotNull ? R.string.invitations_guests_action_editGuestPass : R.string.invitations_guests_action_sendGuestPass);
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                sendGuestPassesText = btnSendInvitation.getResources().getString(viewModelEditModeGetValueNotNull ? R.string.invitations_guests_action_editGuestPasses : R.string.invitations_guests_action_sendGuestPasses);
            }
        }
        // Read only when details are shown, because the card also requires showDetail.
        if ((dirtyFlags & 0x2000000L) != 0) {
            MutableLiveData<Boolean> viewModelInvitationDescriptionRead = null;
            if (viewModel != null) {
                // read viewModel.invitationDescriptionRead
                viewModelInvitationDescriptionRead = viewModel.getInvitationDescriptionRead();
            }
            updateLiveDataRegistration(6, viewModelInvitationDescriptionRead);
            invitationDescriptionRead = ViewDataBinding.safeUnbox(viewModelInvitationDescriptionRead != null ? viewModelInvitationDescriptionRead.getValue() : null);
        }
        // Skipped when all guests are VIPs, because the switch is then checked regardless.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            LiveData<Boolean> viewModelBypassReception = null;
            if (viewModel != null) {
                // read viewModel.isBypassReception()
                viewModelBypassReception = viewModel.isBypassReception();
            }
            updateLiveDataRegistration(9, viewModelBypassReception);
            bypassReceptionValue = ViewDataBinding.safeUnbox(viewModelBypassReception != null ? viewModelBypassReception.getValue() : null);
        }
        // Needed only when all guests are VIPs, since the VIP message otherwise stays hidden.
        if ((dirtyFlags & 0x800000L) != 0) {
            MutableLiveData<Boolean> viewModelCompanySettingsAllAsVipsAlreadySeen = null;
            if (viewModel != null) {
                // read viewModel.companySettingsAllAsVipsAlreadySeen
                viewModelCompanySettingsAllAsVipsAlreadySeen = viewModel.getCompanySettingsAllAsVipsAlreadySeen();
            }
            updateLiveDataRegistration(10, viewModelCompanySettingsAllAsVipsAlreadySeen);
            allAsVipsAlreadySeen = ViewDataBinding.safeUnbox(viewModelCompanySettingsAllAsVipsAlreadySeen != null ? viewModelCompanySettingsAllAsVipsAlreadySeen.getValue() : null);
        }
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.showOnlyMode
                viewModelShowOnlyMode = viewModel.getShowOnlyMode();
            }
            viewModelShowOnlyModeNot = !viewModelShowOnlyMode;
            if ((dirtyFlags & 0x3000L) != 0) {
                dirtyFlags |= viewModelShowOnlyModeNot ? 0x200000000000L : 0x100000000000L;
            }
        }
        // The VIP-only message shows only when all-as-VIPs and already-seen are both true. For
        // example, all-as-VIPs false forces already-seen to false, which gives GONE.
        if ((dirtyFlags & 0x3420L) != 0) {
            if (!allAsVipsValue) {
                allAsVipsAlreadySeen = false;
            }
            dirtyFlags |= allAsVipsAlreadySeen ? 0x8000000L : 0x4000000L;
            txtVipOnlyMessageVisibility = allAsVipsAlreadySeen ? View.VISIBLE : View.GONE;
        }
        // A read description counts only while details are shown; outside this pass it is treated
        // as false.
        if ((dirtyFlags & 0x3050L) != 0) {
            if (!showDetailValue) {
                invitationDescriptionRead = false;
            }
            dirtyFlags |= invitationDescriptionRead ? 0x200000000L : 0x100000000L;
        } else {
            invitationDescriptionRead = false;
        }
        if ((dirtyFlags & 0x3220L) != 0) {
            // Example: all-as-VIPs true and bypassReception false still give a checked switch.
            switchBypassChecked = allAsVipsValue || bypassReceptionValue;
        }
        if ((dirtyFlags & 0x300cL) != 0) {
            // Picks between the two texts built above, the plural one when there are more than one
            // guest.
            btnSendInvitationText = guestListSizeGt1 ? sendGuestPassesText : sendGuestPassText;
        }
        if ((dirtyFlags & 0x3024L) != 0) {
            // Bypass is editable only when not all guests are VIPs and the screen is not
            // show-only. The bit set here gates the edit-mode check that follows.
            bypassEditable = allAsVipsValueNot && viewModelShowOnlyModeNot;
            dirtyFlags |= bypassEditable ? 0x8000000000L : 0x4000000000L;
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            viewModelEditMode = viewModel != null ? viewModel.isEditMode() : viewModelEditMode;
            // Registers slot 2 again, since this path can run without the guest-list step that
            // normally reads edit mode.
            updateLiveDataRegistration(2, viewModelEditMode);
            // bypassing the reception can only be changed for a new invitation
            switchBypassEnabled = (viewModelEditMode != null ? viewModelEditMode.getValue() : viewModelEditModeGetValue) == null;
        }
        // Bit 0x200000000 is set only when the description counts as read, so show-only mode is
        // re-read just for the card decision.
        if ((dirtyFlags & 0x200000000L) != 0) {
            viewModelShowOnlyModeNot = !(viewModel != null ? viewModel.getShowOnlyMode() : viewModelShowOnlyMode);
            if ((dirtyFlags & 0x3000L) != 0) {
                dirtyFlags |= viewModelShowOnlyModeNot ? 0x200000000000L : 0x100000000000L;
            }
        }
        if ((dirtyFlags & 0x3050L) != 0) {
            // Example: details shown, description read and not show-only make the card VISIBLE;
            // any one of them false makes it GONE.
            boolean showDescriptionCard = invitationDescriptionRead && viewModelShowOnlyModeNot;
            dirtyFlags |= showDescriptionCard ? 0x80000L : 0x40000L;
            mboundView11Visibility = showDescriptionCard ? View.VISIBLE : View.GONE;
        }
        // Any pass outside 0x3024, or any non-editable state, leaves the bypass switch disabled.
        if ((dirtyFlags & 0x3024L) == 0 || !bypassEditable) {
            switchBypassEnabled = false;
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.btnAddGuests, btnAddGuestsText);
        }
        // Applies the plain-getter results. In show-only mode the add button is hidden, and the
        // destination chooser and English switch are disabled.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.btnAddGuests.setVisibility(btnAddGuestsVisibility);
            this.imgHelpPopupBypass.setVisibility(switchBypassVisibility);
            this.layoutWhereTo.setEnabled(viewModelShowOnlyModeNot);
            this.switchAllowParking.setVisibility(switchAllowParkingVisibility);
            this.switchBypass.setVisibility(switchBypassVisibility);
            this.switchInvitationInEnglish.setEnabled(viewModelShowOnlyModeNot);
            this.switchInvitationInEnglish.setVisibility(switchInvitationInEnglishVisibility);
            this.txtDifferentTimezone.setVisibility(txtDifferentTimezoneVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.btnSendInvitation.setEnabled(actionButtonEnabledValue);
        }
        // Only invalidateAll sets bit 0x2000, so the listeners are attached on the first pass and
        // after each invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnSendInvitation.setOnClickListener(mCallback5);
            // No InverseBindingListener is passed, so checked changes reach the view model only
            // through the numbered callbacks, never by writing LiveData back directly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAllowParking, mCallback4, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchBypass, mCallback2, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchInvitationInEnglish, mCallback3, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x300cL) != 0) {
            TextViewBindingAdapter.setText(this.btnSendInvitation, btnSendInvitationText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.layoutWhereTo.setVisibility(layoutWhereToVisibility);
        }
        if ((dirtyFlags & 0x3050L) != 0) {
            this.mboundView11.setVisibility(mboundView11Visibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.nestedScrollView.setVisibility(nestedScrollViewVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when the state
            // differs. A real change still notifies the switch's listener, mCallback4.
            CompoundButtonBindingAdapter.setChecked(this.switchAllowParking, allowParkingValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.switchAllowParking.setEnabled(switchAllowParkingEnabledValue);
        }
        if ((dirtyFlags & 0x3220L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchBypass, switchBypassChecked);
        }
        if ((dirtyFlags & 0x3024L) != 0) {
            // Written under the same mask that makes switchBypassEnabled valid; the value is false
            // unless bypass is editable and the invitation is new.
            this.switchBypass.setEnabled(switchBypassEnabled);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchInvitationInEnglish, invitationInEnglishValue);
        }
        if ((dirtyFlags & 0x3420L) != 0) {
            this.txtVipOnlyMessage.setVisibility(txtVipOnlyMessageVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel viewModel = mVm;



        // sourceId is the id each listener was built with; callbackArg_1 is the switch's new
        // checked state. A null view model drops the event.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCheckedChangedBypassReception(callbackArg_1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCheckedChangedAllowParking(callbackArg_1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCheckedChangedIsInvitationInEnglish(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Handles only the send button; with no view model set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel viewModel = mVm;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSendInvitationClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receptionList
        flag 1 (0x2L): viewModel.invitationInEnglish
        flag 2 (0x4L): viewModel.editMode
        flag 3 (0x8L): viewModel.guestList
        flag 4 (0x10L): viewModel.showDetail
        flag 5 (0x20L): viewModel.companySettingsAllAsVips
        flag 6 (0x40L): viewModel.invitationDescriptionRead
        flag 7 (0x80L): viewModel.actionButtonEnabled
        flag 8 (0x100L): viewModel.allowParking
        flag 9 (0x200L): viewModel.bypassReception
        flag 10 (0x400L): viewModel.companySettingsAllAsVipsAlreadySeen
        flag 11 (0x800L): viewModel.switchAllowParkingEnabled
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/
}
