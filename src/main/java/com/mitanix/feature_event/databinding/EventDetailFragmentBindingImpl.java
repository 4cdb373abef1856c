/*
 * Binds the event detail screen to an EventDetailViewModel. The constructor pulls the views and
 * six included bindings (one app bar and five action cards) out of a 15-slot array built by
 * mapBindings. Three things mark work to do: setVm, invalidateAll, and changes to observed
 * LiveData that arrive through onFieldChange. Each ORs a bit into bindingFlags under the object
 * lock and asks for a rebind. executeBindings then takes and clears those bits in one step,
 * re-reads only the LiveData groups whose bits are set, re-registers their observers, writes
 * titles, texts and visibilities, and finally flushes every include; LiveData changes reach it
 * only once setLifecycleOwner has supplied an owner.
 */
package com.mitanix.feature_event.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_event.domain.entity.Event;
import com.mitanix.feature_event.BR;
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel;

public class EventDetailFragmentBindingImpl extends EventDetailFragmentBinding  {

    /**
     * Include table for mapBindings: the root in slot 0 holds the app bar layout at slot 5, and
     * the LinearLayout in slot 4 holds five copies of the action card layout at slots 6 to 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are found only by id and carry no binding expression; mapBindings stores them at
     * slots 11 to 14 so they still reach the base class fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the total slot count, the same size the public constructor passes to mapBindings,
        // covering slots 0 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {5},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        sIncludes.setIncludes(4, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_event.R.id.mainContent, 11);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.nestedScrollView, 12);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.container_content, 13);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.txtSubtitle, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    /**
     * The app bar include is held here rather than in the base class; executeBindings sets its
     * title from the event name.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding appbarBinding;

    /**
     * mapBindings walks the inflated tree once and fills the slot array from the view tags,
     * sIncludes and sViewsWithIds; the private constructor then picks each view out by its slot
     * index.
     */
    public EventDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EventDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the local field count, one per id 0 to 11 handled in onFieldChange; the five card
        // bindings from slots 6 to 10 are handed to the base class in the order it declares them.
        super(bindingComponent, root, 12
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[6]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // Each include is registered as contained in this binding, which links it to this binding
        // as its parent.
        setContainedBinding(this.cardCalendar);
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardMap);
        setContainedBinding(this.cardWeb);
        // Clears the tags that mapBindings used to find the bound views, so those views keep no
        // leftover tag.
        this.mainLayout.setTag(null);
        this.appbarBinding = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[5];
        setContainedBinding(this.appbarBinding);
        this.containerLayout = (android.widget.LinearLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.progressBar.setTag(null);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        // Tags the root with this binding so a later lookup of the binding from that view finds
        // this instance; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2000 replaces any bits already set rather than adding to them. Every value
        // group mask in executeBindings contains 0x2000, so the next pass recomputes everything
        // and also reloads the card icons and titles; the includes are invalidated too, and
        // requestRebind schedules the pass.
        synchronized(this) {
                this.bindingFlags = 0x2000L;
        }
        appbarBinding.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardFacebook.invalidateAll();
        cardMap.invalidateAll();
        cardCalendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.bindingFlags != 0) {
                return true;
            }
        }
        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        if (cardMap.hasPendingBindings()) {
            return true;
        }
        if (cardCalendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable EventDetailViewModel Vm) {
        this.mVm = Vm;
        // Bit 0x1000 is part of every value mask, so a new model re-reads all seven LiveData
        // getters and moves each observer onto the new model's LiveData; 0x2000 is not set, so
        // icons and titles are not reloaded. With a null model every getter is skipped, the
        // booleans unbox to false, and the call, web, Facebook and map cards and the progress bar
        // all go GONE.
        synchronized(this) {
            this.bindingFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every include as well; without an owner, the LiveData
        // registered in executeBindings is not observed and the views only show the values read at
        // bind time.
        super.setLifecycleOwner(lifecycleOwner);
        appbarBinding.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
        cardMap.setLifecycleOwner(lifecycleOwner);
        cardCalendar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 3 map, 6 web, 7 description,
        // 8 event, 9 call, 10 skeleton state and 11 Facebook, while ids 0, 1, 2, 4 and 5 go to the
        // card handlers. A true result makes the base class schedule a rebind; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardCalendar((LayoutDetailActionBinding) object, fieldId);
            case 1 :
                return onChangeCardCall((LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onChangeCardFacebook((LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeVmMapVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardMap((LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onChangeCardWeb((LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeVmWebVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmEventDescription((LiveData<Spanned>) object, fieldId);
            case 8 :
                return onChangeVmEvent((MutableLiveData<Event>) object, fieldId);
            case 9 :
                return onChangeVmCallVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmSkeletonStateVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmFacebookVisible((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A change counts only when fieldId is BR._all, which is what a LiveData or whole-binding
     * change reports. Any other field id returns false and triggers no rebind. Every handler below
     * follows this pattern, each owning one bit from the flag mapping.
     */
    private boolean onChangeCardCalendar(LayoutDetailActionBinding CardCalendar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardCall(LayoutDetailActionBinding CardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFacebook(LayoutDetailActionBinding CardFacebook, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which the map group mask 0x3008 picks up on the next pass.
     */
    private boolean onChangeVmMapVisible(LiveData<java.lang.Boolean> VmMapVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardMap(LayoutDetailActionBinding CardMap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardWeb(LayoutDetailActionBinding CardWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, matched by the web group mask 0x3040.
     */
    private boolean onChangeVmWebVisible(LiveData<java.lang.Boolean> VmWebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, matched by the description group mask 0x3080.
     */
    private boolean onChangeVmEventDescription(LiveData<Spanned> VmEventDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100; the event group mask 0x3100 then refreshes the app bar title, the place text and
     * the place visibility together.
     */
    private boolean onChangeVmEvent(MutableLiveData<Event> VmEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, matched by the call group mask 0x3200.
     */
    private boolean onChangeVmCallVisible(LiveData<java.lang.Boolean> VmCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, matched by the progress bar group mask 0x3400.
     */
    private boolean onChangeVmSkeletonStateVisible(LiveData<java.lang.Boolean> VmSkeletonStateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, matched by the Facebook group mask 0x3800.
     */
    private boolean onChangeVmFacebookVisible(LiveData<java.lang.Boolean> VmFacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    bindingFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // therefore sets fresh bits and leads to another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = this.bindingFlags;
            this.bindingFlags = 0;
        }
        // Every local starts at null, false or 0, and a group whose bits are clear skips its
        // reads. Each view write below is guarded by the same mask as its group, so these defaults
        // are never written out by a skipped group.
        boolean androidxDatabindingViewDataBindingSafeUnboxVmMapVisible = false;
        LiveData<Event> vmEvent = null;
        java.lang.Boolean vmMapVisibleGetValue = null;
        LiveData<java.lang.Boolean> vmMapVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCallVisible = false;
        LiveData<java.lang.Boolean> vmCallVisible = null;
        java.lang.String vmEventName = null;
        LiveData<java.lang.Boolean> vmWebVisible = null;
        // The model is read once into a local, so every group in this pass works from the same
        // instance.
        com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel vm = mVm;
        android.text.Spanned vmEventDescriptionGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmFacebookVisible = false;
        LiveData<Spanned> vmEventDescription = null;
        Event netMitanixComponentEventDomainEntityEventVmEventGetValue = null;
        LiveData<java.lang.Boolean> vmSkeletonStateVisible = null;
        java.lang.Boolean vmCallVisibleGetValue = null;
        java.lang.String vmEventPlaceName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmWebVisible = false;
        java.lang.Boolean vmSkeletonStateVisibleGetValue = null;
        boolean vmEventPlaceNameIsEmpty = false;
        LiveData<java.lang.Boolean> vmFacebookVisible = null;
        java.lang.Boolean vmFacebookVisibleGetValue = null;
        int vmMapVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSkeletonStateVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmEventVmEventGetValueVmEventPlaceNameIsEmpty = 0;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmWebVisibleGetValue = null;

        // 0x3fc8 is the union of the seven group masks (bits 3 and 6 through 13). For example, a
        // webVisible change alone gives 0x40, which passes here and then enters only the 0x3040
        // group.
        if ((dirtyFlags & 0x3fc8L) != 0) {


            // Map group: runs on a full invalidate (0x2000), a new model (0x1000) or a mapVisible
            // change (0x8).
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (vm != null) {
                        // read vm.mapVisible
                        vmMapVisible = vm.getMapVisible();
                    }
                    // Registering under id 3 routes later changes of this LiveData to
                    // onFieldChange case 3; passing null, as happens with a null model, leaves
                    // nothing observed under that id.
                    updateLiveDataRegistration(3, vmMapVisible);


                    // safeUnbox turns a missing value into false, so an unset LiveData hides the
                    // card: a null Boolean gives false, which gives View.GONE.
                    if (vmMapVisible != null) {
                        // read vm.mapVisible.getValue()
                        vmMapVisibleGetValue = vmMapVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mapVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmMapVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmMapVisibleGetValue);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmMapVisible) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mapVisible.getValue()) ? View.VISIBLE : View.GONE
                vmMapVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmMapVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Web group (0x3040): same steps as the map group, but the visibility is worked out at
            // the write site from the unboxed boolean.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(6, vmWebVisible);


                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue = vmWebVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmWebVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                if((dirtyFlags & 0x3040L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmWebVisible) {
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // Description group (0x3080): the Spanned is passed on as is, so any spans it carries
            // reach txtContent; a missing model, LiveData or value leaves it null.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (vm != null) {
                        // read vm.eventDescription
                        vmEventDescription = vm.getEventDescription();
                    }
                    updateLiveDataRegistration(7, vmEventDescription);


                    if (vmEventDescription != null) {
                        // read vm.eventDescription.getValue()
                        vmEventDescriptionGetValue = vmEventDescription.getValue();
                    }
            }
            // Event group (0x3100): one LiveData feeds three outputs, the app bar title, the place
            // text and the place visibility.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (vm != null) {
                        // read vm.event
                        vmEvent = vm.getEvent();
                    }
                    updateLiveDataRegistration(8, vmEvent);


                    if (vmEvent != null) {
                        // read vm.event.getValue()
                        netMitanixComponentEventDomainEntityEventVmEventGetValue = vmEvent.getValue();
                    }


                    // With no event, name and place both stay null. A null place counts as not
                    // empty, so txtType stays VISIBLE with no text. An empty place gives GONE, and
                    // a place such as "Hall" gives VISIBLE showing that text.
                    if (netMitanixComponentEventDomainEntityEventVmEventGetValue != null) {
                        // read vm.event.getValue().getName()
                        vmEventName = netMitanixComponentEventDomainEntityEventVmEventGetValue.getName();
                        // read vm.event.getValue().getPlaceName()
                        vmEventPlaceName = netMitanixComponentEventDomainEntityEventVmEventGetValue.getPlaceName();
                    }


                    // read vm.event.getValue().getPlaceName().isEmpty()
                    vmEventPlaceNameIsEmpty = (vmEventPlaceName != null) ? vmEventPlaceName.isEmpty() : false;
                if((dirtyFlags & 0x3100L) != 0) {
                    if(vmEventPlaceNameIsEmpty) {
                            dirtyFlags |= 0x2000000L;
                    } else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read vm.event.getValue().getPlaceName().isEmpty() ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmEventVmEventGetValueVmEventPlaceNameIsEmpty = ((vmEventPlaceNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Call group (0x3200): registered under id 9, and the unboxed value picks VISIBLE or
            // GONE for the call card.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(9, vmCallVisible);


                    if (vmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        vmCallVisibleGetValue = vmCallVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmCallVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
                if((dirtyFlags & 0x3200L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCallVisible) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue()) ? View.VISIBLE : View.GONE
                vmCallVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmCallVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Skeleton state group (0x3400): registered under id 10; its unboxed value drives the
            // progress bar.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (vm != null) {
                        // read vm.skeletonStateVisible
                        vmSkeletonStateVisible = vm.getSkeletonStateVisible();
                    }
                    updateLiveDataRegistration(10, vmSkeletonStateVisible);


                    if (vmSkeletonStateVisible != null) {
                        // read vm.skeletonStateVisible.getValue()
                        vmSkeletonStateVisibleGetValue = vmSkeletonStateVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.skeletonStateVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmSkeletonStateVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmSkeletonStateVisibleGetValue);
                if((dirtyFlags & 0x3400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmSkeletonStateVisible) {
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Facebook group (0x3800): registered under id 11; like the web group, its visibility
            // is chosen at the write site.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(11, vmFacebookVisible);


                    if (vmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmFacebookVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                if((dirtyFlags & 0x3800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmFacebookVisible) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        // 0x2000 is set only by invalidateAll, so the card icons and titles are loaded on the
        // first bind and after each full invalidation, never by model or LiveData changes alone.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Icons are resolved through AppCompatResources against the root view's context and
            // titles through the root's Resources, so both follow that context's configuration.
            this.cardCalendar.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_calendar));
            this.cardCalendar.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_calendar));
            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_call));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_facebook));
            this.cardMap.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_map));
            this.cardMap.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_navigate));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_web));
        }
        // The call card root is shown or hidden only when its group ran, that is when callVisible,
        // the model or the whole binding changed.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Picks VISIBLE or GONE from the unboxed boolean right here; the result is the same as
            // for the cards with a precomputed value.
            this.cardFacebook.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmFacebookVisible? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.cardMap.getRoot().setVisibility(vmMapVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.cardWeb.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmWebVisible? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Title, place text and place visibility are written together, so they always reflect the
        // same event value.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.appbarBinding.setTitle(vmEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmEventPlaceName);
            this.txtType.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmEventVmEventGetValueVmEventPlaceNameIsEmpty);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // The progress bar is VISIBLE only while skeletonStateVisible holds true; false or a
            // missing value hides it.
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSkeletonStateVisible? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // so repeated passes with the same description do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmEventDescriptionGetValue);
        }
        // The includes are flushed last, so the titles and icons set on them above take effect in
        // this same pass.
        executeBindingsOn(appbarBinding);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardFacebook);
        executeBindingsOn(cardMap);
        executeBindingsOn(cardCalendar);
    }
    // dirty flag
    private long bindingFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): cardCalendar
        flag 1 (0x2L): cardCall
        flag 2 (0x4L): cardFacebook
        flag 3 (0x8L): mapVisible
        flag 4 (0x10L): cardMap
        flag 5 (0x20L): cardWeb
        flag 6 (0x40L): webVisible
        flag 7 (0x80L): eventDescription
        flag 8 (0x100L): event
        flag 9 (0x200L): callVisible
        flag 10 (0x400L): skeletonStateVisible
        flag 11 (0x800L): facebookVisible
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): null
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mapVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mapVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.skeletonStateVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.skeletonStateVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): vm.event.getValue().getPlaceName().isEmpty() ? View.GONE : View.VISIBLE
        flag 25 (0x2000000L): vm.event.getValue().getPlaceName().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
