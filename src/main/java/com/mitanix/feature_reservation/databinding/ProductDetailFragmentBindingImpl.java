/*
 * Binds the product detail screen's views to a ProductDetailViewModel held in mVm, observing five
 * LiveData sources and re-applying only the views whose inputs changed. Setters and LiveData
 * observers set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock, re-reads the changed sources from the view model, and pushes text,
 * visibility and enabled state onto the views. An included app-bar binding gets its title from
 * here and is invalidated, given the lifecycle owner and executed along with this binding. Two
 * click listeners route button taps back to the view model through _internalCallbackOnClick.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.R;
import com.mitanix.feature_reservation.BR;
import com.mitanix.feature_reservation.generated.callback.OnClickListener;

/**
 * Implements the listener interface so this binding can be passed as the target of the two
 * OnClickListener fields created in the constructor.
 */
public class ProductDetailFragmentBindingImpl extends ProductDetailFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eighteen binding slots in all. The include named
        // appbar_collapsing_gallery_detail sits inside the view at index 0, and its own binding
        // fills slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {13},
            new int[] {R.layout.appbar_collapsing_gallery_detail});
        // Views that have an id but no binding expression are found by id and placed at these
        // fixed slots. The constructor then reads them by those same positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.layoutAvailableAsset, 12);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.mainContent, 14);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.datetimePicker, 15);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.cardReservationSuccess, 16);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.recyclerFrames, 17);
    }
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding appbarBinding;
    @Nullable
    private final android.view.View.OnClickListener createEditClickListener;
    @Nullable
    private final android.view.View.OnClickListener findNextAvailableDayClickListener;

    public ProductDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 18-element array indexed the way
        // the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProductDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one for each observed LiveData slot 0 to 4 in
        // onFieldChange. Each cast index must match the slot mapBindings filled; for example, the
        // root at bindings[0] is passed as a CoordinatorLayout.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.DateTimePicker) bindings[15]
            , (android.view.View) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Every view that executeBindings writes to has its tag reset to null once the views have
        // been mapped.
        this.btnCreateEdit.setTag(null);
        this.btnFindNextAvailableDay.setTag(null);
        this.containerContent.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 13 holds the included app-bar binding, not a view. Registering it as contained ties
        // it to this binding.
        this.appbarBinding = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[13];
        setContainedBinding(this.appbarBinding);
        this.txtAvailable.setTag(null);
        this.txtAvailableContent.setTag(null);
        this.txtContent.setTag(null);
        this.txtDifferentTimezone.setTag(null);
        this.txtManagedBy.setTag(null);
        this.txtManagedByContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The ids 2 and 1 given here are the sourceId values that _internalCallbackOnClick
        // switches on: 2 for the create/edit button and 1 for the next-available-day button.
        createEditClickListener = new OnClickListener(this, 2);
        findNextAvailableDayClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass. Nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 6 (0x40) still runs every block gated on the stored bits,
                // because each of the masks 0x7f, 0x61, 0x62, 0x64, 0x60, 0x68, 0x70 and 0x40
                // includes 0x40. It is also the only bit that sets the click listeners.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so it rebinds along with this one.
        appbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            setVm((com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel Vm) {
        // Stores the view model, then sets bit 5 (0x20). Every vm-reading block in executeBindings
        // has 0x20 in its mask, so all of them re-read from the new model, while the listener
        // block (mask 0x40) does not run.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included binding as well. LiveData values are only
        // observed while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.appbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits. localFieldId is the slot given to
        // updateLiveDataRegistration: 0 managedByVisible, 1 availability, 2 productDetail, 3
        // manager, 4 annotation. A true result makes the base class schedule a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProductDetailManagedByVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAvailability((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProductDetail((androidx.lifecycle.LiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct>) object, fieldId);
            case 3 :
                return onChangeProductDetailManager((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProductDetailAnnotation((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductDetailManagedByVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ProductDetailManagedByVisible, int fieldId) {
        // A LiveData change arrives as BR._all, and only that id sets this slot's bit. Here it is
        // 0x1, so of the later blocks only those masked with 0x61 (and the 0x7f gate) run.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvailability(androidx.lifecycle.LiveData<java.lang.String> Availability, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetail(androidx.lifecycle.LiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct> ProductDetail, int fieldId) {
        // Bit 0x4 reaches the 0x64 blocks, which refresh the button, title, subtitle and type text
        // together.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetailManager(androidx.lifecycle.LiveData<java.lang.String> ProductDetailManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetailAnnotation(androidx.lifecycle.LiveData<android.text.Spanned> ProductDetailAnnotation, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when vm or a LiveData value is null. For
        // example, productDetailBookable stays false, which disables the create/edit button.
        java.lang.String vmAvailabilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmProductDetailManagedByVisible = null;
        boolean vmIsUserInSameTimezoneAsBuildingFalse = false;
        java.lang.Boolean vmProductDetailManagedByVisibleGetValue = null;
        java.lang.String productDetailBookableTrueCannotBeBookedvm = null;
        int vmIsUserInSameTimezoneAsBuildingFalseViewVISIBLEViewGONE = 0;
        java.lang.String vmProductDetailManagerGetValue = null;
        com.mitanix.component_reservation.domain.entity.ReservationProduct productDetailGetValue = null;
        androidx.lifecycle.LiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct> vmProductDetail = null;
        int vmProductDetailManagedByVisibleViewVISIBLEViewGONE = 0;
        java.lang.String productDetailLocation = null;
        java.lang.String productDetailName = null;
        com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmAvailability = null;
        java.lang.String btnCreateEditAndroidStringReservationActionEditReservationbtnCreateEditAndroidStringReservationButtonMakeReservation = null;
        boolean productDetailBookable = false;
        androidx.lifecycle.LiveData<java.lang.String> vmProductDetailManager = null;
        int productDetailTypeAssetViewGONEViewVISIBLE = 0;
        android.text.Spanned vmProductDetailAnnotationGetValue = null;
        boolean productDetailTypeAsset = false;
        com.mitanix.component_reservation.domain.entity.ReservationAssetType productDetailType = null;
        java.lang.String productDetailStatus = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmProductDetailAnnotation = null;
        boolean vmIsEditMode = false;
        boolean vmIsUserInSameTimezoneAsBuilding = false;

        // 0x7f covers bits 0 to 6, and the view model's values are re-read only when one of them
        // is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null vm the LiveData reference stays null, and registering null in
                    // slot 0 below drops any earlier observer there.
                    if (vm != null) {
                        // read vm.productDetailManagedByVisible()
                        vmProductDetailManagedByVisible = vm.getProductDetailManagedByVisible();
                    }
                    updateLiveDataRegistration(0, vmProductDetailManagedByVisible);


                    // read vm.productDetailManagedByVisible().getValue()
                    vmProductDetailManagedByVisibleGetValue = vmProductDetailManagedByVisible != null ? vmProductDetailManagedByVisible.getValue() : null;

                    // read safeUnbox(vm.productDetailManagedByVisible().getValue())
                    boolean vmProductDetailManagedByVisibleGetValueEmpty = ViewDataBinding.safeUnbox(vmProductDetailManagedByVisibleGetValue);
                // safeUnbox turns a null Boolean into false. So while managedByVisible holds no
                // value, the four managed-by and availability views are GONE.
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmProductDetailManagedByVisibleGetValueEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read safeUnbox(vm.productDetailManagedByVisible().getValue()) ? View.VISIBLE : View.GONE
                    vmProductDetailManagedByVisibleViewVISIBLEViewGONE = ((vmProductDetailManagedByVisibleGetValueEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.availability()
                        vmAvailability = vm.getAvailability();
                    }
                    // Once slot 1 is registered, a later availability emission sets only 0x2,
                    // which refreshes txtAvailableContent alone.
                    updateLiveDataRegistration(1, vmAvailability);


                    // read vm.availability().getValue()
                    vmAvailabilityGetValue = vmAvailability != null ? vmAvailability.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.productDetail()
                        vmProductDetail = vm.getProductDetail();
                    }
                    updateLiveDataRegistration(2, vmProductDetail);


                    // read vm.productDetail().getValue()
                    productDetailGetValue = vmProductDetail != null ? vmProductDetail.getValue() : null;


                    // A null product leaves name, status, location and type null and bookable
                    // false.
                    if (productDetailGetValue != null) {
                        // read vm.productDetail().getValue().getLocation()
                        productDetailLocation = productDetailGetValue.getLocation();
                        // read vm.productDetail().getValue().getStatus()
                        productDetailStatus = productDetailGetValue.getStatus();
                        // read vm.productDetail().getValue().getName()
                        productDetailName = productDetailGetValue.getName();
                        // read vm.productDetail().getValue().isBookable()
                        productDetailBookable = productDetailGetValue.isBookable();
                        // read vm.productDetail().getValue().getType()
                        productDetailType = productDetailGetValue.getType();
                    }


                    // Bookable sets 0x10000, the only bit that lets the later block read
                    // vm.isEditMode(); not bookable sets 0x8000 instead.
                    if((dirtyFlags & 0x64L) != 0) {
                        if(productDetailBookable) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read vm.productDetail().getValue().isBookable() ? null : reservation_button_cannotBeBooked
                    productDetailBookableTrueCannotBeBookedvm = ((productDetailBookable) ? (null) : (btnCreateEdit.getResources().getString(com.mitanix.feature_reservation.R.string.reservation_button_cannotBeBooked)));
                    // read vm.productDetail().getValue().getType() == ReservationAssetType.ASSET
                    productDetailTypeAsset = (productDetailType) == (com.mitanix.component_reservation.domain.entity.ReservationAssetType.ASSET);
                // A null type is not equal to ASSET, so the subtitle stays VISIBLE; only an ASSET
                // type hides it.
                if((dirtyFlags & 0x64L) != 0) {
                    if(productDetailTypeAsset) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read vm.productDetail().getValue().getType() == ReservationAssetType.ASSET ? View.GONE : View.VISIBLE
                    productDetailTypeAssetViewGONEViewVISIBLE = ((productDetailTypeAsset) ? (View.GONE) : (View.VISIBLE));
            }
            // isUserInSameTimezoneAsBuilding is a plain call, not LiveData, so it is re-read only
            // when vm is set (0x20) or on a full rebind (0x40). With vm null it stays false, so
            // the different-timezone notice shows.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (vm != null) {
                        // read vm.isUserInSameTimezoneAsBuilding()
                        vmIsUserInSameTimezoneAsBuilding = vm.isUserInSameTimezoneAsBuilding();
                    }


                    // read !(vm.isUserInSameTimezoneAsBuilding())
                    vmIsUserInSameTimezoneAsBuildingFalse = !(vmIsUserInSameTimezoneAsBuilding);
                if((dirtyFlags & 0x60L) != 0) {
                    if(vmIsUserInSameTimezoneAsBuildingFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read !(vm.isUserInSameTimezoneAsBuilding()) ? View.VISIBLE : View.GONE
                    vmIsUserInSameTimezoneAsBuildingFalseViewVISIBLEViewGONE = ((vmIsUserInSameTimezoneAsBuildingFalse) ? (View.VISIBLE) : (View.GONE));
            }
            // Slot 3 feeds only txtManagedByContent's text; its visibility comes from slot 0.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.productDetailManager()
                        vmProductDetailManager = vm.getProductDetailManager();
                    }
                    updateLiveDataRegistration(3, vmProductDetailManager);


                    // read vm.productDetailManager().getValue()
                    vmProductDetailManagerGetValue = vmProductDetailManager != null ? vmProductDetailManager.getValue() : null;
            }
            // The annotation is a Spanned, so any styling it carries reaches txtContent intact.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.productDetailAnnotation()
                        vmProductDetailAnnotation = vm.getProductDetailAnnotation();
                    }
                    updateLiveDataRegistration(4, vmProductDetailAnnotation);


                    // read vm.productDetailAnnotation().getValue()
                    vmProductDetailAnnotationGetValue = vmProductDetailAnnotation != null ? vmProductDetailAnnotation.getValue() : null;
            }
        }

        // This block is reached only when the 0x64 block ran and the product was bookable, and
        // isEditMode is a plain call read at that moment. For example, bookable with isEditMode
        // true yields the edit-reservation text, and false yields make-reservation.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (vm != null) {
                    // read vm.isEditMode()
                    vmIsEditMode = vm.isEditMode();
                }
            if((dirtyFlags & 0x10000L) != 0) {
                if(vmIsEditMode) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read vm.isEditMode() ? reservation_action_editReservation : reservation_button_makeReservation
                btnCreateEditAndroidStringReservationActionEditReservationbtnCreateEditAndroidStringReservationButtonMakeReservation = ((vmIsEditMode) ? (btnCreateEdit.getResources().getString(com.mitanix.feature_reservation.R.string.reservation_action_editReservation)) : (btnCreateEdit.getResources().getString(com.mitanix.feature_reservation.R.string.reservation_button_makeReservation)));
        }
        // Picks the final button text: the edit/make text when bookable, otherwise the
        // cannot-be-booked text. With no product loaded, bookable is false, so the
        // cannot-be-booked text shows.
        if ((dirtyFlags & 0x64L) != 0) {

                btnCreateEditAndroidStringReservationActionEditReservationbtnCreateEditAndroidStringReservationButtonMakeReservation = ((productDetailBookable) ? (btnCreateEditAndroidStringReservationActionEditReservationbtnCreateEditAndroidStringReservationButtonMakeReservation) : (productDetailBookableTrueCannotBeBookedvm));
        }
        // Button enablement, button text, the app-bar title, the subtitle and the type view all
        // derive from the product, so they change together on 0x4, 0x20 or 0x40.
        if ((dirtyFlags & 0x64L) != 0) {

            this.btnCreateEdit.setEnabled(productDetailBookable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCreateEdit, btnCreateEditAndroidStringReservationActionEditReservationbtnCreateEditAndroidStringReservationButtonMakeReservation);
            this.appbarBinding.setTitle(productDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, productDetailStatus);
            this.txtSubtitle.setVisibility(productDetailTypeAssetViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, productDetailLocation);
        }
        // The listeners read mVm at click time, so a later setVm takes effect without attaching
        // new listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnCreateEdit.setOnClickListener(createEditClickListener);
            this.btnFindNextAvailableDay.setOnClickListener(findNextAvailableDayClickListener);
        }
        // The same visibility is applied to all four managed-by and availability views, so they
        // always show or hide as one group.
        if ((dirtyFlags & 0x61L) != 0) {

            this.txtAvailable.setVisibility(vmProductDetailManagedByVisibleViewVISIBLEViewGONE);
            this.txtAvailableContent.setVisibility(vmProductDetailManagedByVisibleViewVISIBLEViewGONE);
            this.txtManagedBy.setVisibility(vmProductDetailManagedByVisibleViewVISIBLEViewGONE);
            this.txtManagedByContent.setVisibility(vmProductDetailManagedByVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAvailableContent, vmAvailabilityGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmProductDetailAnnotationGetValue);
        }
        // Like isEditMode, this visibility tracks only vm changes and full rebinds, not a
        // LiveData.
        if ((dirtyFlags & 0x60L) != 0) {

            this.txtDifferentTimezone.setVisibility(vmIsUserInSameTimezoneAsBuildingFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtManagedByContent, vmProductDetailManagerGetValue);
        }
        // The included binding runs last, after its title was set above, so the new title is
        // applied in this same pass.
        executeBindingsOn(appbarBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to each OnClickListener in the constructor. A click while mVm
        // is null does nothing.
        switch(sourceId) {
            case 1: {
                com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel vm = mVm;
                if (vm != null) {
                    vm.selectNextAvailableFrame();
                }
                break;
            }
            case 2: {
                com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel vm = mVm;
                if (vm != null) {
                    vm.onCreateEditReservationClicked();
                }
                break;
            }
        }
    }

    // bits 0-4: observed LiveData fields, bit 5: vm, bit 6: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
