/*
 * mapBindings fills five slots for the success screen. The constructor hands slots 1 to 4 to the
 * base class, keeps slot 0 as the root, and creates one OnClickListener numbered 1 that routes
 * clicks back here. invalidateAll sets the "all" bit, and the first executeBindings attaches that
 * listener to the continue button. setVm only stores the model and sets the vm bit, which no view
 * reads. On a click, _internalCallbackOnClick reads mVm at that moment, so a model set after the
 * listener was attached still receives the click.
 */
package com.mitanix.feature_report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.BR;
import com.mitanix.feature_report.R;

/**
 * Binding of create_report_success_fragment: the continue button calls vm.onClickContinue through
 * click callback 1; the other views are static.
 */
public class CreateReportSuccessFragmentBindingImpl extends CreateReportSuccessFragmentBinding implements com.mitanix.feature_report.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 (root) and 1 (continue button) are found by tag, the rest by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewIcon, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CreateReportSuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: root, button, icon, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateReportSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tags the layout put on the button and the root, since both were found
        // by tag.
        this.btnContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_report.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "all" bit, so the first rebind after construction always sees it.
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
            setVm((com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The OR adds bit 0x1 to whatever is pending. Because only bit 0x2 attaches the
            // listener, a pass with flags 0x1 alone leaves the button untouched.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full pass, so a plain setVm never reattaches it; the
        // listener reads the model itself on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnContinue.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel vm = mVm;
        // A click before setVm, or after vm is set to null, does nothing.
        if (vm != null) {
            vm.onClickContinue();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
