/*
 * Binds the canteen detail screen to a CanteenDetailViewModel and keeps it up to date. The
 * constructor maps the inflated view tree into 18 slots and passes them to the superclass. It also
 * attaches four included bindings: a collapsing gallery app bar and three action cards. Setting
 * the view model, or a change in one of its observed LiveData values, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the LiveData groups whose bits are set, and pushes text and visibility to the views. The
 * included bindings are invalidated, checked, given the lifecycle owner and executed together with
 * this one.
 */
package com.mitanix.feature_canteen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_canteen.BR;

public class CanteenDetailFragmentBindingImpl extends CanteenDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 18 must match the count passed to mapBindings and the highest index
        // the constructor casts, which is 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The root view, index 0, includes the app bar layout in slot 9, which the constructor
        // stores as mboundView01.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {9},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // The view at index 7, which becomes contentLayout, includes the same action layout three
        // times, in slots 10, 11 and 12.
        sIncludes.setIncludes(7, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {10, 11, 12},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        // These views have ids but no expressions, so they get fixed slots 8 and 13 to 17, and the
        // constructor fetches them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.layoutAvailableAsset, 8);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.mainContent, 13);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.nestedScrollView, 14);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.lunchMenuView, 15);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.mainLayoutBusinessHours, 16);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.layoutBusinessHours, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * The binding for the included app bar; executeBindings sets its title from the canteen name.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView01;

    /**
     * mapBindings walks the root view and fills an 18-element array, placing each view or included
     * binding at its slot index.
     */
    public CanteenDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CanteenDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 here is the number of observed fields, matching the localFieldId cases 0 to 8 in
        // onFieldChange. The included bindings are passed in the order 10, 12, 11, and that order
        // must match the superclass parameter order.
        super(bindingComponent, root, 9
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[12]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (com.mitanix.component_canteen.ui.view.LunchMenuLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Registers each included card binding as contained in this one.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardWeb);
        // Clears the tags these views carried so mapBindings could find them by index.
        this.containerContent.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView01 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[9];
        setContainedBinding(this.mboundView01);
        this.contentLayout = (android.widget.LinearLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.txtContent.setTag(null);
        this.txtContentHeader.setTag(null);
        this.txtLocationName.setTag(null);
        this.txtType.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every group mask (for example 0x601 and 0x7ab), so setting
                // it alone makes the next pass re-read all view model sources and reload the card
                // icons and titles.
                mDirtyFlags = 0x400L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        mboundView01.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; after that, each included binding is
            // asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardEmail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, so the caller can tell the variable
        // was not handled here.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel Vm) {
        // The 0x200 bit belongs to every group mask. A new view model therefore makes the next
        // pass re-read and re-register each LiveData source; for a null view model, it registers
        // null.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registrations made in executeBindings observe through this owner, so it is
        // passed on to every included binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration (0, 1, 3, 5, 7 and 8 in
        // executeBindings). Ids 2, 4 and 6 belong to the card bindings. Each handler casts the
        // object and sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onFetchingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAnnotationChanged((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onCallCardChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onEmailVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onEmailCardChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onCanteenDetailChanged((androidx.lifecycle.LiveData<com.mitanix.component_canteen.domain.entity.Canteen>) object, fieldId);
            case 6 :
                return onWebCardChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onWebVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onCallVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A dirty bit is set only when fieldId is BR._all, which means the whole object changed.
     * Returning true tells the caller a rebind is needed. The other handlers follow the same
     * pattern with their own bits.
     */
    private boolean onFetchingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAnnotationChanged(androidx.lifecycle.LiveData<android.text.Spanned> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to the call card. It is not in 0x7ab, so this bit alone skips every view
     * model read.
     */
    private boolean onCallCardChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CallCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailCardChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding EmailCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanteenDetailChanged(androidx.lifecycle.LiveData<com.mitanix.component_canteen.domain.entity.Canteen> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onWebCardChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding WebCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onWebVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onCallVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCanteenDetailName = null;
        boolean vmFetchingGetValue = false;
        java.lang.String vmCanteenDetailType = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmCanteenDetailAnnotation = null;
        int VmCallVisibilityViewGONEViewVISIBLE = 0;
        int VmEmailVisibilityViewGONEViewVISIBLE = 0;
        android.text.Spanned vmCanteenDetailAnnotationValue = null;
        int VmCanteenDetailAnnotationIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFetching = null;
        int VmWebVisibilityViewGONEViewVISIBLE = 0;
        java.lang.Boolean vmWebVisibleValue = null;
        boolean vmWebVisibleValueGetValue = false;
        java.lang.Boolean vmFetchingValue = null;
        java.lang.Boolean vmEmailVisibleValue = null;
        boolean vmEmailVisibleValueGetValue = false;
        java.lang.String vmCanteenDetailLocation = null;
        com.mitanix.component_canteen.domain.entity.Canteen vmCanteenDetailValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        int VmFetchingViewGONEViewVISIBLE = 0;
        boolean vmCanteenDetailLocationIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        int VmLocationVisibilityViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        boolean vmCanteenDetailTypeIsEmpty = false;
        java.lang.Boolean vmCallVisibleValue = null;
        boolean vmCallVisibleValueGetValue = false;
        androidx.lifecycle.LiveData<com.mitanix.component_canteen.domain.entity.Canteen> vmCanteenDetail = null;
        java.lang.String vmCanteenDetailAnnotationValueToString = null;
        int VmTypeVisibilityViewGONEViewVISIBLE = 0;
        boolean vmCanteenDetailAnnotationIsEmpty = false;
        // mVm is read once, so the whole pass works against one view model even if setVm runs in
        // the meantime.
        com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel vm = mVm;

        // 0x7ab is the union of the six group masks: 0x601, 0x602, 0x608, 0x620, 0x680 and 0x700.
        if ((dirtyFlags & 0x7abL) != 0) {


            // 0x601 combines fetching (0x1), the view model (0x200) and invalidateAll (0x400). For
            // example, after setVm the flags are 0x200, 0x200 & 0x601 is non-zero, and the
            // progress bar is re-evaluated.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read vm.fetching
                        vmFetching = vm.getFetching();
                    }
                    // Watches the current fetching LiveData under field id 0. When vm is null,
                    // null is registered instead.
                    updateLiveDataRegistration(0, vmFetching);
                if(vmFetching != null) {
                    // read vm.fetching.value
                    vmFetchingValue = vmFetching.getValue();
                }


                    // read safeUnbox(vm.fetching.value)
                    vmFetchingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFetchingValue);
                if((dirtyFlags & 0x601L) != 0) {
                    if(vmFetchingGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read safeUnbox(vm.fetching.value) ? View.VISIBLE : View.GONE
                    VmFetchingViewGONEViewVISIBLE = ((vmFetchingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x602 combines the annotation (0x2) with the view model and invalidateAll bits.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.canteenDetailAnnotation
                        vmCanteenDetailAnnotation = vm.getCanteenDetailAnnotation();
                    }
                    updateLiveDataRegistration(1, vmCanteenDetailAnnotation);
                if(vmCanteenDetailAnnotation != null) {
                    // read vm.canteenDetailAnnotation.value
                    vmCanteenDetailAnnotationValue = vmCanteenDetailAnnotation.getValue();
                }


                // A null Spanned leaves the string null and isEmpty false, so the header stays
                // VISIBLE. Only a non-null but empty text, such as "", hides it.
                if (vmCanteenDetailAnnotationValue != null) {
                    // read vm.canteenDetailAnnotation.value.toString()
                    vmCanteenDetailAnnotationValueToString = vmCanteenDetailAnnotationValue.toString();
                }
                if (vmCanteenDetailAnnotationValueToString != null) {
                    // read vm.canteenDetailAnnotation.value.toString().isEmpty()
                    vmCanteenDetailAnnotationIsEmpty = vmCanteenDetailAnnotationValueToString.isEmpty();
                }

                if((dirtyFlags & 0x602L) != 0) {
                    if(vmCanteenDetailAnnotationIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read vm.canteenDetailAnnotation.value.toString().isEmpty() ? View.GONE : View.VISIBLE
                    VmCanteenDetailAnnotationIsEmptyViewGONEViewVISIBLE = ((vmCanteenDetailAnnotationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x608 combines emailVisible (0x8) with the view model and invalidateAll bits.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(3, vmEmailVisible);
                if(vmEmailVisible != null) {
                    // read vm.emailVisible.value
                    vmEmailVisibleValue = vmEmailVisible.getValue();
                }


                    // read safeUnbox(vm.emailVisible.value)
                    vmEmailVisibleValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleValue);
                if((dirtyFlags & 0x608L) != 0) {
                    if(vmEmailVisibleValueGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read safeUnbox(vm.emailVisible.value) ? View.VISIBLE : View.GONE
                    VmEmailVisibilityViewGONEViewVISIBLE = ((vmEmailVisibleValueGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x620 covers canteenDetail (0x20). The name, location and type are all taken from
            // the same Canteen value.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.canteenDetail
                        vmCanteenDetail = vm.getCanteenDetail();
                    }
                    updateLiveDataRegistration(5, vmCanteenDetail);
                if(vmCanteenDetail != null) {
                    // read vm.canteenDetail.value
                    vmCanteenDetailValue = vmCanteenDetail.getValue();
                }


                if((dirtyFlags & 0x620L) != 0) {
                    // With a null Canteen, name, location and type stay null and both isEmpty
                    // results stay false. The location and type views then stay VISIBLE with null
                    // text.
                    if(vmCanteenDetailValue != null) {
                        // read vm.canteenDetail.value.name
                        vmCanteenDetailName = vmCanteenDetailValue.getName();
                        // read vm.canteenDetail.value.location
                        vmCanteenDetailLocation = vmCanteenDetailValue.getLocation();
                        // read vm.canteenDetail.value.type
                        vmCanteenDetailType = vmCanteenDetailValue.getType();
                    }
                }


                if (vmCanteenDetailLocation != null) {
                    // read vm.canteenDetail.value.location.isEmpty()
                    vmCanteenDetailLocationIsEmpty = vmCanteenDetailLocation.isEmpty();
                }
                if((dirtyFlags & 0x620L) != 0) {
                        if(vmCanteenDetailLocationIsEmpty) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }

                if (vmCanteenDetailType != null) {
                    // read vm.canteenDetail.value.type.isEmpty()
                    vmCanteenDetailTypeIsEmpty = vmCanteenDetailType.isEmpty();
                }
                if((dirtyFlags & 0x620L) != 0) {
                        if(vmCanteenDetailTypeIsEmpty) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }
                    // read vm.canteenDetail.value.location.isEmpty() ? View.GONE : View.VISIBLE
                    VmLocationVisibilityViewGONEViewVISIBLE = ((vmCanteenDetailLocationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.canteenDetail.value.type.isEmpty() ? View.GONE : View.VISIBLE
                    VmTypeVisibilityViewGONEViewVISIBLE = ((vmCanteenDetailTypeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x680 combines webVisible (0x80) with the view model and invalidateAll bits.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(7, vmWebVisible);
                if(vmWebVisible != null) {
                    // read vm.webVisible.value
                    vmWebVisibleValue = vmWebVisible.getValue();
                }


                    // read safeUnbox(vm.webVisible.value)
                    vmWebVisibleValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleValue);
                if((dirtyFlags & 0x680L) != 0) {
                    if(vmWebVisibleValueGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read safeUnbox(vm.webVisible.value) ? View.VISIBLE : View.GONE
                    VmWebVisibilityViewGONEViewVISIBLE = ((vmWebVisibleValueGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x700 combines callVisible (0x100) with the view model and invalidateAll bits.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(8, vmCallVisible);
                if(vmCallVisible != null) {
                    // read vm.callVisible.value
                    vmCallVisibleValue = vmCallVisible.getValue();
                }


                    // read safeUnbox(vm.callVisible.value)
                    vmCallVisibleValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleValue);
                if((dirtyFlags & 0x700L) != 0) {
                    if(vmCallVisibleValueGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read safeUnbox(vm.callVisible.value) ? View.VISIBLE : View.GONE
                    VmCallVisibilityViewGONEViewVISIBLE = ((vmCallVisibleValueGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // From here on, the computed values are written only for groups whose mask matched, using
        // the same masks as the read phase above.
        if ((dirtyFlags & 0x700L) != 0) {

            // The visibility is set on the included card's root, so the whole card is shown or
            // hidden.
            this.cardCall.getRoot().setVisibility(VmCallVisibilityViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x400, so the drawables and strings are loaded on the first bind
        // and after each invalidateAll, not on setVm.
        if ((dirtyFlags & 0x400L) != 0) {

            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_email));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_web));
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.cardEmail.getRoot().setVisibility(VmEmailVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.cardWeb.getRoot().setVisibility(VmWebVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The canteen name becomes the app bar title through the included binding. It is
            // applied when executeBindingsOn runs below.
            this.mboundView01.setTitle(vmCanteenDetailName);
            // TextViewBindingAdapter.setText compares the new text with the current text before
            // setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLocationName, vmCanteenDetailLocation);
            this.txtLocationName.setVisibility(VmLocationVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmCanteenDetailType);
            this.txtType.setVisibility(VmTypeVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.progressBar.setVisibility(VmFetchingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The Spanned value is passed as is, so its spans reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmCanteenDetailAnnotationValue);
            this.txtContentHeader.setVisibility(VmCanteenDetailAnnotationIsEmptyViewGONEViewVISIBLE);
        }
        // The included bindings run after this binding's values are set, so the title and card
        // visibilities take effect in the same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardEmail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.fetching
        flag 1 (0x2L): vm.canteenDetailAnnotation
        flag 2 (0x4L): cardCall
        flag 3 (0x8L): vm.emailVisible
        flag 4 (0x10L): cardEmail
        flag 5 (0x20L): vm.canteenDetail
        flag 6 (0x40L): cardWeb
        flag 7 (0x80L): vm.webVisible
        flag 8 (0x100L): vm.callVisible
        flag 9 (0x200L): vm
        flag 10 (0x400L): null
        flag 11 (0x800L): vm.canteenDetail.getValue().location.isEmpty() ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): vm.canteenDetail.getValue().location.isEmpty() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): vm.callVisible.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.callVisible.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.canteenDetailAnnotation.getValue().toString().isEmpty() ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): vm.canteenDetailAnnotation.getValue().toString().isEmpty() ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): vm.emailVisible.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): vm.emailVisible.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): vm.fetching.getValue() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): vm.fetching.getValue() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): vm.webVisible.getValue() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): vm.webVisible.getValue() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): vm.canteenDetail.getValue().type.isEmpty() ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): vm.canteenDetail.getValue().type.isEmpty() ? View.GONE : View.VISIBLE
      flag mapping end*/
}
