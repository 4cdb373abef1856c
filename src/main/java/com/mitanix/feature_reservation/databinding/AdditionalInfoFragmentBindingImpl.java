/*
 * Keeps additional_info_fragment in step with its view model by watching three LiveData values and
 * redrawing only what changed. Setters and LiveData callbacks set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later swaps the bits out, re-reads only the
 * properties whose bits are set, re-registers their observers and writes the views. Clicks on the
 * action button come back through the shared OnClickListener into _internalCallbackOnClick, and
 * typing in the answer field reaches the view model through OnTextChangedImpl.
 */
package com.mitanix.feature_reservation.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mitanix.feature_reservation.BR;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.generated.callback.OnClickListener;
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel;

/**
 * Concrete binding for additional_info_fragment: the question text follows
 * vm.additionalInfoQuestion, the answer field shows vm.additionalInfo and reports each change to
 * vm.onAdditionalInfoTextChanged; the action button is enabled by vm.actionButtonEnabled and calls
 * vm.onCreateEditReservationClicked, as the product detail's button does.
 */
public class AdditionalInfoFragmentBindingImpl extends AdditionalInfoFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are the tagged views (root, question, answer, button); 4 and 5 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputLayoutAdditionalInfo, 4);
        sViewsWithIds.put(R.id.layoutAdditionalFields, 5);
    }

    @Nullable
    private OnTextChangedImpl answerListener;
    /**
     * Built once with position 1 and attached on the first full bind; it reads mVm at click time,
     * so a later setVm needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener createEditClickListener;

    public AdditionalInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: four tagged views plus the two ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdditionalInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, indexes 0 to 2, matching the
        // updateLiveDataRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared;
        // setRootTag then records this binding on the root.
        this.btnCreateEdit.setTag(null);
        this.inputAdditionalInfo.setTag(null);
        this.mainLayout.setTag(null);
        this.txtAdditionalInfoQuestion.setTag(null);
        setRootTag(root);
        createEditClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation re-reads
                // all three properties and re-attaches the click listener.
                mDirtyFlags = 0x10L;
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
            setVm((AdditionalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AdditionalInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x8 is in every property mask, so a new view model re-reads all three LiveData
            // values, moves the observers to them and swaps the text watcher, but leaves the click
            // listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAdditionalInfoQuestion(fieldId);
            case 1 :
                return onChangeVmAdditionalInfo(fieldId);
            case 2 :
                return onChangeVmActionButtonEnabled(fieldId);
        }
        return false;
    }
    private boolean onChangeVmAdditionalInfoQuestion(int fieldId) {
        // A LiveData change arrives with BR._all; returning true tells the base class to schedule
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAdditionalInfo(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmActionButtonEnabled(int fieldId) {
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
        synchronized(this) {
            // The flags are swapped out under the lock, so a change that lands while the views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdditionalInfoViewModel vm = mVm;
        LiveData<Spanned> vmAdditionalInfoQuestion = null;
        Spanned vmAdditionalInfoQuestionGetValue = null;
        LiveData<String> vmAdditionalInfo = null;
        String vmAdditionalInfoGetValue = null;
        OnTextChangedImpl vmOnAdditionalInfoTextChanged = null;
        LiveData<Boolean> vmActionButtonEnabled = null;
        boolean vmActionButtonEnabledGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines the question bit, the view-model bit and the full bit; for example, a
            // new question value sets only 0x1, so only this branch and the matching setText run.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        vmAdditionalInfoQuestion = vm.getAdditionalInfoQuestion();
                    }
                    // When vm is null this passes null and drops the old observer for slot 0;
                    // otherwise the observer moves to the current LiveData.
                    updateLiveDataRegistration(0, vmAdditionalInfoQuestion);
                    if (vmAdditionalInfoQuestion != null) {
                        vmAdditionalInfoQuestionGetValue = vmAdditionalInfoQuestion.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        vmAdditionalInfo = vm.getAdditionalInfo();
                    }
                    updateLiveDataRegistration(1, vmAdditionalInfo);
                    if (vmAdditionalInfo != null) {
                        vmAdditionalInfoGetValue = vmAdditionalInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        vmActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    updateLiveDataRegistration(2, vmActionButtonEnabled);
                    if (vmActionButtonEnabled != null) {
                        // safeUnbox turns a missing value into false, so the button starts
                        // disabled until the LiveData holds true.
                        vmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(vmActionButtonEnabled.getValue());
                    }
            }
            // Only a new view model or a full bind touches the watcher; with no view model the
            // local stays null, and the watcher is removed below.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (vm != null) {
                        if (answerListener == null) {
                            answerListener = new OnTextChangedImpl();
                        }
                        vmOnAdditionalInfoTextChanged = answerListener.setValue(vm);
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.btnCreateEdit.setEnabled(vmActionButtonEnabledGetValue);
        }
        // Only the full bit attaches the listener, which happens once after construction or after
        // any invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnCreateEdit.setOnClickListener(createEditClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setText skips the write when the shown text already matches, so echoing typed text
            // back from additionalInfo does not reset the field.
            TextViewBindingAdapter.setText(this.txtAdditionalInfoQuestion, vmAdditionalInfoQuestionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.inputAdditionalInfo, vmAdditionalInfoGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Replaces any earlier watcher; with a null callback nothing is added, so the field
            // stops reporting changes.
            TextViewBindingAdapter.setTextWatcher(this.inputAdditionalInfo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)vmOnAdditionalInfoTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is not checked because position 1 is the only callback here; a click with no
        // view model does nothing.
        AdditionalInfoViewModel vm = mVm;
        if (vm != null) {
            vm.onCreateEditReservationClicked();
        }
    }

    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private AdditionalInfoViewModel value;
        public OnTextChangedImpl setValue(AdditionalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence textSource, int start, int before, int count) {
            // value is non-null whenever this watcher is attached, because setValue returns null
            // instead of the watcher for a null view model.
            value.onAdditionalInfoTextChanged(textSource, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.additionalInfoQuestion
        flag 1 (0x2L): vm.additionalInfo
        flag 2 (0x4L): vm.actionButtonEnabled
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
