/*
 * Binds the invitation-list layout. The only behaviour is the button in slot 1: it receives
 * mCallback1 on the first full pass, and a click calls onCreateInvitationClicked on whatever model
 * is set at that moment. There are two dirty bits, 0x1 for a new model and 0x2 for invalidateAll,
 * and executeBindings acts only on 0x2 because no view depends on the model's data. No LiveData is
 * registered, so onFieldChange has nothing to handle.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

public class MyInvitationListFragmentBindingImpl extends MyInvitationListFragmentBinding implements com.mitanix.feature_profile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the id views in slots 2 to 4; slot 0 is the root coordinator and slot 1 the button,
        // which is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.layoutZeroState, 4);
    }
    /**
     * The button has no id in the map and is reached only through slot 1.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MyInvitationListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the slot array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyInvitationListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never marks anything.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_profile.generated.callback.OnClickListener(this, 1);
        // Makes the first pass attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, since that single bit is the only one executeBindings
                // reacts to.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a request arriving during the pass starts a
        // new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Looks up the model at click time. With no model set, the click is ignored. sourceId is
        // always 1 here.
        com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCreateInvitationClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
