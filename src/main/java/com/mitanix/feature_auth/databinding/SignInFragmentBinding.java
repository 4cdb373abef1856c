/*
 * Abstract view holder for the sign-in screen: it keeps a final reference to each named view of
 * the sign_in_fragment layout and a slot for the SignInViewModel that drives them. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * short overloads pass DataBindingUtil.getDefaultComponent() as the component. setVm is left to
 * the subclass, which stores the model and schedules a rebind, while getVm only reads the stored
 * field, so it returns null until setVm has run.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel;

public abstract class SignInFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final NestedScrollView contentLayout;

    @NonNull
    public final ImageView imgBuildingHeader;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputLayout inputLayoutEmail;

    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtNotNow;

    @NonNull
    public final TextView txtTermsTitle;

    @NonNull
    public final TextView txtTitle;

    @Bindable
    protected SignInViewModel mVm;

    /**
     * Receives views the subclass has already pulled out of the inflated tree; _localFieldCount
     * sizes ViewDataBinding's table of observed fields, and the sign-in subclass passes two.
     */
    protected SignInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, MaterialButton btnContinue, CollapsingToolbarLayout collapsingToolbar,
            NestedScrollView contentLayout, ImageView imgBuildingHeader, TextInputEditText inputEmail,
            TextInputLayout inputLayoutEmail, CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtDescription,
            TextView txtNotNow, TextView txtTermsTitle, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnContinue = btnContinue;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.imgBuildingHeader = imgBuildingHeader;
        this.inputEmail = inputEmail;
        this.inputLayoutEmail = inputLayoutEmail;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
        this.txtDescription = txtDescription;
        this.txtNotNow = txtNotNow;
        this.txtTermsTitle = txtTermsTitle;
        this.txtTitle = txtTitle;
    }

    /**
     * The subclass assigns mVm, marks the binding dirty and requests a rebind; null is accepted.
     */
    public abstract void setVm(@Nullable SignInViewModel vm);

    @Nullable
    public SignInViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root, which may be null,
     * only supplies layout parameters.
     */
    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the returned root view is detached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from sign_in_fragment instead of inflating a new tree.
     */
    public static SignInFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, null, false, component);
    }

    @Deprecated
    public static SignInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this type.
        return (SignInFragmentBinding)bind(component, view, R.layout.sign_in_fragment);
    }
}
