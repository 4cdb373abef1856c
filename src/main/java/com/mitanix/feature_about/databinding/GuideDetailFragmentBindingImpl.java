/*
 * Binds a guide detail screen's views to a GuideDetailViewModel through the Android data binding
 * library. Setting the view model, or a change in one of its three LiveData values, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * instance lock. It reads only the values whose bits are set, re-registers their LiveData
 * observers, and writes the results to the progress bar, the text views, the attachment list and
 * the included app bar binding. The included app bar binding is invalidated, given the lifecycle
 * owner and executed together with this one, so the two stay in step.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel;

/**
 * Concrete binding whose constructor maps the views and whose executeBindings applies the view
 * model to them.
 */
public class GuideDetailFragmentBindingImpl extends GuideDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the total number of view slots, indices 0 to 10. Slot 6 holds the included app bar
        // layout, attached under root slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {6},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Views that have an ID but no binding expression. mapBindings puts each one at the slot
        // given here (7 to 10), so the superclass constructor can read them from the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContent, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.container_content, 9);
        sViewsWithIds.put(R.id.txtDocumentHeader, 10);
    }
    // variables
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView01;

    public GuideDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 11-entry array, indexed as
        // sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuideDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: skeleton state (0), guide content (1) and
        // guide (2). These are the ids onFieldChange switches on. The casts take array slots in
        // the order of the superclass constructor's parameters.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find each view that has an expression.
        this.mainLayout.setTag(null);
        this.mboundView01 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[6];
        // Registers the included app bar binding as a child of this one, so it is handled as part
        // of this binding.
        setContainedBinding(this.mboundView01);
        this.progressBar.setTag(null);
        this.recyclerViewGuideAttachmentList.setTag(null);
        this.txtCompany.setTag(null);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. It is part of every mask executeBindings tests
                // (0x19, 0x1a and 0x1c), so this one bit makes all three groups recompute.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether it came from invalidateAll, setVm or a LiveData
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar counts as well, so a caller waiting on this binding
        // also waits for the title.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing. The cast throws
        // ClassCastException if the object is not a GuideDetailViewModel.
        if (BR.vm == variableId) {
            setVm((GuideDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable GuideDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is contained in 0x19, 0x1a and 0x1c, so a new view model refreshes all three
            // groups of views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included app bar observes LiveData under the same lifecycle as this
        // binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings. Any
        // id other than 0, 1 or 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onSkeletonStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onGuideContentChanged((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onGuideChanged((androidx.lifecycle.MutableLiveData<com.mitanix.component_about.domain.entity.Guide>) object, fieldId);
        }
        return false;
    }
    private boolean onSkeletonStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Vm_skeletonStateVisible, int fieldId) {
        // A LiveData change arrives with BR._all. Setting 0x1 limits the next pass to the progress
        // bar, and returning true lets the base class schedule that pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGuideContentChanged(androidx.lifecycle.LiveData<android.text.Spanned> Vm_getGuideContent, int fieldId) {
        // Bit 0x2 limits the refresh to the txtContent text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGuideChanged(androidx.lifecycle.MutableLiveData<com.mitanix.component_about.domain.entity.Guide> Vm_guide, int fieldId) {
        // Bit 0x4 refreshes the title, company, subtitle and attachment list visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass therefore sets new bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setVm runs meanwhile.
        GuideDetailViewModel vm = mVm;
        // These defaults are what reach the views when vm or a value is null. For example, with no
        // guide both isEmpty flags stay false, so txtType and the list are set VISIBLE with null
        // text.
        int vmSkeletonStateInt0Gone1VISIBLE = 0;
        boolean guideAttachmentsIsEmpty = false;
        boolean guideSubtitleIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSkeletonState = null;
        java.lang.Boolean vmSkeletonStateGetValue = null;
        boolean vmSkeletonStateGetValueBoolean0Box = false;
        java.lang.String vmGuideName = null;
        java.lang.String vmGuideCompany = null;
        androidx.lifecycle.LiveData<com.mitanix.component_about.domain.entity.Guide> vmGuide = null;
        com.mitanix.component_about.domain.entity.Guide vmGuideGetValue = null;
        int vmGuideAttachmentsIsEmptyInt0Gone1VISIBLE = 0;
        java.lang.String vmGuideSubtitle = null;
        java.util.List<com.mitanix.component_about.domain.entity.GuideAttachment> vmGuideAttachments = null;
        int txtTypeAndroidVISIBLETxtTypeAndroidGONE = 0;
        android.text.Spanned vmGuideContentGetValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmGuideContent = null;

        // 0x1f covers bits 0 to 4, every cause that can require recomputation.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the vm bit (0x8), the invalidate bit (0x10) and the skeleton state bit
            // (0x1).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.skeletonStateVisible
                        vmSkeletonState = vm.getSkeletonStateVisible();
                    }
                // Runs on every recompute, so slot 0 follows the current vm's LiveData; a null
                // value clears the registration.
                updateLiveDataRegistration(0, vmSkeletonState);


                // A null LiveData, or a null value inside it, unboxes to false, so the progress
                // bar goes GONE.
                if (vmSkeletonState != null) {
                    // read vm.skeletonStateVisible.getValue()
                    vmSkeletonStateGetValue = vmSkeletonState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.skeletonStateVisible.getValue())
                vmSkeletonStateGetValueBoolean0Box = androidx.databinding.ViewDataBinding.safeUnbox(vmSkeletonStateGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmSkeletonStateGetValueBoolean0Box) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.skeletonStateVisible.getValue()) ? View.VISIBLE : View.GONE
                vmSkeletonStateInt0Gone1VISIBLE = ((vmSkeletonStateGetValueBoolean0Box) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is the vm bit, the invalidate bit and the guide content bit.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.guideContent
                        vmGuideContent = vm.getGuideContent();
                    }
                // Slot 1 follows the current guideContent LiveData, so later changes to it reach
                // onGuideContentChanged.
                updateLiveDataRegistration(1, vmGuideContent);


                if (vmGuideContent != null) {
                    // read vm.guideContent.getValue()
                    vmGuideContentGetValue = vmGuideContent.getValue();
                }
            }
            // 0x1c is the vm bit, the invalidate bit and the guide bit.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (vm != null) {
                        // read vm.guide
                        vmGuide = vm.getGuide();
                    }
                updateLiveDataRegistration(2, vmGuide);


                if (vmGuide != null) {
                    // read vm.guide.getValue()
                    vmGuideGetValue = vmGuide.getValue();
                }



                // With no guide, name, company, subtitle and attachments all stay null, and the
                // title and texts are set to null.
                if (vmGuideGetValue != null) {
                    // read vm.guide.getValue().getCompany()
                    vmGuideCompany = vmGuideGetValue.getCompany();
                    // read vm.guide.getValue().getName()
                    vmGuideName = vmGuideGetValue.getName();
                    // read vm.guide.getValue().getAttachments()
                    vmGuideAttachments = vmGuideGetValue.getAttachments();
                    // read vm.guide.getValue().getSubtitle()
                    vmGuideSubtitle = vmGuideGetValue.getSubtitle();
                }


                // A null list counts as non-empty here. Attachments null gives
                // guideAttachmentsIsEmpty false, so the list is VISIBLE.
                if (vmGuideAttachments != null) {
                    // read vm.guide.getValue().getAttachments().isEmpty()
                    guideAttachmentsIsEmpty = vmGuideAttachments.isEmpty();
                }


                // A null subtitle leaves txtType VISIBLE with null text; only an empty string
                // hides it.
                if (vmGuideSubtitle != null) {
                    // read vm.guide.getValue().getSubtitle().isEmpty()
                    guideSubtitleIsEmpty = vmGuideSubtitle.isEmpty();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if(guideSubtitleIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read vm.guide.getValue().getSubtitle().isEmpty() ? View.GONE : View.VISIBLE
                txtTypeAndroidVISIBLETxtTypeAndroidGONE = ((guideSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                if ((dirtyFlags & 0x1cL) != 0) {
                    if(guideAttachmentsIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read vm.guide.getValue().getAttachments().isEmpty() ? View.GONE : View.VISIBLE
                vmGuideAttachmentsIsEmptyInt0Gone1VISIBLE = ((guideAttachmentsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each write block uses the same mask as its compute block, so a view is touched only when
        // its inputs may have changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The guide name becomes the title of the included app bar.
            this.mboundView01.setTitle(vmGuideName);
            this.recyclerViewGuideAttachmentList.setVisibility(vmGuideAttachmentsIsEmptyInt0Gone1VISIBLE);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompany, vmGuideCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmGuideSubtitle);
            this.txtType.setVisibility(txtTypeAndroidVISIBLETxtTypeAndroidGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // VISIBLE when the skeleton state is true, otherwise GONE.
            this.progressBar.setVisibility(vmSkeletonStateInt0Gone1VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The Spanned is passed as a CharSequence, so its styling spans reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmGuideContentGetValue);
        }
        // Runs the included binding's pending work now, so the title set above is applied in this
        // same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.skeletonStateVisible
        flag 1 (0x2L): vm.guideContent
        flag 2 (0x4L): vm.guide
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.skeletonStateVisible.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.skeletonStateVisible.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.guide.getValue().getSubtitle().isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): vm.guide.getValue().getSubtitle().isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): vm.guide.getValue().getAttachments().isEmpty() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): vm.guide.getValue().getAttachments().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
