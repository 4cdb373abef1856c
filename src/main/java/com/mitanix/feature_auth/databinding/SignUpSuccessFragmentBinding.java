/*
 * Abstract view holder for the sign-up success screen, holding final references to its button,
 * icon, description and title views and a slot for a SignUpSuccessViewModel. Its static inflate
 * and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * sign_up_success_fragment layout id. When no component is passed, they fill in
 * DataBindingUtil.getDefaultComponent(). Storing the model is left to the subclass's setVm, and
 * getVm returns null until that has run.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_auth.R;

public abstract class SignUpSuccessFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    @Bindable
    protected com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel mVm;

    /**
     * _localFieldCount is passed to ViewDataBinding to size its table of observed fields; the four
     * views arrive already resolved.
     */
    protected SignUpSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnContinue, ImageView imageViewIcon, TextView txtDescription, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.imageViewIcon = imageViewIcon;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    public abstract void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel vm);

    @Nullable
    public com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel getVm() {
        return mVm;
    }

    /**
     * attachToRoot true adds the tree to root; otherwise root, which may be null, only supplies
     * layout parameters.
     */
    @NonNull
    public static SignUpSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignUpSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from sign_up_success_fragment instead of inflating a new tree.
     */
    public static SignUpSuccessFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignUpSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignUpSuccessFragmentBinding>inflateInternal(inflater, R.layout.sign_up_success_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SignUpSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignUpSuccessFragmentBinding>inflateInternal(inflater, R.layout.sign_up_success_fragment, null, false, component);
    }

    @Deprecated
    public static SignUpSuccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (SignUpSuccessFragmentBinding)bind(component, view, R.layout.sign_up_success_fragment);
    }
}
