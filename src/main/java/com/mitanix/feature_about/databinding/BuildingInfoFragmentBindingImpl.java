/*
 * Connects a BuildingInfoViewModel to the building info views and to the included collapsing app
 * bar by tracking changes in a bit mask. setVm, invalidateAll and the five LiveData observers
 * (reported through onFieldChange) only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and re-reads only the
 * groups whose bits are set. It re-registers their observers and pushes text and visibility into
 * the matching views. Each observed source keeps one fixed slot from 0 to 4, the same in
 * updateLiveDataRegistration, onFieldChange and the flag bits. The included app bar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding;
import com.mitanix.feature_about.BR;

public class BuildingInfoFragmentBindingImpl extends BuildingInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include is described: index 0, the root CoordinatorLayout, contains
        // appbar_collapsing_gallery_detail, whose binding goes into slot 11 of the 17-entry
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {11},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Maps view ids to slots 12 to 16 for views found by id rather than by binding tag;
        // executeBindings writes none of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_about.R.id.mainContent, 12);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.container_content, 14);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.txtBuildingTitle, 15);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.imgArchitectPhoto, 16);
    }
    // views
    @Nullable
    private final AppbarCollapsingGalleryDetailBinding appbarBinding;
    /**
     * Kept only here, not in the public base, because architect visibility also hides this
     * container.
     */
    @NonNull
    private final android.widget.LinearLayout layoutArchitect;

    /**
     * mapBindings walks the inflated tree once and fills a 17-slot array, one slot per tagged
     * view, include or id-mapped view.
     */
    public BuildingInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The indices must match the layout tags and the tables above: bindings[0] is the root and
     * slot 11 the included app bar. The 5 is the number of LiveData slots used later by
     * updateLiveDataRegistration.
     */
    private BuildingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, now that the references are
        // stored.
        this.cardViewArchitectPhoto.setTag(null);
        this.layoutBuildingInNumbers.setTag(null);
        this.mainLayout.setTag(null);
        this.appbarBinding = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[11];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.appbarBinding);
        this.layoutArchitect = (android.widget.LinearLayout) bindings[5];
        this.layoutArchitect.setTag(null);
        this.txtArchitectCompany.setTag(null);
        this.txtArchitectName.setTag(null);
        this.txtArchitectQuote.setTag(null);
        this.txtArchitectTitle.setTag(null);
        this.txtBuildingInNumbersTitle.setTag(null);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        // Tags the root with this instance, so DataBindingUtil.getBinding can find it from the
        // root view.
        setRootTag(root);
        // Schedules the first full pass; the views show no model data until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        appbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if either this binding or the included app bar still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Lets bindings that observe this one see the new vm.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAboutBuildingChanged((androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutBuilding>) object, fieldId);
            case 1 :
                return onBuildingInNumbersVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onAboutBuildingDescriptionChanged((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 3 :
                return onAboutArchitectChanged((androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutArchitect>) object, fieldId);
            case 4 :
                return onArchitectVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAboutBuildingChanged(androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutBuilding> AboutBuilding, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the group dirty; any other
        // id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBuildingInNumbersVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> BuildingInNumbersVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAboutBuildingDescriptionChanged(androidx.lifecycle.LiveData<android.text.Spanned> AboutBuildingDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAboutArchitectChanged(androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutArchitect> AboutArchitect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onArchitectVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ArchitectVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that lands while the views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmArchitectVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmAboutBuildingGetAddress = null;
        int vmBuildingInNumbersVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmAboutArchitectGetCompany = null;
        android.text.Spanned vmAboutBuildingDescriptionValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmAboutBuildingDescription = null;
        com.mitanix.component_about.domain.entity.AboutArchitect vmAboutArchitectValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmArchitectVisible = null;
        androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutBuilding> vmAboutBuilding = null;
        java.lang.String vmAboutBuildingGetName = null;
        androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.AboutArchitect> vmAboutArchitect = null;
        java.lang.String vmAboutArchitectGetQuote = null;
        com.mitanix.component_about.domain.entity.AboutBuilding vmAboutBuildingValue = null;
        boolean vmAboutBuildingGetAddressEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmBuildingInNumbersVisible = null;
        java.lang.String vmAboutArchitectGetName = null;
        int vmAboutBuildingGetAddressEmptyViewGONEViewVISIBLE = 0;
        java.lang.Boolean vmArchitectVisibleValue = null;
        boolean vmArchitectVisibleValueUnboxed = false;
        java.lang.Boolean vmBuildingInNumbersVisibleValue = null;
        boolean vmBuildingInNumbersVisibleValueUnboxed = false;
        com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel vm = mVm;

        // 0x7f covers bits 0 to 6: the five LiveData slots, the vm bit and the full-refresh bit.
        // When none is set, no value is recomputed.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is aboutBuilding (0x1), vm (0x20) and full refresh (0x40); every other group
            // follows the same pattern, for example 0x70 for architectVisible.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.aboutBuilding
                        vmAboutBuilding = vm.getAboutBuilding();
                    }
                    // Attaches the observer for slot 0, so later changes to aboutBuilding come
                    // back through onFieldChange.
                    updateLiveDataRegistration(0, vmAboutBuilding);


                    if (vmAboutBuilding != null) {
                        // read vm.aboutBuilding.getValue()
                        vmAboutBuildingValue = vmAboutBuilding.getValue();
                    }


                    // A null building leaves name and address null, so the app bar title and the
                    // txtType text are cleared.
                    if (vmAboutBuildingValue != null) {
                        // read vm.aboutBuilding.getValue().getAddress()
                        vmAboutBuildingGetAddress = vmAboutBuildingValue.getAddress();
                        // read vm.aboutBuilding.getValue().getName()
                        vmAboutBuildingGetName = vmAboutBuildingValue.getName();
                    }


                    // A null address counts as not empty and keeps txtType VISIBLE; only a
                    // zero-length address hides it.
                    if (vmAboutBuildingGetAddress != null) {
                        // read vm.aboutBuilding.getValue().getAddress().isEmpty()
                        vmAboutBuildingGetAddressEmpty = vmAboutBuildingGetAddress.isEmpty();
                    }
                    // Records the chosen branch in the local flag copy: 0x400 for an empty
                    // address, 0x200 otherwise.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(vmAboutBuildingGetAddressEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read vm.aboutBuilding.getValue().getAddress().isEmpty() ? View.GONE : View.VISIBLE
                    vmAboutBuildingGetAddressEmptyViewGONEViewVISIBLE = ((vmAboutBuildingGetAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.buildingInNumbersVisible
                        vmBuildingInNumbersVisible = vm.getBuildingInNumbersVisible();
                    }
                    updateLiveDataRegistration(1, vmBuildingInNumbersVisible);


                    // A missing LiveData or unset value stays null, which safeUnbox turns into
                    // false and therefore GONE.
                    if (vmBuildingInNumbersVisible != null) {
                        // read vm.buildingInNumbersVisible.getValue()
                        vmBuildingInNumbersVisibleValue = vmBuildingInNumbersVisible.getValue();
                    }


                    // read safeUnbox(vm.buildingInNumbersVisible.getValue())
                    vmBuildingInNumbersVisibleValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmBuildingInNumbersVisibleValue);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(vmBuildingInNumbersVisibleValueUnboxed) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read safeUnbox(vm.buildingInNumbersVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmBuildingInNumbersVisibleViewVISIBLEViewGONE = ((vmBuildingInNumbersVisibleValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The description stays a Spanned, so any styling spans reach txtContent.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.aboutBuildingDescription
                        vmAboutBuildingDescription = vm.getAboutBuildingDescription();
                    }
                    updateLiveDataRegistration(2, vmAboutBuildingDescription);


                    if (vmAboutBuildingDescription != null) {
                        // read vm.aboutBuildingDescription.getValue()
                        vmAboutBuildingDescriptionValue = vmAboutBuildingDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.aboutArchitect
                        vmAboutArchitect = vm.getAboutArchitect();
                    }
                    updateLiveDataRegistration(3, vmAboutArchitect);


                    if (vmAboutArchitect != null) {
                        // read vm.aboutArchitect.getValue()
                        vmAboutArchitectValue = vmAboutArchitect.getValue();
                    }


                    // All three architect strings come from one AboutArchitect value; when it is
                    // null, all three text views are cleared together.
                    if (vmAboutArchitectValue != null) {
                        // read vm.aboutArchitect.getValue().getCompany()
                        vmAboutArchitectGetCompany = vmAboutArchitectValue.getCompany();
                        // read vm.aboutArchitect.getValue().getQuote()
                        vmAboutArchitectGetQuote = vmAboutArchitectValue.getQuote();
                        // read vm.aboutArchitect.getValue().getName()
                        vmAboutArchitectGetName = vmAboutArchitectValue.getName();
                    }
            }
            // Example: architectVisible holding true gives VISIBLE and sets 0x1000, while false or
            // null gives GONE and sets 0x800.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.architectVisible
                        vmArchitectVisible = vm.getArchitectVisible();
                    }
                    updateLiveDataRegistration(4, vmArchitectVisible);


                    if (vmArchitectVisible != null) {
                        // read vm.architectVisible.getValue()
                        vmArchitectVisibleValue = vmArchitectVisible.getValue();
                    }


                    // read safeUnbox(vm.architectVisible.getValue())
                    vmArchitectVisibleValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmArchitectVisibleValue);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(vmArchitectVisibleValueUnboxed) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read safeUnbox(vm.architectVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmArchitectVisibleViewVISIBLEViewGONE = ((vmArchitectVisibleValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The apply checks reuse the group masks, so a view is written only when one of its inputs
        // changed. Architect visibility drives the photo card, the architect container and its
        // title together.
        if ((dirtyFlags & 0x70L) != 0) {

            this.cardViewArchitectPhoto.setVisibility(vmArchitectVisibleViewVISIBLEViewGONE);
            this.layoutArchitect.setVisibility(vmArchitectVisibleViewVISIBLEViewGONE);
            this.txtArchitectTitle.setVisibility(vmArchitectVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.layoutBuildingInNumbers.setVisibility(vmBuildingInNumbersVisibleViewVISIBLEViewGONE);
            this.txtBuildingInNumbersTitle.setVisibility(vmBuildingInNumbersVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The building name becomes the included app bar's title, not text in this layout.
            this.appbarBinding.setTitle(vmAboutBuildingGetName);
            // Visibility and text both come from the same address read.
            this.txtType.setVisibility(vmAboutBuildingGetAddressEmptyViewGONEViewVISIBLE);
            this.txtType.setText(vmAboutBuildingGetAddress);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtArchitectCompany, vmAboutArchitectGetCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtArchitectName, vmAboutArchitectGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtArchitectQuote, vmAboutArchitectGetQuote);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmAboutBuildingDescriptionValue);
        }
        // Runs the included binding's pending work in this same pass, so the title set just above
        // reaches the app bar now.
        executeBindingsOn(appbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.aboutBuilding
        flag 1 (0x2L): vm.buildingInNumbersVisible
        flag 2 (0x4L): vm.aboutBuildingDescription
        flag 3 (0x8L): vm.aboutArchitect
        flag 4 (0x10L): vm.architectVisible
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.buildingInNumbersVisible.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.buildingInNumbersVisible.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.aboutBuilding.getValue().getAddress().isEmpty() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): vm.aboutBuilding.getValue().getAddress().isEmpty() ? View.GONE : View.VISIBLE
        flag 11 (0x800L): vm.architectVisible.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.architectVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
