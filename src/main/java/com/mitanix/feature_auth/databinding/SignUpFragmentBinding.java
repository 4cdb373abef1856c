/*
 * Abstract view holder for the sign-up form: it stores a final reference to each named view of the
 * sign_up_fragment layout and a slot for the SignUpViewModel behind them. The static inflate and
 * bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. When no component is given, they use DataBindingUtil.getDefaultComponent(). setVm is
 * left to the subclass, which stores the model and schedules a rebind; getVm returns whatever was
 * stored, null before the first setVm.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_auth.R;

public abstract class SignUpFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TextInputEditText inputFullName;

    @NonNull
    public final TextInputLayout inputLayoutFullName;

    @NonNull
    public final TextInputLayout inputLayoutMessage;

    @NonNull
    public final TextInputEditText inputMessage;

    @NonNull
    public final ScrollView scrollViewContent;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtNotNow;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final View viewPlaceholder;

    @Bindable
    protected com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel mVm;

    /**
     * The views come already resolved from the inflated tree; the sign-up subclass passes one
     * observed-field slot, used for actionButtonEnabled.
     */
    protected SignUpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue,
            TextInputEditText inputFullName, TextInputLayout inputLayoutFullName, TextInputLayout inputLayoutMessage,
            TextInputEditText inputMessage, ScrollView scrollViewContent, TextView txtDescription, TextView txtNotNow,
            TextView txtTitle, View viewPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.inputFullName = inputFullName;
        this.inputLayoutFullName = inputLayoutFullName;
        this.inputLayoutMessage = inputLayoutMessage;
        this.inputMessage = inputMessage;
        this.scrollViewContent = scrollViewContent;
        this.txtDescription = txtDescription;
        this.txtNotNow = txtNotNow;
        this.txtTitle = txtTitle;
        this.viewPlaceholder = viewPlaceholder;
    }

    public abstract void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel vm);

    @Nullable
    public com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel getVm() {
        return mVm;
    }

    /**
     * attachToRoot true adds the new tree to root; false uses root, which may be null, only for
     * layout parameters.
     */
    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root view comes back detached.
     */
    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated sign_up_fragment view rather than creating a new tree.
     */
    public static SignUpFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignUpFragmentBinding>inflateInternal(inflater, R.layout.sign_up_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignUpFragmentBinding>inflateInternal(inflater, R.layout.sign_up_fragment, null, false, component);
    }

    @Deprecated
    public static SignUpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (SignUpFragmentBinding)bind(component, view, R.layout.sign_up_fragment);
    }
}
