/*
 * Concrete binding for the about_app_fragment layout. It maps the inflated views into the
 * base-class fields, wires three click callbacks to the view model, and applies titles and
 * visibility in executeBindings. Changes are tracked in the mDirtyFlags bit set: setVm,
 * invalidateAll and change notifications from the four included detail rows set bits under the
 * instance lock. executeBindings then snapshots and clears those bits before deciding which views
 * to touch. The nested bindings are invalidated, given the lifecycle owner and executed after this
 * binding's own work, so they stay in step with it.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;

public class AboutAppFragmentBindingImpl extends AboutAppFragmentBinding implements com.mitanix.feature_about.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 binding slots in total; slot 1 (contentLayout) holds four layout_detail_action
        // includes placed in slots 3 to 6, which the constructor casts to the four row bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {3, 4, 5, 6},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        // Views that have ids but no expressions get slots 7 to 16 so mapBindings can find them;
        // slots 0 to 2 are found through binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_about.R.id.appbar, 7);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.collapsingToolbar, 8);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.imgDeveloperLogo, 9);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.imgPhotoPlaceholder, 10);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.toolbar, 11);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.txtTitle, 12);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.txtContent, 13);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.txtCreatedBy, 14);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.imgDralaniaLogo, 15);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.btnSendFeedback, 16);
    }
    /**
     * Each listener is built once per binding and reused, and carries the source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public AboutAppFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 17-slot array before the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AboutAppFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the row bindings, seen as ids 0 to 3 in onFieldChange; the
        // privacy row is slot 3, terms 4, libraries 5 and font 6.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[6]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[5]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[3]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the binding tags marks these views as handled, and setRootTag links the root
        // view back to this binding.
        this.contentLayout.setTag(null);
        this.mainLayout.setTag(null);
        // Registering each row as a contained binding makes a rebind requested by a row run
        // through this binding.
        setContainedBinding(this.txtFontLicence);
        setContainedBinding(this.txtLibrariesLicences);
        setContainedBinding(this.txtPrivacyPolicy);
        setContainedBinding(this.txtTermsConditions);
        this.txtVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 2);
        // Sets the 0x20 bit so that the first executeBindings applies titles, listeners and
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since every block in executeBindings tests a mask
                // containing 0x20 (either 0x20 or 0x30).
                mDirtyFlags = 0x20L;
        }
        // The rows are invalidated too, so their own views refresh on the same rebind.
        txtPrivacyPolicy.invalidateAll();
        txtTermsConditions.invalidateAll();
        txtLibrariesLicences.invalidateAll();
        txtFontLicence.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of this binding is set or any row reports pending work; the first
            // hit returns without checking the rest.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (txtPrivacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (txtTermsConditions.hasPendingBindings()) {
            return true;
        }
        if (txtLibrariesLicences.hasPendingBindings()) {
            return true;
        }
        if (txtFontLicence.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A non-null value of another type fails this cast with a ClassCastException.
            setVm((com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 marks the view model as changed; under the 0x30 mask it recomputes the
            // font-licence row visibility, but not the titles, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs observers of the vm property, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so that the rows' lifecycle-aware bindings follow it.
        super.setLifecycleOwner(lifecycleOwner);
        txtPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        txtTermsConditions.setLifecycleOwner(lifecycleOwner);
        txtLibrariesLicences.setLifecycleOwner(lifecycleOwner);
        txtFontLicence.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 maps to the font, libraries, privacy and terms rows, matching bits
        // 0x1 to 0x8; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTxtFontLicence((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 1 :
                return onChangeTxtLibrariesLicences((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onChangeTxtPrivacyPolicy((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeTxtTermsConditions((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTxtFontLicence(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtFontLicence, int fieldId) {
        // Only a whole-binding change (BR._all) sets the row's bit and returns true; other field
        // ids return false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTxtLibrariesLicences(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtLibrariesLicences, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTxtPrivacyPolicy(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtPrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTxtTermsConditions(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtTermsConditions, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made while binding runs set fresh bits
            // and lead to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel vm = mVm;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyle = false;
        java.lang.String aboutAppActionTermsConditionsGetRootResourcesGetStringRStringGlobalActionTermsConditions = null;
        java.lang.String aboutAppActionPrivacyPolicyGetRootResourcesGetStringRStringAgreementDetailNewTitle = null;
        java.lang.String aboutAppActionLibrariesGetRootResourcesGetStringRStringAboutAppActionThirdPartyLicenses = null;
        java.lang.String aboutAppActionFontGetRootResourcesGetStringRStringAboutAppActionFontLicense = null;

        if ((dirtyFlags & 0x30L) != 0) {



                // With no view model the flag stays false, so the font-licence row ends up GONE.
                if (vm != null) {
                    // read vm.isSlGreenVisualStyle()
                    androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
            if((dirtyFlags & 0x30L) != 0) {
                // Example: isSlGreenVisualStyle() returning true gives VISIBLE; false, or a null
                // vm, gives GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read vm.isSlGreenVisualStyle() ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x20 is set only by invalidateAll, so the four titles are read from resources on the
        // first pass and after a full invalidation, not on setVm alone.
        if ((dirtyFlags & 0x20L) != 0) {

                aboutAppActionTermsConditionsGetRootResourcesGetStringRStringGlobalActionTermsConditions = getRoot().getResources().getString(com.mitanix.feature_about.R.string.global_action_terms_conditions);
                aboutAppActionPrivacyPolicyGetRootResourcesGetStringRStringAgreementDetailNewTitle = getRoot().getResources().getString(com.mitanix.feature_about.R.string.agreement_detail_new_title);
                aboutAppActionLibrariesGetRootResourcesGetStringRStringAboutAppActionThirdPartyLicenses = getRoot().getResources().getString(com.mitanix.feature_about.R.string.about_app_action_thirdPartyLicenses);
                aboutAppActionFontGetRootResourcesGetStringRStringAboutAppActionFontLicense = getRoot().getResources().getString(com.mitanix.feature_about.R.string.about_app_action_fontLicense);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Only the font-licence row's root changes visibility here; this method leaves the
            // other rows' visibility alone.
            this.txtFontLicence.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsSlGreenVisualStyleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.txtFontLicence.setTitle(aboutAppActionFontGetRootResourcesGetStringRStringAboutAppActionFontLicense);
            this.txtLibrariesLicences.setTitle(aboutAppActionLibrariesGetRootResourcesGetStringRStringAboutAppActionThirdPartyLicenses);
            // Listeners are attached only in the 0x20 pass. They read mVm at click time, so a
            // later setVm takes effect without attaching them again.
            this.txtPrivacyPolicy.getRoot().setOnClickListener(mCallback6);
            this.txtPrivacyPolicy.setTitle(aboutAppActionPrivacyPolicyGetRootResourcesGetStringRStringAgreementDetailNewTitle);
            this.txtTermsConditions.getRoot().setOnClickListener(mCallback8);
            this.txtTermsConditions.setTitle(aboutAppActionTermsConditionsGetRootResourcesGetStringRStringGlobalActionTermsConditions);
            // A click on the version text is sent with source id 3, which is forwarded to
            // onClickDeveloperMode.
            this.txtVersion.setOnClickListener(mCallback7);
        }
        // The rows run their own bindings after their titles are set above, so they show the new
        // values in this same pass.
        executeBindingsOn(txtPrivacyPolicy);
        executeBindingsOn(txtTermsConditions);
        executeBindingsOn(txtLibrariesLicences);
        executeBindingsOn(txtFontLicence);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mVm is read at click time, so a click made while no view model is set does nothing.
        boolean androidxDatabindingViewDataBindingSafeUnboxVm = false;
        com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel vm;
        // Source ids other than 1 to 3 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                vm = mVm;


                androidxDatabindingViewDataBindingSafeUnboxVm = (vm != null);
                if (androidxDatabindingViewDataBindingSafeUnboxVm) {



                    vm.onClickPrivacyPolicy();
                }
                break;
            }
            case 2: {
                vm = mVm;


                androidxDatabindingViewDataBindingSafeUnboxVm = (vm != null);
                if (androidxDatabindingViewDataBindingSafeUnboxVm) {



                    vm.onClickTermsConditions();
                }
                break;
            }
            case 3: {
                vm = mVm;


                androidxDatabindingViewDataBindingSafeUnboxVm = (vm != null);
                if (androidxDatabindingViewDataBindingSafeUnboxVm) {



                    vm.onClickDeveloperMode();
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txtFontLicence
        flag 1 (0x2L): txtLibrariesLicences
        flag 2 (0x4L): txtPrivacyPolicy
        flag 3 (0x8L): txtTermsConditions
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.isSlGreenVisualStyle()?View.VISIBLE:View.GONE
        flag 7 (0x80L): vm.isSlGreenVisualStyle()?View.VISIBLE:View.GONE
    flag mapping end*/
}
