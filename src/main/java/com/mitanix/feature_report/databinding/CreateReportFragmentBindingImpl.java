/*
 * Keeps the create-report views in step with the model held in mVm and forwards user input back to
 * that model. Setters and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Three LiveData values from the model drive the description text, the publish button's
 * enabled state, and the visibility of that button and its container. A text watcher and a click
 * callback carry typing and taps back to the model. The included photos binding gets the same
 * model and the same lifecycle owner, and it is invalidated and executed along with this one.
 */
package com.mitanix.feature_report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.BR;
import com.mitanix.feature_report.R;

public class CreateReportFragmentBindingImpl extends CreateReportFragmentBinding implements com.mitanix.feature_report.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // contentContainer at slot 2 hosts the included layout_photos, whose binding fills slot 5
        // of the 15-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"layout_photos"},
            new int[] {5},
            new int[] {com.mitanix.component_gallery.R.layout.layout_photos});
        // These views are found by id rather than by tag, and each is mapped to a fixed slot from
        // 6 to 14 in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewContent, 6);
        sViewsWithIds.put(R.id.textViewSuggestionLabel, 7);
        sViewsWithIds.put(R.id.inputLayoutDescription, 8);
        sViewsWithIds.put(R.id.txtBuilding, 9);
        sViewsWithIds.put(R.id.scrollViewChipGroupBuilding, 10);
        sViewsWithIds.put(R.id.chipGroupBuilding, 11);
        sViewsWithIds.put(R.id.txtLocation, 12);
        sViewsWithIds.put(R.id.scrollViewChipGroupLocation, 13);
        sViewsWithIds.put(R.id.chipGroupLocation, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created on first need in executeBindings and then reused; only its model reference changes
     * when the model is replaced.
     */
    private CreateReportFragmentBindingImpl.OnTextChangedImpl mVmInputDescriptionTextWatcher;

    public CreateReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the 15 views in slot order.
        // The private constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CreateReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.mitanix.component_gallery.databinding.LayoutPhotosBinding) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Once their slots are filled, the tags on the mapped views are cleared; setRootTag below
        // leaves the root pointing at this binding.
        this.btnPublish.setTag(null);
        this.inputDescription.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutPhotos);
        this.mainLayout.setTag(null);
        this.buttonContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.buttonContainer.setTag(null);
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mitanix.feature_report.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass sets every view, the click listener included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 alone is enough, because every mask in executeBindings contains it.
                // For example, 0x20 & 0x31 is nonzero, so the description is read again, and the
                // 0x20-only block attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, because its views are refreshed through
        // executeBindingsOn at the end of this pass.
        layoutPhotos.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work for this binding.
        if (layoutPhotos.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted. Any other id leaves the state unchanged and returns false, which
        // tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 sits in the masks 0x31, 0x32, 0x34 and 0x30. A new model therefore makes all
            // three LiveData objects be fetched again, and the watcher and the include both
            // receive the new model.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the property changed; this is separate from the
        // view refresh that requestRebind queues.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include's LiveData observations follow the same lifecycle.
        layoutPhotos.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the description, 1 is
        // showDetail and 2 is actionButtonEnabled; 3 is the include.
        switch (localFieldId) {
            case 0 :
                return onInputDescriptionChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onShowDetailChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onActionButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onLayoutPhotosChanged((com.mitanix.component_gallery.databinding.LayoutPhotosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onInputDescriptionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputDescription, int fieldId) {
        // Only a whole-value change (BR._all) marks the description dirty; returning true asks the
        // base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowDetailChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowDetail, int fieldId) {
        // Bit 0x2 reaches only the visibility work, through mask 0x32.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmActionButtonEnabled, int fieldId) {
        // Bit 0x4 reaches only the enabled-state work, through mask 0x34.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLayoutPhotosChanged(com.mitanix.component_gallery.databinding.LayoutPhotosBinding LayoutPhotos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive while this pass
        // runs then set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmInputDescriptionGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmActionButtonEnabled = null;
        boolean VmActionButtonEnabledGetValue = false;
        com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmInputDescription = null;
        int vmShowDetailViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmShowDetail = null;
        boolean VmShowDetailGetValue = false;

        // 0x37 is the union of 0x1, 0x2, 0x4, 0x10 and 0x20, the bits that require reading from
        // the model.
        if ((dirtyFlags & 0x37L) != 0) {


                // Runs for a description change (0x1), a new model (0x10) or a full invalidate
                // (0x20).
                if ((dirtyFlags & 0x31L) != 0) {

                        // read vm.inputDescription
                        VmInputDescription = (vm != null) ? vm.getInputDescription() : null;
                        // Keeps slot 0 observing whichever LiveData the current model returns, so
                        // later changes to it arrive at onInputDescriptionChanged.
                        updateLiveDataRegistration(0, VmInputDescription);

                        if (VmInputDescription != null) {
                            // read vm.inputDescription.getValue()
                            VmInputDescriptionGet = VmInputDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        // read vm.showDetail
                        VmShowDetail = (vm != null) ? vm.getShowDetail() : null;
                        updateLiveDataRegistration(1, VmShowDetail);

                        // read vm.showDetail.getValue()
                        VmShowDetailGetValue = ViewDataBinding.safeUnbox((VmShowDetail != null) ? VmShowDetail.getValue() : null);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(VmShowDetailGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read vm.showDetail.getValue() ? View.VISIBLE : View.GONE
                        vmShowDetailViewVISIBLEViewGONE = ((VmShowDetailGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        // read vm.actionButtonEnabled
                        VmActionButtonEnabled = (vm != null) ? vm.getActionButtonEnabled() : null;
                        updateLiveDataRegistration(2, VmActionButtonEnabled);

                        // read vm.actionButtonEnabled.getValue()
                        VmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox((VmActionButtonEnabled != null) ? VmActionButtonEnabled.getValue() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs only when 0x4, 0x10 or 0x20 is set, so a description change alone leaves the
            // button's enabled state alone.
            this.btnPublish.setEnabled(VmActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full invalidate. The callback reads mVm at click time, so
            // replacing the model needs no new listener.
            this.btnPublish.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnPublish.setVisibility(vmShowDetailViewVISIBLEViewGONE);
            // The container takes the same value as the button, so the two hide and show together.
            this.buttonContainer.setVisibility(vmShowDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: when only 0x1 is set, this is the single view update of the pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDescription, VmInputDescriptionGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // setValue returns null when vm is null, so no on-text-changed callback is
                // installed while the model is missing. Otherwise, typing is forwarded to
                // vm.onInputDescriptionTextChanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)(((mVmInputDescriptionTextWatcher == null) ? (mVmInputDescriptionTextWatcher = new CreateReportFragmentBindingImpl.OnTextChangedImpl()) : mVmInputDescriptionTextWatcher).setValue(vm)), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
                // The include gets the same model whenever the model is replaced or everything is
                // invalidated.
                this.layoutPhotos.setVm(vm);
        }
        // Runs the include's pending bindings inside this pass, so both sets of views update
        // together.
        executeBindingsOn(layoutPhotos);
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        /**
         * The model this watcher forwards to; setValue replaces it on each model change.
         */
        private com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel value;
        public OnTextChangedImpl setValue(com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            value.onInputDescriptionTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens, so with none set the click does nothing.
        // sourceId goes unused because callback 1 is the only one.
        com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel vm = mVm;
        if (vm != null) {
            vm.onClickSendRequest();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.inputDescription
        flag 1 (0x2L): vm.showDetail
        flag 2 (0x4L): vm.actionButtonEnabled
        flag 3 (0x8L): layoutPhotos
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.showDetail.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.showDetail.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
