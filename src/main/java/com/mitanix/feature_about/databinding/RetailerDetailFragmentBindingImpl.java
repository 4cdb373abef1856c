/*
 * Binds the retailer detail screen's views to a RetailerDetailViewModel. It maps fifteen view
 * slots from the inflated layout, including one collapsing app bar and four action cards, then
 * copies LiveData values from the view model into text views, the app bar title and card
 * visibility. setVm, invalidateAll and the LiveData observers registered in executeBindings each
 * set a bit in mDirtyFlags and request a rebind. executeBindings later snapshots those bits and
 * recomputes only the sections whose mask they touch. The included bindings are invalidated, given
 * the lifecycle owner and executed in step with this one.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;

public class RetailerDetailFragmentBindingImpl extends RetailerDetailFragmentBinding  {

    /**
     * Slot layout for mapBindings: the root (slot 0) holds one included app bar in slot 6, and the
     * container in slot 5 holds four copies of the same action-card layout in slots 7 to 10; 15 is
     * the total slot count that mapBindings is also given.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs that carry no binding tag to slots 11 to 14, so mapBindings can still place
     * those views in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {6},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        sIncludes.setIncludes(5, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {7, 8, 9, 10},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, 
                com.mitanix.baseapp.R.layout.layout_detail_action, 
                com.mitanix.baseapp.R.layout.layout_detail_action, 
                com.mitanix.baseapp.R.layout.layout_detail_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_about.R.id.mainContent, 11);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.nestedScrollView, 12);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.container_content, 13);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.skeletonViewPlaceholder, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Binding of the included app bar layout; executeBindings passes the place name to it as its
     * title.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root once and fills a 15-element array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its view or binding type.
     */
    public RetailerDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RetailerDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 11 as the local field count, one observer slot for each id handled in
        // onFieldChange (0 to 10); the slot indices here must match sIncludes, sViewsWithIds and
        // the layout's binding tags, or the casts fail.
        super(bindingComponent, root, 11
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each included card binding is attached as contained by this one before invalidateAll
        // touches it below.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardWeb);
        // Clears the binding tag that mapBindings used to locate each of these views; once the
        // view is held in a field, the tag is no longer needed.
        this.mainLayout.setTag(null);
        // Slot 6 is the app bar included at the root, as declared in sIncludes.
        this.mboundView0 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.txtAnnotation.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass fills every view, including
        // the fixed card icons and titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing into them: 0x1000 is in every mask tested in
        // executeBindings, so this one bit makes every section run.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately;
        // requestRebind then schedules executeBindings.
        mboundView0.invalidateAll();
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit, or if any of the five included
        // bindings still has unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; for any other id nothing changes and false is returned, so
        // callers can tell that the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel Vm) {
        // Null is allowed, because every read in executeBindings is guarded and yields null or
        // false. Bit 0x800 is in the mask of every view-model section (0x1801, 0x1802 and so on)
        // but not in the 0x1000-only card setup. A new view model is therefore re-read and
        // re-registered in full without the icons being set again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of the bindable vm property, then schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all five included bindings, so any LiveData they observe follows
        // the same lifecycle as this binding's own observers.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.cardWeb.setLifecycleOwner(lifecycleOwner);
        this.cardCall.setLifecycleOwner(lifecycleOwner);
        this.cardEmail.setLifecycleOwner(lifecycleOwner);
        this.cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each handler ORs in bit 1
        // << id (id 3 gives 0x8, id 10 gives 0x400) and returns true so the base class requests a
        // rebind. Ids outside 0 to 10 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlaceContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeVmPlaceDetail((androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.Place>) object, fieldId);
            case 2 :
                return onChangeVmCardEmail((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeVmEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCardCall((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onChangeVmCardFacebook((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeVmCardWeb((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onChangeVmPlaceCategories((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlaceContent(androidx.lifecycle.LiveData<android.text.Spanned> VmPlaceContent, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaceDetail(androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.Place> VmPlaceDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The card handlers set 0x4, 0x10, 0x20 and 0x40. None of these bits is in the 0x1f8b guard or
     * in any section mask below, so setting one reruns the pass without recomputing a view.
     */
    private boolean onChangeVmCardEmail(com.mitanix.baseapp.databinding.LayoutDetailActionBinding VmCardEmail, int fieldId) {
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
    private boolean onChangeVmCardCall(com.mitanix.baseapp.databinding.LayoutDetailActionBinding VmCardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCardFacebook(com.mitanix.baseapp.databinding.LayoutDetailActionBinding VmCardFacebook, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCardWeb(com.mitanix.baseapp.databinding.LayoutDetailActionBinding VmCardWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaceCategories(androidx.lifecycle.LiveData<java.lang.String> VmPlaceCategories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmWebVisible, int fieldId) {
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
    private boolean onChangeVmFacebookVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmFacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 placeContent, 0x2 placeDetail, 0x8 emailVisible, 0x80 placeCategories, 0x100
        // webVisible, 0x200 callVisible, 0x400 facebookVisible, 0x800 vm, 0x1000 full refresh. The
        // flags are copied and cleared under the lock, so a change that arrives while views update
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for when the view model, a LiveData or its value is null: null text and false,
        // and false later becomes View.GONE for the cards.
        java.lang.Boolean vmEmailVisibleGetValue = null;
        int vmEmailVisibleViewVISIBLEViewGONE = 0;
        android.text.Spanned vmPlaceContentGetValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmPlaceContent = null;
        androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.Place> vmPlaceDetail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        boolean vmPlaceCategoriesValueIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.String> vmPlaceCategories = null;
        java.lang.String addressStreet = null;
        java.lang.String vmPlaceCategoriesValue = null;
        com.mitanix.component_about.domain.entity.Place vmPlaceDetailGetValue = null;
        java.lang.String vmPlaceDetailGetValueNameString = null;
        java.lang.Boolean vmWebVisibleGetValue = null;
        int vmFacebookVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        int vmVmWebVisibleBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmFacebookVisibleGetValue = null;
        java.lang.String vmPlaceDetailGetValueAnnotationString = null;
        java.lang.Boolean vmCallVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        com.mitanix.component_about.domain.entity.Address vmPlaceDetailGetValueAddress = null;
        int vmPlaceCategoriesValueIsEmptyViewGONEViewVISIBLE = 0;
        boolean vmWebVisibleBoolean = false;
        boolean vmCallVisibleBoolean = false;
        boolean vmEmailVisibleBoolean = false;
        boolean vmFacebookVisibleBoolean = false;
        // Read once, so every section of this pass uses the same view model.
        com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel vm = mVm;

        // 0x1f8b is the union of the section masks below. A new view model sets 0x800, which is in
        // all six masks, so every LiveData is re-read. A callVisible change alone sets 0x200,
        // which only 0x1a00 contains, so only the call card's visibility is recomputed.
        if ((dirtyFlags & 0x1f8bL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {

                // read vm.placeContent
                vmPlaceContent = null;
                if ((dirtyFlags & 0x1801L) != 0) {
                    if(vm != null) {
                        // read vm.placeContent
                        vmPlaceContent = vm.getPlaceContent();
                    }

                    // Points observer slot 0 at the current LiveData, replacing any earlier
                    // registration; with no view model the LiveData is null and the old
                    // registration is only dropped.
                    updateLiveDataRegistration(0, vmPlaceContent);


                    if (vmPlaceContent != null) {
                        // read vm.placeContent.getValue()
                        vmPlaceContentGetValue = vmPlaceContent.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                // read vm.placeDetail
                vmPlaceDetail = null;
                if ((dirtyFlags & 0x1802L) != 0) {
                    if(vm != null) {
                        // read vm.placeDetail
                        vmPlaceDetail = vm.getPlaceDetail();
                    }

                    // Slot 1 tracks placeDetail, so a new Place value sets bit 0x2 and refreshes
                    // the title, annotation and street together.
                    updateLiveDataRegistration(1, vmPlaceDetail);


                    if (vmPlaceDetail != null) {
                        // read vm.placeDetail.getValue()
                        vmPlaceDetailGetValue = vmPlaceDetail.getValue();
                    }
                    // Name, annotation and address all come from the same Place value; a null
                    // Place or a null address leaves the dependent strings null, and the views
                    // then receive null text.
                    if (vmPlaceDetailGetValue != null) {
                        // read vm.placeDetail.getValue().getName()
                        vmPlaceDetailGetValueNameString = vmPlaceDetailGetValue.getName();
                        // read vm.placeDetail.getValue().getAnnotation()
                        vmPlaceDetailGetValueAnnotationString = vmPlaceDetailGetValue.getAnnotation();
                        // read vm.placeDetail.getValue().getAddress()
                        vmPlaceDetailGetValueAddress = vmPlaceDetailGetValue.getAddress();
                    }


                    if (vmPlaceDetailGetValueAddress != null) {
                        // read vm.placeDetail.getValue().getAddress().getStreet()
                        addressStreet = vmPlaceDetailGetValueAddress.getStreet();
                    }
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                // read vm.emailVisible
                vmEmailVisible = null;
                if ((dirtyFlags & 0x1808L) != 0) {
                    if(vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }

                    // Slot 3 must match the id that onFieldChange maps to onChangeVmEmailVisible,
                    // or changes would set the wrong dirty bit.
                    updateLiveDataRegistration(3, vmEmailVisible);


                    if (vmEmailVisible != null) {
                        // read vm.emailVisible.getValue()
                        vmEmailVisibleGetValue = vmEmailVisible.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model, LiveData
                    // or value hides the email card.
                    vmEmailVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleGetValue);
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(vmEmailVisibleBoolean) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read vm.emailVisible.getValue() ? View.VISIBLE : View.GONE
                    vmEmailVisibleViewVISIBLEViewGONE = ((vmEmailVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                // read vm.placeCategories
                vmPlaceCategories = null;
                if ((dirtyFlags & 0x1880L) != 0) {
                    if(vm != null) {
                        // read vm.placeCategories
                        vmPlaceCategories = vm.getPlaceCategories();
                    }

                    updateLiveDataRegistration(7, vmPlaceCategories);


                    if (vmPlaceCategories != null) {
                        // read vm.placeCategories.getValue()
                        vmPlaceCategoriesValue = vmPlaceCategories.getValue();
                    }


                    // A null category string keeps isEmpty false, so txtType stays VISIBLE with
                    // null text; only a zero-length string gives true and View.GONE.
                    if (vmPlaceCategoriesValue != null) {
                        // read vm.placeCategories.getValue().isEmpty()
                        vmPlaceCategoriesValueIsEmpty = vmPlaceCategoriesValue.isEmpty();
                    }
                    if((dirtyFlags & 0x1880L) != 0) {
                        if(vmPlaceCategoriesValueIsEmpty) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read vm.placeCategories.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    vmPlaceCategoriesValueIsEmptyViewGONEViewVISIBLE = ((vmPlaceCategoriesValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                // read vm.webVisible
                vmWebVisible = null;
                if ((dirtyFlags & 0x1900L) != 0) {
                    if(vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }

                    updateLiveDataRegistration(8, vmWebVisible);


                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue = vmWebVisible.getValue();
                    }


                    // Same null-to-false rule as the email card: true gives VISIBLE, while false
                    // or null gives GONE.
                    vmWebVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                    if((dirtyFlags & 0x1900L) != 0) {
                        if(vmWebVisibleBoolean) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read vm.webVisible.getValue() ? View.VISIBLE : View.GONE
                    vmVmWebVisibleBooleanViewVISIBLEViewGONE = ((vmWebVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                // read vm.callVisible
                vmCallVisible = null;
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if(vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }

                    updateLiveDataRegistration(9, vmCallVisible);


                    if (vmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        vmCallVisibleGetValue = vmCallVisible.getValue();
                    }


                    // Call card visibility follows the same rule; bit 0x200 or a new view model
                    // brings this section into the pass.
                    vmCallVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
                    if((dirtyFlags & 0x1a00L) != 0) {
                        if(vmCallVisibleBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read vm.callVisible.getValue() ? View.VISIBLE : View.GONE
                    vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                // read vm.facebookVisible
                vmFacebookVisible = null;
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if(vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }

                    updateLiveDataRegistration(10, vmFacebookVisible);


                    if (vmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                    }


                    // Facebook card visibility follows the same rule, keyed on bit 0x400.
                    vmFacebookVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                    if((dirtyFlags & 0x1c00L) != 0) {
                        if(vmFacebookVisibleBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read vm.facebookVisible.getValue() ? View.VISIBLE : View.GONE
                    vmFacebookVisibleViewVISIBLEViewGONE = ((vmFacebookVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Views are written only for the sections whose mask matches the snapshot, using the
        // values computed above; a section that was not recomputed is left untouched.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        // Icons and titles are constant resources, so they are set only on the full-refresh bit
        // 0x1000, that is after construction or invalidateAll, and not when the view model
        // changes. Each card receives its drawable through setDrawerArrowStyle and its label
        // through setTitle.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.contact_action_facebook));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_about.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_about.R.string.contact_action_web));
        }
        // The visibility goes on each card's root view directly, not through a card variable.
        if ((dirtyFlags & 0x1808L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmVmWebVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The app bar binding receives the place name as its title and renders it when
            // executeBindingsOn runs at the end.
            this.mboundView0.setTitle(vmPlaceDetailGetValueNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAnnotation, vmPlaceDetailGetValueAnnotationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, addressStreet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // txtContent receives the Spanned value as a CharSequence, so any formatting spans it
            // carries are kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmPlaceContentGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Text and visibility share mask 0x1880, so they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmPlaceCategoriesValue);
            this.txtType.setVisibility(vmPlaceCategoriesValueIsEmptyViewGONEViewVISIBLE);
        }
        // Runs the included bindings last, after their variables were set above, so they render in
        // this same pass instead of waiting for their own scheduled rebind.
        executeBindingsOn(mboundView0);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }
}
