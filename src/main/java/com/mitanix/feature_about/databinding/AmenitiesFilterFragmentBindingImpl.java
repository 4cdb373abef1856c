/*
 * Binds the amenities filter layout to an AmenitiesFilterViewModel by wiring three click targets
 * to view-model actions; no other view in the layout is driven by data. The constructor maps the
 * views into a five-slot array, creates three numbered click callbacks and calls invalidateAll, so
 * the first executeBindings pass attaches them. Clicks return through _internalCallbackOnClick,
 * which reads the current view model at click time, so setVm only stores the reference and no
 * listener is reattached when it changes.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.generated.callback.OnClickListener;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel;

public class AmenitiesFilterFragmentBindingImpl extends AmenitiesFilterFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // chipGroupCategories has an id but no binding expression, so this map places it in slot 4
        // of the bindings array; the tagged views fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipGroupCategories, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public AmenitiesFilterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root layout, slot 3 the MaterialButton, slot 4 the chip group,
        // and the two text views fill slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AmenitiesFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no LiveData or observable field is watched; that is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (ChipGroup) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.btnFilter.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtClearSelection.setTag(null);
        this.txtSelectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 covers the constant bindings, which here are only the three listeners,
                // so setting it alone rebinds everything.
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
        // Only the vm variable is known; any other id returns false so the caller can tell the
        // value was not taken.
        if (BR.vm == variableId) {
            setVm((AmenitiesFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AmenitiesFilterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x1 is recorded, but executeBindings acts only on 0x2, since the callbacks read
            // mVm when clicked rather than capturing it.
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
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached once per full invalidation: btnFilter gets callback 3,
            // txtClearSelection 2, txtSelectAll 1.
            this.btnFilter.setOnClickListener(mCallback3);
            this.txtClearSelection.setOnClickListener(mCallback2);
            this.txtSelectAll.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids match the constructor's callbacks: 1 calls onClickAllCategories, 2
        // onClickNoCategories, 3 onClickShowSelectedPlaces; with no view model set, a click does
        // nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                AmenitiesFilterViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClickAllCategories();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                AmenitiesFilterViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClickNoCategories();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                AmenitiesFilterViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClickShowSelectedPlaces();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
