/*
 * Keeps the create/edit forum form in sync with CreateEditForumItemViewModel. setVm and the
 * LiveData callbacks routed through onFieldChange record each change as a bit in mDirtyFlags.
 * executeBindings later reads and clears those bits and updates only the views whose sources
 * changed. Title and description edits flow back to the view model through two reused text-change
 * listener objects. The included photos binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.mitanix.feature_forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.component_gallery.R;
import com.mitanix.component_gallery.databinding.LayoutPhotosBinding;
import com.mitanix.feature_forum.BR;
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel;

public class CreateEditForumItemFragmentBindingImpl extends CreateEditForumItemFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 10 slots; slot 1, the ConstraintLayout, holds the layout_photos
        // include, whose binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_photos"},
            new int[] {5},
            new int[] {R.layout.layout_photos});
        // Views with ids but no bound values still get slots 6 to 9, so the constructor can hand
        // them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.scrollViewContent, 6);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputLayoutTitle, 7);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputLayoutDescription, 8);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.switchMarketType, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView4;
    // variables
    private OnTextChangedImpl descriptionListener;
    /**
     * Both listeners are created once and reused; a new vm is swapped in through setValue instead
     * of allocating a new listener.
     */
    private OnTextChangedImpl1 titleListener;

    /* dirty flags:
        0x1L: vm.inputTitle
        0x2L: vm.inputDescription
        0x4L: vm.actionButtonEnabled
        0x8L: layoutPhotos
        0x10L: vm
        0x20L: rebind everything
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CreateEditForumItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills the 10 slots described by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreateEditForumItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: slots 0 to 2 for the three LiveData values and slot 3 for the photos
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (MaterialButton) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[2]
            , (LayoutPhotosBinding) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (NestedScrollView) bindings[6]
            , (SwitchMaterial) bindings[9]
            );
        this.btnPublish.setTag(null);
        this.inputDescription.setTag(null);
        this.inputTitle.setTag(null);
        // Registers the photos binding as a child of this one.
        setContainedBinding(this.layoutPhotos);
        this.mainLayout.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[1];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough: every mask tested in executeBindings (0x37, 0x30, 0x31,
                // 0x32, 0x34) contains 0x20, so all branches run.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        layoutPhotos.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the photos include counts too, so this reports true until both are
        // bound.
        if (layoutPhotos.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable belongs to this layout; any other id is ignored, and the false
        // return says so.
        if (BR.vm == variableId) {
            setVm((CreateEditForumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CreateEditForumItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 leads to new listeners, new LiveData registrations and a new vm for the photos
            // include.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData is observed on the same lifecycle.
        layoutPhotos.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // title, 1 description, 2 button state, 3 the include.
        switch (localFieldId) {
            case 0 :
                return onChangeInputTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeInputDescription((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeActionButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLayoutPhotos((LayoutPhotosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputTitle(MutableLiveData<String> ViewModelInputTitle, int fieldId) {
        // Only whole-value changes (BR._all) are tracked; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputDescription(MutableLiveData<String> ViewModelInputDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonEnabled(MutableLiveData<Boolean> ViewModelActionButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPhotos(LayoutPhotosBinding LayoutPhotos, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives mid-bind sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelInputTitleGetValue = null;
        String viewModelInputDescriptionGetValue = null;
        OnTextChangedImpl vmOnInputDescriptionTextChanged = null;
        OnTextChangedImpl1 vmOnInputTitleTextChanged = null;
        CreateEditForumItemViewModel vm = mVm;
        LiveData<String> viewModelInputTitle = null;
        LiveData<String> viewModelInputDescription = null;
        LiveData<Boolean> viewModelActionButtonEnabled = null;
        boolean actionButtonEnabledValue = false;

        // 0x37 is every flag but 0x8, so a change only in the photos include skips all reads and
        // just re-executes the include at the end.
        if ((dirtyFlags & 0x37L) != 0) {

            // Listeners depend only on vm, so they are refreshed only for 0x10 or 0x20; flags of
            // 0x1 alone leave the watchers in place.
            if ((dirtyFlags & 0x30L) != 0) {
                // With a null vm, both listener variables stay null, so null watchers are passed
                // to the views below.
                if (vm != null) {
                    // read vm::onInputDescriptionTextChanged
                    if (descriptionListener == null) {
                        descriptionListener = new OnTextChangedImpl();
                    }
                    vmOnInputDescriptionTextChanged = descriptionListener.setValue(vm);
                    // read vm::onInputTitleTextChanged
                    if (titleListener == null) {
                        titleListener = new OnTextChangedImpl1();
                    }
                    vmOnInputTitleTextChanged = titleListener.setValue(vm);
                }
            }
            // 0x31 means title change, new vm or full rebind; re-registering slot 0 each time
            // makes it follow the current vm's field, and a null vm or value leaves the text null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.inputTitle
                        viewModelInputTitle = vm.getInputTitle();
                    }
                    updateLiveDataRegistration(0, viewModelInputTitle);


                    if (viewModelInputTitle != null) {
                        // read vm.inputTitle.getValue()
                        viewModelInputTitleGetValue = viewModelInputTitle.getValue();
                    }
            }
            // Same steps for the description with bit 0x2 and slot 1.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.inputDescription
                        viewModelInputDescription = vm.getInputDescription();
                    }
                    updateLiveDataRegistration(1, viewModelInputDescription);


                    if (viewModelInputDescription != null) {
                        // read vm.inputDescription.getValue()
                        viewModelInputDescriptionGetValue = viewModelInputDescription.getValue();
                    }
            }
            // Same steps for the button state with bit 0x4 and slot 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.actionButtonEnabled
                        viewModelActionButtonEnabled = vm.getActionButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelActionButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.actionButtonEnabled.getValue())
                    actionButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelActionButtonEnabled != null ? viewModelActionButtonEnabled.getValue() : null);
            }
        }

        // View writes come after all reads and use the same masks, so each view is touched only
        // when one of its sources changed.
        if ((dirtyFlags & 0x34L) != 0) {
            this.btnPublish.setEnabled(actionButtonEnabledValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.inputDescription, viewModelInputDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)vmOnInputDescriptionTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.inputTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)vmOnInputTitleTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // The include gets the vm only when vm itself changes, under the same mask as the
            // listeners.
            this.layoutPhotos.setVm(vm);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.inputTitle, viewModelInputTitleGetValue);
        }
        // Runs the include's pending bindings last, after it may have received a new vm above.
        executeBindingsOn(layoutPhotos);
    }

    /**
     * Forwards text changes to vm.onInputDescriptionTextChanged; onTextChanged calls value without
     * a null check, and executeBindings attaches the listener only for a non-null vm.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private CreateEditForumItemViewModel value;
        public OnTextChangedImpl setValue(CreateEditForumItemViewModel value) {
            this.value = value;
            // Returning null for a null vm means the caller ends up passing no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence textSource, int start, int before, int count) {
            value.onInputDescriptionTextChanged(textSource, start, before, count);
        }
    }
    /**
     * Same pattern as OnTextChangedImpl, forwarding to vm.onInputTitleTextChanged for the title
     * field.
     */
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private CreateEditForumItemViewModel value;
        public OnTextChangedImpl1 setValue(CreateEditForumItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence textSource, int start, int before, int count) {
            value.onInputTitleTextChanged(textSource, start, before, count);
        }
    }
}
