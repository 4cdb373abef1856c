/*
 * Binds a forum detail screen's views to a ForumDetailViewModel: setVm stores the model, and each
 * pass of executeBindings reads fourteen LiveData values from it and turns them into visibilities,
 * titles and texts. Views are resolved once in the constructor from a 40-slot array, in which
 * slots 15–18 hold four included action-card bindings. This binding owns those four, invalidates
 * them, hands them its lifecycle owner and runs their bindings together with its own. All change
 * tracking goes through the shared mDirtyFlags bitmask. Field callbacks, setVm and invalidateAll
 * set bits in it under the object's lock, and executeBindings swaps the mask out and recomputes
 * only the sections whose mask overlaps it.
 */
package com.mitanix.feature_forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.baseapp.R;
import com.mitanix.feature_forum.BR;

/**
 * Observes eighteen local fields numbered 0–17, and a change to field n sets dirty bit 1 << n; bit
 * 0x40000 marks a new vm and bit 0x80000 a full rebind. Every section mask below therefore has the
 * form 0xc0000 plus the field bits that section reads, so a new vm or a full rebind reaches all of
 * them.
 */
public class ForumDetailFragmentBindingImpl extends ForumDetailFragmentBinding  {

    /**
     * Describes 40 view slots: slot 14 is the parent view that holds four copies of
     * layout_detail_action, placed in slots 15, 16, 17 and 18 of the array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to array slots for views that are found by ID rather than by tag; these cover
     * slots 19–39, which receive no expression values in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The three arrays are parallel: entry i names the include, gives its target slot and its
        // layout, so slot 15 gets the first layout_detail_action binding, slot 18 the last.
        sIncludes.setIncludes(14, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {15, 16, 17, 18},
            new int[] {R.layout.layout_detail_action, R.layout.layout_detail_action, R.layout.layout_detail_action, R.layout.layout_detail_action});
        // Each put pairs a resource ID with a slot number, and the constructor's casts must use
        // the same numbers; for example, the ID appbar lands in slot 19, which is cast to
        // AppBarLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.appbar, 19);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.collapsingToolbarGalleryLayout, 20);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.imageGallery, 21);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.imageHeaderOverlay, 22);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.progressBarUploadingImage, 23);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.mainContent, 24);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.nestedScrollView, 25);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.container_content, 26);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtType, 27);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtSubtitle, 28);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutContent, 29);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutComments, 30);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.viewLeftLine, 31);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.viewRightLine, 32);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtCommentsLoadMore, 33);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.progressBarComments, 34);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.groupCommentsLoadMore, 35);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutCreateMessage, 36);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputLayoutMessage, 37);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputMessage, 38);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.cardSendMessage, 39);
    }
    /**
     * Holds slot 14, the parent of the four included action cards. executeBindings gives it the
     * opposite visibility of the comments list: GONE when showComments is true, VISIBLE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout commentsContainer;

    /**
     * Resolves every view of the inflated root into a 40-entry array, using sIncludes for the
     * included layouts and sViewsWithIds for ID lookups, then delegates to the private
     * constructor.
     */
    public ForumDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to the superclass is the number of observable field slots, matching cases 0–17
     * of onFieldChange. Each cast takes the slot assigned to that view in the static tables or
     * during mapping, so a wrong index would fail here with a ClassCastException.
     */
    private ForumDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[16]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[17]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (com.mitanix.component_gallery.ui.view.ImageGalleryView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        // Views found through binding tags during mapping get their tags cleared, so the layout's
        // tag values do not stay on the live views.
        this.btnDeleteForumPost.setTag(null);
        this.btnEditForumPost.setTag(null);
        this.btnMarketEnded.setTag(null);
        this.btnRedeem.setTag(null);
        this.btnRedeemCode.setTag(null);
        // Registers the four included bindings as contained in this one, making them part of this
        // binding's tree before invalidateAll and executeBindingsOn reach them.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardWeb);
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 14 goes into this class's own field and is cast to LinearLayout; its tag is cleared
        // like those of the other mapped views.
        this.commentsContainer = (android.widget.LinearLayout) bindings[14];
        this.commentsContainer.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewComments.setTag(null);
        this.toolbar.setTag(null);
        this.txtContent.setTag(null);
        this.txtExpire.setTag(null);
        this.txtSpecialMessage.setTag(null);
        this.txtTitle.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the root.
        setRootTag(root);
        // Schedules the first full pass; until then no view holds a value from the view model.
        invalidateAll();
    }

    /**
     * Marks everything for recomputation and cascades the same invalidation into the four included
     * bindings before scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x80000 alone is enough, because every
                // section mask includes it. It also gates the one-time setup of the action cards'
                // icons and titles.
                mDirtyFlags = 0x80000L;
        }
        // The included bindings keep their own dirty state, so they are invalidated explicitly;
        // executeBindingsOn then flushes them at the end of the next pass.
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit set or if any included binding still has
     * work. The own flags are checked under the lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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

    /**
     * Accepts only the variable id BR.vm; any other id returns false and leaves the binding
     * unchanged. A value of the wrong type makes the cast inside throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel) variable);
        }
        else {
            // Returning false tells the caller the id is not declared by this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x40000, which overlaps every section mask, so the next pass
     * re-reads every LiveData and re-registers observers on the new model's instances. A null
     * model leaves all LiveData locals null, so registrations are dropped, booleans unbox to
     * false, views go GONE and texts become null.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR rather than assignment keeps bits already pending from field changes.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Passes the same owner to each included binding. Data binding observes LiveData only once a
     * lifecycle owner is set, so without this the cards would not follow their own LiveData.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field in slot localFieldId changes. It routes the slot to its
     * handler, which sets dirty bit 1 << slot and returns true when a rebind is needed; an unknown
     * slot returns false and nothing is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of each updateLiveDataRegistration call in
        // executeBindings; for example, slot 12 is specialOfferIsRedeemed and sets 0x1000.
        switch (localFieldId) {
            case 0 :
                return onMarketIsEndedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEditableChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSpecialOfferRedeemedCodeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onShowCommentsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onCallActionChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onEmailActionChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onRedeemButtonVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onMarketEndedButtonVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onFacebookActionChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 9 :
                return onFacebookVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onForumItemChanged((androidx.lifecycle.MutableLiveData<com.mitanix.component_forum.domain.entity.ForumItem>) object, fieldId);
            case 11 :
                return onEmailVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onSpecialOfferIsRedeemedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onWebActionChanged((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 14 :
                return onWebVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onCallVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onSkeletonStateVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onForumContentChanged((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1. That bit belongs to mask 0xc1001, so a change reruns the special-offer
     * section, which reads marketIsEnded again only when the offer is not redeemed.
     */
    private boolean onMarketIsEndedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmMarketIsEnded, int fieldId) {
        // Only a BR._all notification counts, which is how a LiveData change arrives; any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which reruns the editable section and then sets the visibility of both the
     * edit and delete post buttons.
     */
    private boolean onEditableChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which updates both the text and the visibility of btnRedeemCode from the
     * redeemed code.
     */
    private boolean onSpecialOfferRedeemedCodeChanged(androidx.lifecycle.LiveData<java.lang.String> VmSpecialOfferRedeemedCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which flips both commentsContainer and recyclerViewComments in one step, so
     * they keep opposite visibilities.
     */
    private boolean onShowCommentsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for the included call card. No section mask contains it, so no view-model
     * value is re-read; the card's own pass runs through executeBindingsOn.
     */
    private boolean onCallActionChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CallAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20 for the included email card; like the other card bits, it lies outside the
     * outer mask 0xfdecf.
     */
    private boolean onEmailActionChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding EmailAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which sets the same visibility on btnRedeem and txtExpire.
     */
    private boolean onRedeemButtonVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmRedeemButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x80, which only toggles btnMarketEnded. This flag is separate from marketIsEnded,
     * which drives txtSpecialMessage.
     */
    private boolean onMarketEndedButtonVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmMarketEndedButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x100 for the included Facebook card; no view-model section runs for it.
     */
    private boolean onFacebookActionChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding FacebookAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x200, which sets the root visibility of the Facebook card.
     */
    private boolean onFacebookVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmFacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x400, which refreshes the title in three views and the date text in txtExpire.
     */
    private boolean onForumItemChanged(androidx.lifecycle.MutableLiveData<com.mitanix.component_forum.domain.entity.ForumItem> VmForumItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x800, which sets the root visibility of the email card.
     */
    private boolean onEmailVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmEmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x1000, which lies in both 0xc1001 and 0xc1000, so the special message's text and
     * its visibility are both recomputed.
     */
    private boolean onSpecialOfferIsRedeemedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmSpecialOfferIsRedeemed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2000 for the included web card; no view-model section runs for it.
     */
    private boolean onWebActionChanged(com.mitanix.baseapp.databinding.LayoutDetailActionBinding WebAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4000, which sets the root visibility of the web card.
     */
    private boolean onWebVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmWebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8000, which sets the root visibility of the call card.
     */
    private boolean onCallVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10000, which shows or hides progressBar.
     */
    private boolean onSkeletonStateVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> VmSkeletonStateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20000, which sets txtContent to the Spanned content.
     */
    private boolean onForumContentChanged(androidx.lifecycle.LiveData<android.text.Spanned> VmForumContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. The first reads values from the model only for
     * sections whose mask overlaps the snapshot, setting local branch bits as it goes; the second
     * writes views under the same masks. A view is therefore written only when its value was
     * computed in this pass. The pass ends by flushing the four included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. When a section is skipped its locals keep these
        // defaults, but the matching view block is skipped too because it uses the same mask.
        com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEditable = null;
        java.lang.Boolean vmEditableGetValue = null;
        boolean vmEditableGetValue1 = false;
        int vmEditableViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmSpecialOfferRedeemedCode = null;
        java.lang.String vmSpecialOfferRedeemedCodeGetValue = null;
        int vmSpecialOfferRedeemedCodeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowComments = null;
        java.lang.Boolean vmShowCommentsGetValue1 = null;
        boolean vmShowCommentsGetValue = false;
        int commentsContainerVmShowCommentsViewGONEViewVISIBLE = 0;
        int vmShowCommentsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmRedeemButtonVisible = null;
        java.lang.Boolean vmRedeemButtonVisibleGetValue1 = null;
        boolean vmRedeemButtonVisibleGetValue = false;
        int vmRedeemButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmMarketEndedButtonVisible = null;
        java.lang.Boolean vmMarketEndedButtonVisibleGetValue = null;
        boolean vmMarketEndedButtonVisibleGetValue1 = false;
        int vmMarketEndedButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        java.lang.Boolean vmFacebookVisibleGetValue = null;
        boolean vmFacebookVisibleGetValue1 = false;
        int vmFacebookVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.mitanix.component_forum.domain.entity.ForumItem> vmForumItem = null;
        com.mitanix.component_forum.domain.entity.ForumItem vmForumItemGetValue = null;
        java.lang.String vmForumItemGetValueGetTitle = null;
        java.lang.String vmForumItemGetValueGetDateText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        java.lang.Boolean vmEmailVisibleGetValue1 = null;
        boolean vmEmailVisibleGetValue = false;
        int vmEmailVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSpecialOfferIsRedeemed = null;
        java.lang.Boolean specialOfferIsRedeemedGetValue = null;
        boolean vmSpecialOfferRedeemedGetValue = false;
        java.lang.String vmSpecialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        java.lang.Boolean vmWebVisibleGetValue1 = null;
        boolean vmWebVisibleGetValue = false;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        java.lang.Boolean vmCallVisibleGetValue1 = null;
        boolean vmCallVisibleGetValue = false;
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSkeletonStateVisible = null;
        java.lang.Boolean vmSkeletonStateVisibleGetValue = null;
        boolean vmSkeletonStateVisibleGetValue1 = false;
        int vmSkeletonStateVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.text.Spanned> vmForumContent1 = null;
        android.text.Spanned vmForumContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmMarketIsEnded = null;
        java.lang.Boolean vmMarketIsEndedGetValue = null;
        boolean vmMarketIsEndedGetValue1 = false;
        boolean vmSpecialOfferRedeemedVmMarketIsEnded = false;
        int txtSpecialMessageVISIBLEViewGONE = 0;

        // 0xfdecf covers the fourteen LiveData bits plus 0x40000 and 0x80000 but not the card bits
        // 0x10, 0x20, 0x100 and 0x2000. For example, a web-card change alone (0x2000) skips all
        // view-model reads.
        if ((dirtyFlags & 0xfdecfL) != 0) {

            // 0xc0002 means a full rebind, a new vm or an editable change; any one of them reruns
            // this section.
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (vm != null) {
                        // read vm.editable
                        vmEditable = vm.isEditable();
                    }
                    // Replaces whatever LiveData slot 1 observed with the current instance, so a
                    // new model's LiveData is watched and the old one is not; null clears the
                    // slot.
                    updateLiveDataRegistration(1, vmEditable);

                    if (vmEditable != null) {
                        // read vm.editable.getValue()
                        vmEditableGetValue = vmEditable.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset or missing value
                    // gives GONE; for example, null becomes false, which becomes View.GONE.
                    vmEditableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmEditableGetValue);
                    // These high bits record which branch was taken in the local snapshot only;
                    // they never reach mDirtyFlags.
                    if(vmEditableGetValue1) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }

                    vmEditableViewVISIBLEViewGONE = ((vmEditableGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Visibility depends only on null: an empty string still counts as present and gives a
            // visible button with empty text.
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (vm != null) {
                        // read vm.specialOfferRedeemedCode
                        vmSpecialOfferRedeemedCode = vm.getSpecialOfferRedeemedCode();
                    }
                    updateLiveDataRegistration(2, vmSpecialOfferRedeemedCode);

                    if (vmSpecialOfferRedeemedCode != null) {
                        // read vm.specialOfferRedeemedCode.getValue()
                        vmSpecialOfferRedeemedCodeGetValue = vmSpecialOfferRedeemedCode.getValue();
                    }

                    // The two bits mark which branch was taken for the redeemed code, present or
                    // null, in the local snapshot only.
                    if(vmSpecialOfferRedeemedCodeGetValue != null) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }

                    // the code button is shown only when a code is present
                    vmSpecialOfferRedeemedCodeViewVISIBLEViewGONE = ((vmSpecialOfferRedeemedCodeGetValue != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both views are derived from the single showComments value in this section.
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (vm != null) {
                        // read vm.showComments
                        vmShowComments = vm.getShowComments();
                    }
                    updateLiveDataRegistration(3, vmShowComments);

                    if (vmShowComments != null) {
                        // read vm.showComments.getValue()
                        vmShowCommentsGetValue1 = vmShowComments.getValue();
                    }

                    vmShowCommentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowCommentsGetValue1);
                    if(vmShowCommentsGetValue) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000L;
                    }

                    // The two ternaries are mirrored: true gives GONE (8) to the container and
                    // VISIBLE (0) to the list; false gives the reverse.
                    commentsContainerVmShowCommentsViewGONEViewVISIBLE = ((vmShowCommentsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    vmShowCommentsViewVISIBLEViewGONE = ((vmShowCommentsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The result is applied to both btnRedeem and txtExpire further down.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (vm != null) {
                        // read vm.redeemButtonVisible
                        vmRedeemButtonVisible = vm.getRedeemButtonVisible();
                    }
                    updateLiveDataRegistration(6, vmRedeemButtonVisible);

                    if (vmRedeemButtonVisible != null) {
                        // read vm.redeemButtonVisible.getValue()
                        vmRedeemButtonVisibleGetValue1 = vmRedeemButtonVisible.getValue();
                    }

                    vmRedeemButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmRedeemButtonVisibleGetValue1);
                    if(vmRedeemButtonVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }

                    vmRedeemButtonVisibleViewVISIBLEViewGONE = ((vmRedeemButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This section controls only btnMarketEnded; the special message uses marketIsEnded
            // instead.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (vm != null) {
                        // read vm.marketEndedButtonVisible
                        vmMarketEndedButtonVisible = vm.getMarketEndedButtonVisible();
                    }
                    updateLiveDataRegistration(7, vmMarketEndedButtonVisible);

                    if (vmMarketEndedButtonVisible != null) {
                        // read vm.marketEndedButtonVisible.getValue()
                        vmMarketEndedButtonVisibleGetValue = vmMarketEndedButtonVisible.getValue();
                    }

                    vmMarketEndedButtonVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmMarketEndedButtonVisibleGetValue);
                    if(vmMarketEndedButtonVisibleGetValue1) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }

                    vmMarketEndedButtonVisibleViewVISIBLEViewGONE = ((vmMarketEndedButtonVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This section sets only the visibility of the Facebook card's root view.
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(9, vmFacebookVisible);

                    if (vmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                    }

                    vmFacebookVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                    if(vmFacebookVisibleGetValue1) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }

                    vmFacebookVisibleViewVISIBLEViewGONE = ((vmFacebookVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title and date remain null when either the model, its LiveData or the current item
            // is null; setting null clears the toolbar titles and the texts.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (vm != null) {
                        // read vm.forumItem
                        vmForumItem = vm.getForumItem();
                    }
                    updateLiveDataRegistration(10, vmForumItem);

                    if (vmForumItem != null) {
                        // read vm.forumItem.getValue()
                        vmForumItemGetValue = vmForumItem.getValue();
                    }

                    // Both getters are called on the same item snapshot, so title and date always
                    // come from one item.
                    if (vmForumItemGetValue != null) {
                        // read vm.forumItem.getValue().getTitle()
                        vmForumItemGetValueGetTitle = vmForumItemGetValue.getTitle();
                        // read vm.forumItem.getValue().getDateText()
                        vmForumItemGetValueGetDateText = vmForumItemGetValue.getDateText();
                    }
            }
            // Controls the email card's root view, read from slot 11.
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(11, vmEmailVisible);

                    if (vmEmailVisible != null) {
                        // read vm.emailVisible.getValue()
                        vmEmailVisibleGetValue1 = vmEmailVisible.getValue();
                    }

                    vmEmailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleGetValue1);
                    if(vmEmailVisibleGetValue) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }

                    vmEmailVisibleViewVISIBLEViewGONE = ((vmEmailVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xc1001 combines the redeemed flag with marketIsEnded, because visibility needs
            // both while the text needs only the first.
            if ((dirtyFlags & 0xc1001L) != 0) {

                    if (vm != null) {
                        // read vm.specialOfferIsRedeemed
                        vmSpecialOfferIsRedeemed = vm.getSpecialOfferIsRedeemed();
                    }
                    updateLiveDataRegistration(12, vmSpecialOfferIsRedeemed);

                    if (vmSpecialOfferIsRedeemed != null) {
                        // read vm.specialOfferIsRedeemed.getValue()
                        specialOfferIsRedeemedGetValue = vmSpecialOfferIsRedeemed.getValue();
                    }

                    // The bit set here is what decides whether marketIsEnded is read below;
                    // 0x400000000 means not redeemed.
                    vmSpecialOfferRedeemedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(specialOfferIsRedeemedGetValue);
                    if(vmSpecialOfferRedeemedGetValue) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                // Records the redeemed branch a second time, under the narrower 0xc1000 mask.
                if((dirtyFlags & 0xc1000L) != 0) {
                    if(vmSpecialOfferRedeemedGetValue) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }

                // The text is resolved only on a redeemed change, a new vm or a full rebind. A
                // marketIsEnded change alone (0x1) leaves the text as it is, because the text
                // depends only on the redeemed flag.
                if((dirtyFlags & 0xc1000L) != 0) {

                        // read vm.specialOfferIsRedeemed ? forum_offer_label_used : forum_market_label_ended
                        vmSpecialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded = txtSpecialMessage.getResources().getString((vmSpecialOfferRedeemedGetValue) ? (com.mitanix.feature_forum.R.string.forum_offer_label_used) : (com.mitanix.feature_forum.R.string.forum_market_label_ended));
                }
            }
            // Controls the web card's root view, read from slot 14.
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(14, vmWebVisible);

                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue1 = vmWebVisible.getValue();
                    }

                    vmWebVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue1);
                    if(vmWebVisibleGetValue) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }

                    vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Controls the call card's root view, read from slot 15.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(15, vmCallVisible);

                    if (vmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        vmCallVisibleGetValue1 = vmCallVisible.getValue();
                    }

                    vmCallVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue1);
                    if(vmCallVisibleGetValue) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }

                    vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd0000 equals 0x80000 + 0x40000 + 0x10000, the skeleton-state bit.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (vm != null) {
                        // read vm.skeletonStateVisible
                        vmSkeletonStateVisible = vm.getSkeletonStateVisible();
                    }
                    updateLiveDataRegistration(16, vmSkeletonStateVisible);

                    if (vmSkeletonStateVisible != null) {
                        // read vm.skeletonStateVisible.getValue()
                        vmSkeletonStateVisibleGetValue = vmSkeletonStateVisible.getValue();
                    }

                    vmSkeletonStateVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmSkeletonStateVisibleGetValue);
                    if(vmSkeletonStateVisibleGetValue1) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }

                    vmSkeletonStateVisibleViewVISIBLEViewGONE = ((vmSkeletonStateVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe0000 equals 0x80000 + 0x40000 + 0x20000; the Spanned value goes to txtContent as
            // it is.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (vm != null) {
                        // read vm.forumContent
                        vmForumContent1 = vm.getForumContent();
                    }
                    updateLiveDataRegistration(17, vmForumContent1);

                    if (vmForumContent1 != null) {
                        // read vm.forumContent.getValue()
                        vmForumContent = vmForumContent1.getValue();
                    }
            }
        }

        // vm.marketIsEnded is only read when the offer is not redeemed
        if ((dirtyFlags & 0x400000000L) != 0) {

                // Runs only when the not-redeemed bit was set above, which requires the 0xc1001
                // section to have run in this same pass.
                if (vm != null) {
                    // read vm.marketIsEnded
                    vmMarketIsEnded = vm.getMarketIsEnded();
                }
                // When the offer is redeemed this registration is not refreshed, so slot 0 keeps
                // whatever LiveData it watched before.
                updateLiveDataRegistration(0, vmMarketIsEnded);

                if (vmMarketIsEnded != null) {
                    // read vm.marketIsEnded.getValue()
                    vmMarketIsEndedGetValue = vmMarketIsEnded.getValue();
                }

                vmMarketIsEndedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmMarketIsEndedGetValue);
        }

        if ((dirtyFlags & 0xc1001L) != 0) {

                // read vm.specialOfferIsRedeemed ? true : vm.marketIsEnded
                vmSpecialOfferRedeemedVmMarketIsEnded = ((vmSpecialOfferRedeemedGetValue) ? (true) : (vmMarketIsEndedGetValue1));
                // This branch bit lives only in the local snapshot, like the others set in this
                // pass.
                if(vmSpecialOfferRedeemedVmMarketIsEnded) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }

                // Example: redeemed true gives VISIBLE with the used-offer label; redeemed false
                // with market ended gives VISIBLE with the ended label; both false gives GONE.
                txtSpecialMessageVISIBLEViewGONE = ((vmSpecialOfferRedeemedVmMarketIsEnded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the narrower mask from the text computation, so a null string is never written when
        // only marketIsEnded changed.
        if ((dirtyFlags & 0xc1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSpecialMessage, vmSpecialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded);
        }
        // Both views share one visibility, so the expiry date shows only while the redeem button
        // does.
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.btnRedeem.setVisibility(vmRedeemButtonVisibleViewVISIBLEViewGONE);
            this.txtExpire.setVisibility(vmRedeemButtonVisibleViewVISIBLEViewGONE);
        }
        // One title value feeds the collapsing toolbar, the toolbar and txtTitle; txtExpire gets
        // the date.
        if ((dirtyFlags & 0xc0400L) != 0) {

            this.collapsingToolbar.setTitle(vmForumItemGetValueGetTitle);
            this.toolbar.setTitle(vmForumItemGetValueGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtExpire, vmForumItemGetValueGetDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, vmForumItemGetValueGetTitle);
        }
        // Text and visibility come from the same code snapshot, so a visible button always shows
        // the current code.
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRedeemCode, vmSpecialOfferRedeemedCodeGetValue);
            this.btnRedeemCode.setVisibility(vmSpecialOfferRedeemedCodeViewVISIBLEViewGONE);
        }
        // Visibility is applied to the included card's root, not to a view inside it.
        if ((dirtyFlags & 0xc0800L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleViewVISIBLEViewGONE);
        }
        // The call card's root is hidden or shown as a whole.
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        // Both views are written together, keeping exactly one of the two visible.
        if ((dirtyFlags & 0xc0008L) != 0) {

            this.commentsContainer.setVisibility(commentsContainerVmShowCommentsViewGONEViewVISIBLE);
            this.recyclerViewComments.setVisibility(vmShowCommentsViewVISIBLEViewGONE);
        }
        // progressBar follows the skeleton-state flag.
        if ((dirtyFlags & 0xd0000L) != 0) {

            this.progressBar.setVisibility(vmSkeletonStateVisibleViewVISIBLEViewGONE);
        }
        // Writes the Spanned text computed in the content section.
        if ((dirtyFlags & 0xe0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmForumContent);
        }
        // Applies the visibility computed from marketEndedButtonVisible.
        if ((dirtyFlags & 0xc0080L) != 0) {

            this.btnMarketEnded.setVisibility(vmMarketEndedButtonVisibleViewVISIBLEViewGONE);
        }
        // Same mask as the visibility computation, so the result reflects both the redeemed and
        // the ended flags.
        if ((dirtyFlags & 0xc1001L) != 0) {

            this.txtSpecialMessage.setVisibility(txtSpecialMessageVISIBLEViewGONE);
        }
        // Both edit and delete post buttons follow the editable flag.
        if ((dirtyFlags & 0xc0002L) != 0) {

            this.btnDeleteForumPost.setVisibility(vmEditableViewVISIBLEViewGONE);
            this.btnEditForumPost.setVisibility(vmEditableViewVISIBLEViewGONE);
        }
        // Applies the Facebook card visibility from slot 9.
        if ((dirtyFlags & 0xc0200L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleViewVISIBLEViewGONE);
        }
        // Applies the web card visibility from slot 14.
        if ((dirtyFlags & 0xc4000L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        // Only a full rebind sets these constant icons and titles on the cards; a new vm alone
        // (0x40000) does not reapply them, since they do not depend on the model.
        if ((dirtyFlags & 0x80000L) != 0) {

            // Resolves the drawable through AppCompatResources with the root's context and passes
            // it to the card's setDrawerArrowStyle.
            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_facebook));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_web));
        }
        // Runs each included card's pending bindings after this binding has set their titles,
        // icons and root visibilities in the same pass.
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
