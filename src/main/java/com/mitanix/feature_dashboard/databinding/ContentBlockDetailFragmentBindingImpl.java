/*
 * Binds a content block detail screen to its view model. The constructor maps the inflated
 * layout's views, a collapsing app bar include and four included action cards into fields. Each
 * change to the view model or to one of its LiveData values sets a bit in a shared dirty mask and
 * requests a rebind. executeBindings snapshots and clears that mask, re-reads and re-registers
 * only the LiveData whose bits are set, and pushes visibility, text and the app bar title into the
 * views. It then flushes the included bindings. invalidateAll, setVm and the onChange handlers
 * only mark bits, and all view work waits for executeBindings.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.mitanix.feature_dashboard.BR;

/**
 * Concrete binding for the detail layout: it fills the view fields declared by its base class and
 * reads mVm when binding.
 */
public class ContentBlockDetailFragmentBindingImpl extends ContentBlockDetailFragmentBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent slot, and which
     * binding-array slots their bindings take.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expression to binding-array slots, so mapBindings can
     * still hand those views to the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 15 slots passed to mapBindings: 0 to 6 for tagged views, 7 to 11 for
        // included bindings, 12 to 14 for id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The root view in slot 0 holds one include, whose binding goes to slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {7},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // The LinearLayout in slot 6 holds four copies of the same action layout, bound in order
        // to slots 8, 9, 10 and 11.
        sIncludes.setIncludes(6, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {8, 9, 10, 11},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.mainContent, 12);
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.container_content, 14);
    }
    // views
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    /**
     * mapBindings walks the root view once and returns a 15-element array of views and included
     * bindings, which the private constructor casts into fields.
     */
    public ContentBlockDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ContentBlockDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 11 is the count of observable local fields, one for each localFieldId from 0
        // to 10 handled in onFieldChange. The slots cast here must match sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 11
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[11]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers each included card as a child of this binding, so the card's own pending work
        // is tracked together with this one.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardWeb);
        // Clearing the tag removes the binding marker the layout used to locate this view. The
        // views in slots 12 to 14 are found by id and are not touched here.
        this.mainLayout.setTag(null);
        this.mboundView01 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[7];
        setContainedBinding(this.mboundView01);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewContentBlockAttachmentList.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view can find it.
        setRootTag(root);
        // Marks the static-bindings bit, so the first executeBindings reads every LiveData and
        // also sets the card icons and titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which LiveData callbacks and setVm also change.
        synchronized(this) {
                // Replaces rather than ORs. 0x1000 alone is enough because every block mask in
                // executeBindings contains it. For example, 0x1000 & 0x1801 is nonzero, so the
                // progress bar is recomputed.
                mDirtyFlags = 0x1000L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated
        // separately.
        mboundView01.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        // Only schedules executeBindings; no views change inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask under the lock first. It then returns true at the first
        // included binding reporting work, and returns false only when all five are idle.
        synchronized(this) {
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
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted. Any other id leaves all state untouched and returns false, so
        // the caller learns this layout has no such variable. A null value for BR.vm is passed on
        // and clears the view model.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel Vm) {
        // Bit 0x800 is in every view-model mask (0x1801, 0x1802, 0x1804, 0x1810, 0x1900, 0x1a00,
        // 0x1c00). The next pass therefore re-reads and re-registers all LiveData, but skips the
        // 0x1000 static block.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the app bar and the four cards, so their LiveData is observed
        // under the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, or 3, 5,
        // 6 or 7 for a card. Returning true makes the framework request a rebind. Ids outside 0 to
        // 10 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFetching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmContentBlockDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeVmContentBlock((androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock>) object, fieldId);
            case 3 :
                return onChangeCardCall((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 4 :
                return onChangeVmEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCardEmail((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeCardFacebook((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onChangeCardWeb((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 8 :
                return onChangeVmWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the whole-value change a LiveData reports, and sets its
     * own bit. For example, a new fetching value sets 0x1, which lies only in the 0x1801 mask, so
     * only the progress bar block reruns. Any other field id returns false and marks nothing.
     */
    private boolean onChangeVmFetching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFetching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmContentBlockDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> VmContentBlockDetailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmContentBlock(androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock> VmContentBlock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Card bits 0x8, 0x20, 0x40 and 0x80 lie outside every mask in executeBindings. Setting one
     * still leads to a pass, but this binding's own views stay as they are, and the card updates
     * through executeBindingsOn.
     */
    private boolean onChangeCardCall(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmEmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEmail(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFacebook(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardFacebook, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardWeb(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardWeb, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. A change that arrives while views are being
        // updated therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the view model or a LiveData is null: booleans stay false
        // and text stays null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFetching = null;
        int vmFetchingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.text.Spanned> vmContentBlockDetailContent = null;
        java.lang.String vmContentBlockTitle = null;
        com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel vm = mVm;
        java.lang.String vmContentBlockCategory = null;
        int vmContentBlockCategoryIsEmptyViewTxtTypeANDvmContentBlockCategoryIsEmptyViewTxtTypeGONEViewTxtTypeVISIBLE = 0;
        java.lang.String vmContentBlockPerex = null;
        androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock> vmContentBlock = null;
        android.text.Spanned vmContentBlockDetailContentGetValue = null;
        com.mitanix.feature_dashboard.domain.entity.ContentBlock vmContentBlockGetValue = null;
        java.util.List<com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment> vmContentBlockAttachments = null;
        boolean vmContentBlockCategoryIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        boolean vmFetchingGetValue = false;
        int vmEmailVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        boolean vmEmailVisibleGetValue = false;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        boolean vmCallVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        boolean vmFacebookVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        boolean vmWebVisibleGetValue = false;
        int vmFacebookVisibleViewVISIBLEViewGONE = 0;
        boolean vmContentBlockAttachmentsIsEmpty = false;
        int vmContentBlockAttachmentsIsEmptyViewRecyclerViewContentBlockAttachmentListGONEViewRecyclerViewContentBlockAttachmentListVISIBLE = 0;

        // 0x1f17 is the union of the view-model, static and seven LiveData bits. A pass triggered
        // only by a card bit skips every read below.
        if ((dirtyFlags & 0x1f17L) != 0) {


            // Runs for a fetching change, a new view model or invalidateAll. For example, a dirty
            // value of 0x800 satisfies 0x800 & 0x1801, so fetching is re-read.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (vm != null) {
                        // read vm.fetching
                        vmFetching = vm.getFetching();
                    }
                    // Id 0 ties this LiveData to onChangeVmFetching. Passing null, as happens when
                    // vm is null, drops any earlier observer for that id.
                    updateLiveDataRegistration(0, vmFetching);


                    // safeUnbox turns a null Boolean into false, so a fetching LiveData with no
                    // value yet leaves the progress bar GONE.
                    if (vmFetching != null) {
                        // read vm.fetching.getValue()
                        vmFetchingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFetching.getValue());
                    }
                // These branch bits go into the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(vmFetchingGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read vm.fetching.getValue() ? View.VISIBLE : View.GONE
                    vmFetchingViewVISIBLEViewGONE = ((vmFetchingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The content arrives as a Spanned and is passed through as is, so any spans set by
            // the view model reach txtContent.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (vm != null) {
                        // read vm.contentBlockDetailContent
                        vmContentBlockDetailContent = vm.getContentBlockDetailContent();
                    }
                    updateLiveDataRegistration(1, vmContentBlockDetailContent);


                    if (vmContentBlockDetailContent != null) {
                        // read vm.contentBlockDetailContent.getValue()
                        vmContentBlockDetailContentGetValue = vmContentBlockDetailContent.getValue();
                    }
            }
            // When the content block value is null, title, perex, category and attachments all
            // stay null below.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (vm != null) {
                        // read vm.contentBlock
                        vmContentBlock = vm.getContentBlock();
                    }
                    updateLiveDataRegistration(2, vmContentBlock);


                    if (vmContentBlock != null) {
                        // read vm.contentBlock.getValue()
                        vmContentBlockGetValue = vmContentBlock.getValue();
                    }


                    if (vmContentBlockGetValue != null) {
                        // read vm.contentBlock.getValue().title
                        vmContentBlockTitle = vmContentBlockGetValue.getTitle();
                        // read vm.contentBlock.getValue().category
                        vmContentBlockCategory = vmContentBlockGetValue.getCategory();
                        // read vm.contentBlock.getValue().perex
                        vmContentBlockPerex = vmContentBlockGetValue.getPerex();
                        // read vm.contentBlock.getValue().attachments
                        vmContentBlockAttachments = vmContentBlockGetValue.getAttachments();
                    }


                    // A null category leaves the empty check false, so txtType stays VISIBLE with
                    // null text. Only an empty string hides it.
                    if (vmContentBlockCategory != null) {
                        // read vm.contentBlock.getValue().category.isEmpty()
                        vmContentBlockCategoryIsEmpty = vmContentBlockCategory.isEmpty();
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(vmContentBlockCategoryIsEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // Likewise, null attachments keep the list VISIBLE; only an empty list hides
                    // it.
                    if (vmContentBlockAttachments != null) {
                        // read vm.contentBlock.getValue().attachments.isEmpty()
                        vmContentBlockAttachmentsIsEmpty = vmContentBlockAttachments.isEmpty();
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(vmContentBlockAttachmentsIsEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read vm.contentBlock.getValue().category.isEmpty() ? View.GONE : View.VISIBLE
                    vmContentBlockCategoryIsEmptyViewTxtTypeANDvmContentBlockCategoryIsEmptyViewTxtTypeGONEViewTxtTypeVISIBLE = ((vmContentBlockCategoryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.contentBlock.getValue().attachments.isEmpty() ? View.GONE : View.VISIBLE
                    vmContentBlockAttachmentsIsEmptyViewRecyclerViewContentBlockAttachmentListGONEViewRecyclerViewContentBlockAttachmentListVISIBLE = ((vmContentBlockAttachmentsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Each contact card follows the same pattern: read, register under its handler's id (4
            // for email), then unbox. A missing value becomes false, and the card is hidden.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(4, vmEmailVisible);


                    if (vmEmailVisible != null) {
                        // read vm.emailVisible.getValue()
                        vmEmailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisible.getValue());
                    }
                if((dirtyFlags & 0x1810L) != 0) {
                    if(vmEmailVisibleGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read vm.emailVisible.getValue() ? View.VISIBLE : View.GONE
                    vmEmailVisibleViewVISIBLEViewGONE = ((vmEmailVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Web uses id 8. Its mask 0x1900 is 0x100 plus the view-model and static bits.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(8, vmWebVisible);


                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisible.getValue());
                    }
                if((dirtyFlags & 0x1900L) != 0) {
                    if(vmWebVisibleGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read vm.webVisible.getValue() ? View.VISIBLE : View.GONE
                    vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Call uses id 9 with mask 0x1a00.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(9, vmCallVisible);


                    if (vmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        vmCallVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisible.getValue());
                    }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(vmCallVisibleGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read vm.callVisible.getValue() ? View.VISIBLE : View.GONE
                    vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Facebook uses id 10 with mask 0x1c00.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(10, vmFacebookVisible);


                    if (vmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        vmFacebookVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisible.getValue());
                    }
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(vmFacebookVisibleGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read vm.facebookVisible.getValue() ? View.VISIBLE : View.GONE
                    vmFacebookVisibleViewVISIBLEViewGONE = ((vmFacebookVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes run after all reads, each guarded by the same mask as its read. A pass
        // triggered only by 0x1 touches only the progress bar.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.progressBar.setVisibility(vmFetchingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The binding adapter compares the new text with the current text, so identical
            // content is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmContentBlockDetailContentGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The visibility goes on the card's root view, which shows or hides the whole included
            // layout.
            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The title is handed to the included app bar binding, which applies it when
            // executeBindingsOn runs below.
            this.mboundView01.setTitle(vmContentBlockTitle);
            this.recyclerViewContentBlockAttachmentList.setVisibility(vmContentBlockAttachmentsIsEmptyViewRecyclerViewContentBlockAttachmentListGONEViewRecyclerViewContentBlockAttachmentListVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, vmContentBlockPerex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmContentBlockCategory);
            this.txtType.setVisibility(vmContentBlockCategoryIsEmptyViewTxtTypeANDvmContentBlockCategoryIsEmptyViewTxtTypeGONEViewTxtTypeVISIBLE);
        }
        // Runs only when bit 0x1000 is set, which happens after invalidateAll, including the
        // constructor's call. setVm alone does not reset the icons and titles.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Icons are resolved through AppCompatResources with the root view's context; titles
            // come from string resources of the same module.
            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_facebook));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_web));
        }
        // The included bindings are flushed last, so the title, icons and card titles set above
        // are applied in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.fetching
        flag 1 (0x2L): vm.contentBlockDetailContent
        flag 2 (0x4L): vm.contentBlock
        flag 3 (0x8L): cardCall
        flag 4 (0x10L): vm.emailVisible
        flag 5 (0x20L): cardEmail
        flag 6 (0x40L): cardFacebook
        flag 7 (0x80L): cardWeb
        flag 8 (0x100L): vm.webVisible
        flag 9 (0x200L): vm.callVisible
        flag 10 (0x400L): vm.facebookVisible
        flag 11 (0x800L): vm
        flag 12 (0x1000L): static bindings
        flag 13 (0x2000L): vm.callVisible.getValue() == false
        flag 14 (0x4000L): vm.callVisible.getValue() == true
        flag 15 (0x8000L): vm.facebookVisible.getValue() == false
        flag 16 (0x10000L): vm.facebookVisible.getValue() == true
        flag 17 (0x20000L): vm.emailVisible.getValue() == false
        flag 18 (0x40000L): vm.emailVisible.getValue() == true
        flag 19 (0x80000L): vm.contentBlock.getValue().category.isEmpty() == false
        flag 20 (0x100000L): vm.contentBlock.getValue().category.isEmpty() == true
        flag 21 (0x200000L): vm.fetching.getValue() == false
        flag 22 (0x400000L): vm.fetching.getValue() == true
        flag 23 (0x800000L): vm.webVisible.getValue() == false
        flag 24 (0x1000000L): vm.webVisible.getValue() == true
        flag 25 (0x2000000L): vm.contentBlock.getValue().attachments.isEmpty() == true
        flag 26 (0x4000000L): vm.contentBlock.getValue().attachments.isEmpty() == false
    flag mapping end*/
}
