/*
 * Binds the profile screen's views to a ProfileViewModel. setVm, or a change in either of the view
 * model's two LiveData values, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, rereads only the values whose bits are set and
 * pushes them into the views. The profile user supplies the collapsing toolbar title, the user
 * subtitle, the email, and the company card's name, annotation and visibility; the contact-visible
 * flag shows or hides the contacts card and label. A tap on the company card goes through
 * mCallback1 to the view model's onClickBuilding, but only when a view model is set.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.generated.callback.OnClickListener;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id that has no bound expression to its slot in the array filled by
        // mapBindings. Slots 0 to 9 hold the views whose tags the constructor clears, so these ids
        // start at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.imgUser, 11);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.cardViewCompanyLogo, 14);
        sViewsWithIds.put(R.id.imgCompanyLogo, 15);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: ten tagged views at indexes 0 to 9, plus the six
        // ids listed above at 10 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 is vm.profile and slot 1 is
        // vm.contactVisible, matching onFieldChange and the updateLiveDataRegistration calls. The
        // views must follow the superclass constructor's parameter order, so reordering these
        // casts would assign views to the wrong fields.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags by which mapBindings located these views, now that each one is held in a
        // field.
        this.cardViewCompany.setTag(null);
        this.cardViewContacts.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        this.txtCompany.setTag(null);
        this.txtContacts.setTag(null);
        this.txtEmail.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtTitle.setTag(null);
        this.txtUserSubtitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. It is the only click
        // source here, so that method does not switch on it.
        mCallback1 = new OnClickListener(this, 1);
        // Marks a full rebind, so that the first executeBindings attaches the click listener and
        // reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the full-rebind bit, and since 0x8 & 0xd and 0x8
                // & 0xe are both nonzero, both the profile and contact blocks run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero while a setVm, a LiveData change or invalidateAll has not yet been consumed
            // by executeBindings, which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known: any other id returns false and leaves the binding
        // unchanged. An object of the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies in both the 0xd and 0xe masks, so a new view model rereads both profile and
            // contactVisible and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for profile, 1 for
        // contactVisible. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User>) object, fieldId);
            case 1 :
                return onContactVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChanged(androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User> Vm, int fieldId) {
        // Only fieldId BR._all counts. 0x1 is inside mask 0xd but 0x1 & 0xe is 0, so only the
        // profile views are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onContactVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        // 0x2 & 0xe is nonzero while 0x2 & 0xd is 0, so only the contacts views are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change arriving while the views are
            // being updated therefore sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel vm = mVm;
        java.lang.String companyAnnotation = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmContactVisibleValueViewVISIBLEViewGONE = 0;
        int companyVisibility = 0;
        java.lang.Boolean vmContactVisibleValue = null;
        java.lang.String vmProfileValueUserTitle = null;
        java.lang.String vmProfileValueUserSubTitle = null;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> vmProfileValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmContactVisibleValue1 = null;
        java.lang.String companyName = null;
        boolean vmProfileValueCompanyNull = false;
        com.mitanix.baseapp.domain.entity.Company vmProfileValueCompany = null;
        com.mitanix.baseapp.domain.entity.User vmProfileValueContactEmail = null;
        java.lang.String contactEmail = null;

        // 0xf covers the four input bits. With none set, nothing is read, and every setter below
        // is skipped as well.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is profile (0x1) plus vm (0x4) plus full rebind (0x8); only these causes
                // reread the profile values.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.profile
                            vmProfileValue = vm.getProfile();
                        }
                        // Called even when vmProfileValue is null, so slot 0 always matches the
                        // current view model's profile.
                        updateLiveDataRegistration(0, vmProfileValue);


                        if (vmProfileValue != null) {
                            // read vm.profile.value
                            vmProfileValueContactEmail = vmProfileValue.getValue();
                        }


                        // A null user leaves the email, company, title and subtitle null, which
                        // gives the text views null text and hides the company parts.
                        if (vmProfileValueContactEmail != null) {
                            // read vm.profile.value.email
                            contactEmail = vmProfileValueContactEmail.getEmail();
                            // read vm.profile.value.company
                            vmProfileValueCompany = vmProfileValueContactEmail.getCompany();
                            // read vm.profile.value.formattedUserSubTitle
                            vmProfileValueUserSubTitle = vmProfileValueContactEmail.getFormattedUserSubTitle();
                            // read vm.profile.value.formattedUserTitle
                            vmProfileValueUserTitle = vmProfileValueContactEmail.getFormattedUserTitle();
                        }


                        // read vm.profile.value.company == null
                        vmProfileValueCompanyNull = (vmProfileValueCompany)==(null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(vmProfileValueCompanyNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }



                        // Example: a user whose company is null leaves companyName and
                        // companyAnnotation null and makes companyVisibility View.GONE. The
                        // company card and label then disappear, and txtTitle and txtSubtitle get
                        // null text.
                        if (vmProfileValueCompany != null) {
                            // read vm.profile.value.company.name
                            companyName = vmProfileValueCompany.getName();
                            // read vm.profile.value.company.annotation
                            companyAnnotation = vmProfileValueCompany.getAnnotation();
                        }


                        // read vm.profile.value.company != null ? View.VISIBLE : View.GONE
                        companyVisibility = ((vmProfileValueCompany) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }

                // 0xe is contactVisible (0x2) plus vm (0x4) plus full rebind (0x8).
                if ((dirtyFlags & 0xeL) != 0) {
                        if (vm != null) {
                            // read vm.contactVisible
                            vmContactVisibleValue1 = vm.getContactVisible();
                        }
                        updateLiveDataRegistration(1, vmContactVisibleValue1);


                        // safeUnbox turns a null Boolean into false, so a missing LiveData or a
                        // null value hides the contacts views.
                        if (vmContactVisibleValue1 != null) {
                            // read vm.contactVisible.value
                            vmContactVisibleValue = vmContactVisibleValue1.getValue();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmContactVisibleValue)) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.contactVisible.value) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmContactVisibleValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmContactVisibleValue))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        // The click listener depends on no data, so it is attached only on a full rebind.
        // mCallback1 reads mVm at click time, so it follows later setVm calls.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardViewCompany.setOnClickListener(mCallback1);
        }
        // Uses the same 0xd mask as the read block, so the views are only set from values that
        // were just recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardViewCompany.setVisibility(companyVisibility);
            this.collapsingToolbar.setTitle(vmProfileValueUserTitle);
            this.txtCompany.setVisibility(companyVisibility);
            TextViewBindingAdapter.setText(this.txtEmail, contactEmail);
            TextViewBindingAdapter.setText(this.txtSubtitle, companyAnnotation);
            TextViewBindingAdapter.setText(this.txtTitle, companyName);
            TextViewBindingAdapter.setText(this.txtUserSubtitle, vmProfileValueUserSubTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: contactVisible holding true gives View.VISIBLE to both the card and the
            // label; false or null gives View.GONE.
            this.cardViewContacts.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmContactVisibleValueViewVISIBLEViewGONE);
            this.txtContacts.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmContactVisibleValueViewVISIBLEViewGONE);
        }
    }
    /**
     * Runs when the company card is tapped. mVm is read once into a local, so the null check and
     * the call use the same reference; with no view model, the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onClickBuilding();
        }
    }
    /**
     * Holds the pending-change bits listed below and is guarded by this object's lock. The initial
     * all-ones value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: vm.profile
        0x2L: vm.contactVisible
        0x4L: vm
        0x8L: full rebind
        0x10L / 0x20L: vm.contactVisible.value false / true
        0x40L / 0x80L: vm.profile.value.company null / not null
    */
}
