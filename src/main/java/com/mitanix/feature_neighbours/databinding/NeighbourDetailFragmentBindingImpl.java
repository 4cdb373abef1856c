/*
 * Connects the neighbour detail screen's views to a NeighbourDetailViewModel. mapBindings collects
 * the views into slots, together with an app-bar binding and five included action-card bindings.
 * setVm or a LiveData change sets bits in mDirtyFlags, and executeBindings later reads the model
 * and writes text and visibility to the views. Twelve local field ids reach onFieldChange; seven
 * of them are the model's LiveData, registered inside executeBindings, and each handler sets one
 * dirty bit. After construction, writes to mDirtyFlags happen under the object's lock, and each
 * pass ends by running the included bindings.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_neighbours.BR;

public class NeighbourDetailFragmentBindingImpl extends NeighbourDetailFragmentBinding {

    /**
     * Describes the included layouts by slot: root slot 0 holds the app-bar include in slot 6, and
     * slot 5 holds five action-card includes in slots 7 to 11; mapBindings uses it to create those
     * child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 12 to 15, so mapBindings still finds
     * and stores those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen matches the slot count passed to mapBindings, slots 0 through 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {6},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        sIncludes.setIncludes(5, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_neighbours.R.id.mainContent, 12);
        sViewsWithIds.put(com.mitanix.feature_neighbours.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.mitanix.feature_neighbours.R.id.container_content, 14);
        sViewsWithIds.put(com.mitanix.feature_neighbours.R.id.skeletonViewPlaceholder, 15);
    }
    /**
     * Binding of the included app-bar layout from slot 6; executeBindings gives it the company
     * name as its title.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView01;
    /**
     * Container view from slot 5 that holds the five included action cards.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;

    /**
     * Fills a 16-element slot array from the view tree, then delegates to the private constructor,
     * which casts each slot to its view or binding type.
     */
    public NeighbourDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NeighbourDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local field ids that onFieldChange handles (0 to 11); each cast must
        // match the object at that slot, or the constructor throws ClassCastException.
        super(bindingComponent, root, 12
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[11]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Links each included card binding to this one as its container.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardLinkedin);
        setContainedBinding(this.cardWeb);
        // Clears the marker tags the layout put on bound views for lookup, which leaves each
        // view's tag free for other use.
        this.mainLayout.setTag(null);
        this.mboundView01 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        this.mboundView11 = (android.widget.LinearLayout) bindings[5];
        this.mboundView11.setTag(null);
        this.txtAnnotation.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Runs last, after every field is assigned; mDirtyFlags starts as all ones from its
        // initializer and becomes 0x2000 here, which schedules the first full bind.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 13 alone, which every mask in executeBindings includes.
     * The next pass therefore re-reads every model value and also sets the card icons and titles,
     * which only bit 13 triggers. Each included binding is invalidated before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        mboundView01.invalidateAll();
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        cardLinkedin.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or any of its six included bindings
     * does; the lock covers only the read of this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardEmail.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        if (cardLinkedin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.vm and casts the value to NeighbourDetailViewModel, where a wrong type
     * throws ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 12, which every per-field mask in executeBindings includes, so the next pass
     * re-reads all seven LiveData from the new model and moves each observer registration to it.
     * The card icons and titles are tied to bit 13 alone and are not reapplied. A null model is
     * allowed: every card becomes GONE and every text view gets null text.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets listeners on this binding's vm property learn of the new value; the rebind is only
        // scheduled here, not run.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Passes the owner on to all six included bindings. LiveData values are only observed while a
     * lifecycle owner is set, so without this call later LiveData updates do not reach the views.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
        cardLinkedin.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local field id: ids 0, 3 and 7 to 11 are the LiveData registered in
     * executeBindings, and ids 1, 2, 4, 5 and 6 are the included card bindings. Returning true
     * makes the base class schedule a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompanyDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeCardCall((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onChangeCardEmail((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeVmEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardFacebook((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onChangeCardLinkedin((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeCardWeb((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onChangeVmWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmLinkedInVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmCompanyDetail((androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company>) object, fieldId);
            case 11 :
                return onChangeVmFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to BR._all, the id reported when the observed object changes
     * as a whole, by setting its own bit from the flag mapping; any other field id returns false
     * and schedules nothing.
     */
    private boolean onChangeVmCompanyDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> VmCompanyDetailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardCall(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEmail(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmEmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFacebook(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardFacebook, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardLinkedin(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardLinkedin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardWeb(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmWebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLinkedInVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmLinkedInVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 drives the whole company block: the app-bar title, annotation, location, category and
     * the category's visibility.
     */
    private boolean onChangeVmCompanyDetail(androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company> VmCompanyDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFacebookVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmFacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives mid-pass sets fresh
     * bits and triggers another pass instead of being lost; the rest of the method works on the
     * copy without locking.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, and these are the values the views receive when the
        // model, a LiveData or its value is missing.
        androidx.lifecycle.LiveData<android.text.Spanned> vmCompanyDetailContent = null;
        int vmEmailVisibleViewVISIBLEViewGONE = 0;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        int vmLinkedInVisibleViewVISIBLEViewGONE = 0;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmCompanyDetailName = null;
        java.lang.String vmCompanyDetailAnnotation = null;
        java.lang.String vmCompanyDetailLocation = null;
        android.text.Spanned vmCompanyDetailContentGetValue = null;
        boolean vmCompanyDetailCategoryIsEmpty = false;
        int vmCompanyDetailCategoryIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        java.lang.Boolean vmEmailVisibleGetValue = null;
        java.lang.String vmCompanyDetailCategory = null;
        java.lang.Boolean vmCallVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLinkedInVisible = null;
        java.lang.Boolean vmWebVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel vm = mVm;
        java.lang.Boolean vmFacebookVisibleGetValue = null;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company> vmCompanyDetail = null;
        com.mitanix.baseapp.domain.entity.Company vmCompanyDetailGetValue = null;
        int vmFacebookVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean vmLinkedInVisibleGetValue = null;

        // 0x3f89 is the union of bits 0, 3 and 7 to 13; every view write below needs one of these
        // bits, so when none is set no view in this layout is written and only the included
        // bindings run.
        if ((dirtyFlags & 0x3f89L) != 0) {


            // Each block fires on its own LiveData bit, on bit 12 (new model) or on bit 13
            // (invalidateAll). For example, a companyDetailContent update sets only 0x1, so 0x1 &
            // 0x3001 is nonzero and only this block and the txtContent write run.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (vm != null) {
                        // read vm.companyDetailContent
                        vmCompanyDetailContent = vm.getCompanyDetailContent();
                    }
                // Observes this LiveData under local id 0 and replaces any earlier registration
                // for that id; a null argument, as when vm is null, drops the registration.
                updateLiveDataRegistration(0, vmCompanyDetailContent);


                if (vmCompanyDetailContent != null) {
                    // read vm.companyDetailContent.getValue()
                    vmCompanyDetailContentGetValue = vmCompanyDetailContent.getValue();
                }
            }
            // The card-visibility blocks share one pattern: safeUnbox turns a null Boolean into
            // false, so a missing model, LiveData or value hides the card with GONE, while true
            // gives VISIBLE.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }
                updateLiveDataRegistration(3, vmEmailVisible);


                if (vmEmailVisible != null) {
                    // read vm.emailVisible.getValue()
                    vmEmailVisibleGetValue = vmEmailVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emailVisible.getValue())
                vmEmailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleGetValue);
            // Marks the chosen branch in the local copy of the flags (bit 21 for true, bit 20 for
            // false); mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x3008L) != 0) {
                if(vmEmailVisibleGetValue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read vmEmailVisibleGetValue ? View.VISIBLE : View.GONE
                vmEmailVisibleViewVISIBLEViewGONE = ((vmEmailVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the web card, observed under local id 7.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                updateLiveDataRegistration(7, vmWebVisible);


                if (vmWebVisible != null) {
                    // read vm.webVisible.getValue()
                    vmWebVisibleGetValue = vmWebVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                vmWebVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
            if((dirtyFlags & 0x3080L) != 0) {
                if(vmWebVisibleGetValue) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read vmWebVisibleGetValue ? View.VISIBLE : View.GONE
                vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the LinkedIn card, observed under local id 8.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (vm != null) {
                        // read vm.linkedInVisible
                        vmLinkedInVisible = vm.getLinkedInVisible();
                    }
                updateLiveDataRegistration(8, vmLinkedInVisible);


                if (vmLinkedInVisible != null) {
                    // read vm.linkedInVisible.getValue()
                    vmLinkedInVisibleGetValue = vmLinkedInVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkedInVisible.getValue())
                vmLinkedInVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkedInVisibleGetValue);
            if((dirtyFlags & 0x3100L) != 0) {
                if(vmLinkedInVisibleGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read vmLinkedInVisibleGetValue ? View.VISIBLE : View.GONE
                vmLinkedInVisibleViewVISIBLEViewGONE = ((vmLinkedInVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the call card, observed under local id 9.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                updateLiveDataRegistration(9, vmCallVisible);


                if (vmCallVisible != null) {
                    // read vm.callVisible.getValue()
                    vmCallVisibleGetValue = vmCallVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                vmCallVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
            if((dirtyFlags & 0x3200L) != 0) {
                if(vmCallVisibleGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read vmCallVisibleGetValue ? View.VISIBLE : View.GONE
                vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the Company once and takes its four strings from it; a null LiveData or value
            // leaves all four null, and the views then receive null text.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (vm != null) {
                        // read vm.companyDetail
                        vmCompanyDetail = vm.getCompanyDetail();
                    }
                updateLiveDataRegistration(10, vmCompanyDetail);


                if (vmCompanyDetail != null) {
                    // read vm.companyDetail.getValue()
                    vmCompanyDetailGetValue = vmCompanyDetail.getValue();
                }


                if (vmCompanyDetailGetValue != null) {
                    // read vm.companyDetail.getValue().getName()
                    vmCompanyDetailName = vmCompanyDetailGetValue.getName();
                    // read vm.companyDetail.getValue().getAnnotation()
                    vmCompanyDetailAnnotation = vmCompanyDetailGetValue.getAnnotation();
                    // read vm.companyDetail.getValue().getCategory()
                    vmCompanyDetailCategory = vmCompanyDetailGetValue.getCategory();
                    // read vm.companyDetail.getValue().getLocation()
                    vmCompanyDetailLocation = vmCompanyDetailGetValue.getLocation();
                }


                // read vm.companyDetail.getValue().getCategory().isEmpty()
                if (vmCompanyDetailCategory != null) {
                    // A null category leaves isEmpty false, so txtType stays VISIBLE with null
                    // text; only a non-null category of length 0 hides it with GONE.
                    vmCompanyDetailCategoryIsEmpty = vmCompanyDetailCategory.isEmpty();
                }
            if((dirtyFlags & 0x3400L) != 0) {
                if(vmCompanyDetailCategoryIsEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read vm.companyDetail.getValue().getCategory().isEmpty() ? View.GONE : View.VISIBLE
                vmCompanyDetailCategoryIsEmptyViewGONEViewVISIBLE = ((vmCompanyDetailCategoryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same pattern for the Facebook card under local id 11; whatever its variable's name
            // suggests, the result is VISIBLE for true and GONE otherwise, like the other cards.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }
                updateLiveDataRegistration(11, vmFacebookVisible);


                if (vmFacebookVisible != null) {
                    // read vm.facebookVisible.getValue()
                    vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                vmFacebookVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
            if((dirtyFlags & 0x3800L) != 0) {
                if(vmFacebookVisibleGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read vmFacebookVisibleGetValue ? View.VISIBLE : View.GONE
                vmFacebookVisibleViewGONEViewVISIBLE = ((vmFacebookVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write uses the same mask as its read above, so a view is touched only when a value
        // it depends on was recomputed in this pass.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        // Icons and titles come from this module's resources and are set only on bit 13, after
        // invalidateAll, not when the model changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_neighbours.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_neighbours.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_neighbours.R.string.contact_action_facebook));
            this.cardLinkedin.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_linkedin));
            this.cardLinkedin.setTitle(getRoot().getResources().getString(com.mitanix.feature_neighbours.R.string.contact_action_linkedin));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_neighbours.R.string.contact_action_web));
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.cardLinkedin.getRoot().setVisibility(vmLinkedInVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        // All five company-derived writes share bit 10, so any Company update rewrites the app-bar
        // title, the three texts and txtType's visibility together.
        if ((dirtyFlags & 0x3400L) != 0) {

            this.mboundView01.setTitle(vmCompanyDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAnnotation, vmCompanyDetailAnnotation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, vmCompanyDetailLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmCompanyDetailCategory);
            this.txtType.setVisibility(vmCompanyDetailCategoryIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The Spanned value is passed as a CharSequence, so its styling spans reach the
            // TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmCompanyDetailContentGetValue);
        }
        // Included bindings run last, after this pass has handed them new titles and icons, so
        // those values are applied in the same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
        executeBindingsOn(cardLinkedin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.companyDetailContent
        flag 1 (0x2L): cardCall
        flag 2 (0x4L): cardEmail
        flag 3 (0x8L): vm.emailVisible
        flag 4 (0x10L): cardFacebook
        flag 5 (0x20L): cardLinkedin
        flag 6 (0x40L): cardWeb
        flag 7 (0x80L): vm.webVisible
        flag 8 (0x100L): vm.linkedInVisible
        flag 9 (0x200L): vm.callVisible
        flag 10 (0x400L): vm.companyDetail
        flag 11 (0x800L): vm.facebookVisible
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): null
        flag 14 (0x4000L): vm.callVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.callVisible ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): vm.linkedInVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): vm.linkedInVisible ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): vm.facebookVisible ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): vm.facebookVisible ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): vm.emailVisible ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): vm.emailVisible ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): vm.webVisible ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): vm.webVisible ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): vm.companyDetail.getCategory().isEmpty() ? View.GONE : View.VISIBLE
        flag 25 (0x2000000L): vm.companyDetail.getCategory().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
