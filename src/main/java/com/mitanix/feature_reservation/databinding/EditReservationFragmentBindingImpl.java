/*
 * Copies the view model's product name, location and annotation into the reservation-editing views
 * and forwards the edit button's clicks to the view model. setVm and the LiveData change callbacks
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. The two LiveData values are registered as local
 * fields 0 and 1, so their changes come back through onFieldChange. An included app bar binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_reservation.BR;

public class EditReservationFragmentBindingImpl extends EditReservationFragmentBinding implements com.mitanix.feature_reservation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots are mapped in total; slot 0 is the root, and the app bar layout included in
        // it is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {4},
            new int[] { com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Views that have ids but no binding expressions get slots 5 to 8; slots 1 to 3 hold the
        // views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.mainContent, 5);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.container_content, 6);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.txtSubtitle, 7);
        sViewsWithIds.put(com.mitanix.feature_reservation.R.id.btnCancelReservation, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView4;

    /**
     * mapBindings walks the inflated hierarchy and fills a nine-element array indexed by the slot
     * numbers above, which the private constructor then unpacks by position.
     */
    public EditReservationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditReservationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two
        // updateLiveDataRegistration slots used in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that marked the bound views for mapBindings once those views have been
        // captured.
        this.btnEditReservation.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView4 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[4];
        // Registering the include makes it a child of this binding, so it is bound as part of this
        // one.
        setContainedBinding(this.mboundView4);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so a later bind lookup on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_reservation.generated.callback.OnClickListener(this, 1);
        // Starts from the initial-binding flag, so the first executeBindings sets every view,
        // including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, which also drops the all-ones starting value; 0x8
                // alone is enough because it belongs to both the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs the
        // include's bindings as well.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id changes nothing and returns false, telling the
        // caller the variable does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model recomputes the annotation and
            // the product detail, but it does not reattach the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData bindings are observed with the same lifecycle owner
        // as this binding's.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the annotation
        // LiveData and 1 is the product-detail LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProductDetailAnnotation((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeVmProductDetail((androidx.lifecycle.MutableLiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProductDetailAnnotation(androidx.lifecycle.LiveData<android.text.Spanned> VmProductDetailAnnotation, int fieldId) {
        // Only a whole-value change (BR._all) marks the flag; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProductDetail(androidx.lifecycle.MutableLiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct> VmProductDetail, int fieldId) {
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.text.Spanned> vmProductDetailAnnotation = null;
        java.lang.String vmProductDetailLocation = null;
        androidx.lifecycle.MutableLiveData<com.mitanix.component_reservation.domain.entity.ReservationProduct> vmProductDetail = null;
        android.text.Spanned vmProductDetailAnnotationGetValue = null;
        java.lang.String vmProductDetailName = null;
        com.mitanix.component_reservation.domain.entity.ReservationProduct vmProductDetailGetValue = null;
        boolean vmProductDetailLocationIsEmpty = false;
        int vmProductDetailLocationVmProductDetailLocationIsEmpty0Visibi = 0;
        com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel vm = mVm;

        // 0xf covers the four input bits, so the block is skipped when nothing relevant changed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is initial, vm and annotation together; for example, setVm alone gives 0x4 & 0xd
            // = 0x4, so the annotation text is reread.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.productDetailAnnotation
                        vmProductDetailAnnotation = vm.getProductDetailAnnotation();
                    }
                    // The registration runs even for null, replacing the previous observation, so
                    // switching or clearing the view model stops observing the old annotation
                    // LiveData.
                    updateLiveDataRegistration(0, vmProductDetailAnnotation);


                    if (vmProductDetailAnnotation != null) {
                        // read vm.productDetailAnnotation.getValue()
                        vmProductDetailAnnotationGetValue = vmProductDetailAnnotation.getValue();
                    }
            }
            // 0xe is initial, vm and productDetail together, so a product-detail change does not
            // touch the annotation text.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.productDetail
                        vmProductDetail = vm.getProductDetail();
                    }
                    updateLiveDataRegistration(1, vmProductDetail);


                    if (vmProductDetail != null) {
                        // read vm.productDetail.getValue()
                        vmProductDetailGetValue = vmProductDetail.getValue();
                    }


                    // With no product value, name and location stay null, so the title and type
                    // text are set to null on this pass.
                    if (vmProductDetailGetValue != null) {
                        // read vm.productDetail.getValue().location
                        vmProductDetailLocation = vmProductDetailGetValue.getLocation();
                        // read vm.productDetail.getValue().name
                        vmProductDetailName = vmProductDetailGetValue.getName();
                    }


                    // read vm.productDetail.getValue().location.isEmpty()
                    vmProductDetailLocationIsEmpty = (vmProductDetailLocation) != null ? vmProductDetailLocation.isEmpty() : false;
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmProductDetailLocationIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read vm.productDetail.getValue().location.isEmpty() ? View.GONE : View.VISIBLE
                    vmProductDetailLocationVmProductDetailLocationIsEmpty0Visibi = ((vmProductDetailLocationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The listener is attached only on the initial pass; the callback reads mVm at click time,
        // so later setVm calls need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnEditReservation.setOnClickListener(mCallback1);
        }
        // Example: location "" gives isEmpty true, so txtType is GONE; a null location gives
        // isEmpty false, so txtType stays VISIBLE with null text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView4.setTitle(vmProductDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmProductDetailLocation);
            this.txtType.setVisibility(vmProductDetailLocationVmProductDetailLocationIsEmpty0Visibi);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmProductDetailAnnotationGetValue);
        }
        // The include runs its own pending bindings after setTitle has pushed the new title into
        // it.
        executeBindingsOn(mboundView4);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel vm = mVm;



        // sourceId is not checked because mCallback1 is the only callback created; a click before
        // any view model is set does nothing.
        vmJavaLangObjectNull = (vm) != null;
        if (vmJavaLangObjectNull) {


            vm.onEditReservationClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.productDetailAnnotation
        flag 1 (0x2L): vm.productDetail
        flag 2 (0x4L): vm
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): vm.productDetail.location is not empty
        flag 5 (0x20L): vm.productDetail.location is empty
    flag mapping end*/
}
