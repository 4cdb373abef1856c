/*
 * Connects the metrics detail layout to a MetricsDetailViewModel through a bitmask of dirty flags.
 * Setting vm, or a change in any of six observed LiveData values, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the mask, rereads only the LiveData
 * whose bits are set, re-registers observers for them, and pushes text and visibility into the
 * views. The included app bar binding is invalidated, given the lifecycle owner and executed along
 * with this one, and the flag mapping comment at the end names every bit.
 */
package com.mitanix.feature_metrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_metrics.BR;

public class MetricsDetailFragmentBindingImpl extends MetricsDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 7 of the 11-entry bindings array holds the included app bar layout, which is bound
        // by its own binding class.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"appbar_collapsing_gallery_detail"}, new int[]{7}, new int[]{com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Views that have ids but no bound expressions get fixed slots 8 to 10, so they can be
        // handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.mainContent, 8);
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.nestedScrollView, 9);
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.container_content, 10);
    }
    /**
     * Binding for the included app bar; its title is driven by the name in vm.metricsDetail.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView7;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an 11-slot array by view tag and id, using sIncludes
     * and sViewsWithIds; the private constructor then casts each slot.
     */
    public MetricsDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MetricsDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed fields, matching local field ids 0 to 5 in onFieldChange;
        // slot 0 is the CoordinatorLayout root, slots 1 to 6 are bound views, and slots 8 to 10
        // are the id-only views.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags that mapBindings used to find these views are cleared once the views are captured.
        this.btnWeb.setTag(null);
        this.imgGooglePlay.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView7 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView7);
        this.progressBar.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Starts fully dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit, and every group test in executeBindings includes
                // it (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so all views refresh.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags and must be invalidated separately.
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when any bit is set here or in the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (BR.vm == variableId) {
            // A non-null variable of another type fails this cast with a ClassCastException.
            setVm((com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 marks vm itself as changed, and it is part of every group mask, so a new vm
            // rereads all six LiveData and re-registers their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observation follows the same lifecycle.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 fetching, 1
        // googlePlayVisible, 2 webVisible, 3 metricsDetail, 4 webText, 5 metricsDetailContent;
        // returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFetchingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGooglePlayVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMetricsDetail((androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem>) object, fieldId);
            case 4 :
                return onChangeWebText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeMetricsDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFetchingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFetchingLiveData, int fieldId) {
        // A LiveData change arrives with fieldId BR._all; bit 0x1 makes the next pass reread only
        // the fetching group (mask 0xc1).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId is ignored and triggers no rebind.
        return false;
    }
    private boolean onChangeGooglePlayVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGooglePlayVisible, int fieldId) {
        // Bit 0x2 selects the googlePlayVisible group (mask 0xc2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWebVisible, int fieldId) {
        // Bit 0x4 selects the webVisible group (mask 0xc4).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsDetail(androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem> ViewModelMetricsDetail, int fieldId) {
        // Bit 0x8 reruns the metricsDetail group, which updates two text views, txtType's
        // visibility and the app bar title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebText(androidx.lifecycle.LiveData<java.lang.String> ViewModelWebText, int fieldId) {
        // Bit 0x10 selects the webText group (mask 0xd0).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> ViewModelMetricsDetailContent, int fieldId) {
        // Bit 0x20 selects the metricsDetailContent group (mask 0xe0).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local so the whole pass uses one view model even if setVm runs
        // meanwhile.
        com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel vm = mVm;
        // A default below is only left in place when its group is skipped, and a skipped group's
        // views are not written either.
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGooglePlayVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWebVisible = null;
        com.mitanix.component_metrics.domain.entity.MetricsDetailItem viewModelMetricsDetailValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFetchingLiveData = null;
        boolean viewModelMetricsDetailValueOverlineIsEmpty = false;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueOverline = null;
        java.lang.String viewModelWebTextValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> viewModelMetricsDetailContent = null;
        android.text.Spanned viewModelMetricsDetailContentValue = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueUnderline = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisible = false;
        androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem> viewModelMetricsDetail = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWebText = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelWebVisible = false;
        int txtTypeViewModelMetricsDetailValueOverlineIsEmptyViewGONEViewVISIBLE = 0;
        int imgGooglePlayAndroidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisibleViewVISIBLEViewGONE = 0;
        int btnWebAndroidXDatabindingViewDataBindingSafeUnboxViewModelWebVisibleViewVISIBLEViewGONE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveData = false;
        int progressBarAndroidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveDataViewVISIBLEViewGONE = 0;

        // 0xff covers bits 0 to 7; bits 8 to 15 are only set later in this method, so a clean mask
        // skips all reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is fetching (0x1) plus vm (0x40) plus invalidate-all (0x80); each other group
            // mask pairs its own bit with 0xc0 in the same way.
            if ((dirtyFlags & 0xc1L) != 0) {

                // With vm null the LiveData stays null, safeUnbox turns the missing value into
                // false, and the progress bar becomes GONE.
                if (vm != null) {
                    // read vm.fetching
                    viewModelFetchingLiveData = vm.getFetching();
                }
                // Re-registering on each reread keeps slot 0 observing whichever LiveData vm
                // currently returns.
                updateLiveDataRegistration(0, viewModelFetchingLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.fetching)
                    androidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveData = androidx.databinding.ViewDataBinding.safeUnbox((viewModelFetchingLiveData != null) ? viewModelFetchingLiveData.getValue() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveData) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.fetching) ? View.VISIBLE : View.GONE
                    progressBarAndroidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveDataViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps as the fetching group, for the Google Play image's visibility, under mask
            // 0xc2.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (vm != null) {
                    // read vm.googlePlayVisible
                    viewModelGooglePlayVisible = vm.getGooglePlayVisible();
                }
                updateLiveDataRegistration(1, viewModelGooglePlayVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible)
                    androidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisible = androidx.databinding.ViewDataBinding.safeUnbox((viewModelGooglePlayVisible != null) ? viewModelGooglePlayVisible.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible) ? View.VISIBLE : View.GONE
                    imgGooglePlayAndroidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisibleViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps for the web button's visibility under mask 0xc4; the button's text is
            // handled separately under 0xd0.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (vm != null) {
                    // read vm.webVisible
                    viewModelWebVisible = vm.getWebVisible();
                }
                updateLiveDataRegistration(2, viewModelWebVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible)
                    androidXDatabindingViewDataBindingSafeUnboxViewModelWebVisible = androidx.databinding.ViewDataBinding.safeUnbox((viewModelWebVisible != null) ? viewModelWebVisible.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelWebVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible) ? View.VISIBLE : View.GONE
                    btnWebAndroidXDatabindingViewDataBindingSafeUnboxViewModelWebVisibleViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelWebVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the MetricsDetailItem once and takes underline, overline and name from it;
            // with no item all three stay null.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (vm != null) {
                    // read vm.metricsDetail
                    viewModelMetricsDetail = vm.getMetricsDetail();
                }
                updateLiveDataRegistration(3, viewModelMetricsDetail);

                    // read vm.metricsDetail.getValue()
                    viewModelMetricsDetailValue = (viewModelMetricsDetail != null) ? viewModelMetricsDetail.getValue() : null;
                if(viewModelMetricsDetailValue != null) {
                    // read vm.metricsDetail.getValue().underline
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueUnderline = viewModelMetricsDetailValue.getUnderline();
                    // read vm.metricsDetail.getValue().overline
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueOverline = viewModelMetricsDetailValue.getOverline();
                    // read vm.metricsDetail.getValue().name
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueName = viewModelMetricsDetailValue.getName();
                }


                    // read vm.metricsDetail.getValue().overline.isEmpty()
                    viewModelMetricsDetailValueOverlineIsEmpty = androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueOverline != null ? androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueOverline.isEmpty() : false;
                // A null overline gives isEmpty false, so txtType stays VISIBLE with null text;
                // only a zero-length overline makes it GONE.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelMetricsDetailValueOverlineIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read vm.metricsDetail.getValue().overline.isEmpty() ? View.GONE : View.VISIBLE
                    txtTypeViewModelMetricsDetailValueOverlineIsEmptyViewGONEViewVISIBLE = ((viewModelMetricsDetailValueOverlineIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Only the web button's text depends on this group, and a null value is passed to
            // setText as it is.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (vm != null) {
                    // read vm.webText
                    viewModelWebText = vm.getWebText();
                }
                updateLiveDataRegistration(4, viewModelWebText);

                    // read vm.webText.getValue()
                    viewModelWebTextValue = (viewModelWebText != null) ? viewModelWebText.getValue() : null;
            }
            // The content LiveData holds a Spanned, so any styling spans reach txtContent.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (vm != null) {
                    // read vm.metricsDetailContent
                    viewModelMetricsDetailContent = vm.getMetricsDetailContent();
                }
                updateLiveDataRegistration(5, viewModelMetricsDetailContent);

                    // read vm.metricsDetailContent.getValue()
                    viewModelMetricsDetailContentValue = (viewModelMetricsDetailContent != null) ? viewModelMetricsDetailContent.getValue() : null;
            }
        }
        // Each view is written only when its own group mask is hit, so an unchanged LiveData
        // leaves its view alone.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnWeb, viewModelWebTextValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.btnWeb.setVisibility(btnWebAndroidXDatabindingViewDataBindingSafeUnboxViewModelWebVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imgGooglePlay.setVisibility(imgGooglePlayAndroidXDatabindingViewDataBindingSafeUnboxViewModelGooglePlayVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The app bar title and both text views come from the same MetricsDetailItem read in
            // the 0xc8 group.
            this.mboundView7.setTitle(androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueUnderline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, androidXDatabindingViewDataBindingSafeUnboxViewModelMetricsDetailValueOverline);
            this.txtType.setVisibility(txtTypeViewModelMetricsDetailValueOverlineIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.progressBar.setVisibility(progressBarAndroidXDatabindingViewDataBindingSafeUnboxViewModelFetchingLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, viewModelMetricsDetailContentValue);
        }
        // Runs the included binding's pending bindings after this one's, so the title set above is
        // applied in the same pass.
        executeBindingsOn(mboundView7);
    }
    /* flag mapping
        flag 0 (0x1L): vm.fetching
        flag 1 (0x2L): vm.googlePlayVisible
        flag 2 (0x4L): vm.webVisible
        flag 3 (0x8L): vm.metricsDetail
        flag 4 (0x10L): vm.webText
        flag 5 (0x20L): vm.metricsDetailContent
        flag 6 (0x40L): vm
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): vm.metricsDetail.getValue().overline is not empty
        flag 9 (0x200L): vm.metricsDetail.getValue().overline is empty
        flag 10 (0x400L): vm.googlePlayVisible is false
        flag 11 (0x800L): vm.googlePlayVisible is true
        flag 12 (0x1000L): vm.fetching is false
        flag 13 (0x2000L): vm.fetching is true
        flag 14 (0x4000L): vm.webVisible is false
        flag 15 (0x8000L): vm.webVisible is true
    flag mapping end*/
}
