/*
 * Declares the view fields and factory methods for the special-offer permission layout. The
 * inflate and bind overloads without a component fill in DataBindingUtil's default one, then
 * inflate or bind R.layout.special_offer_permission_fragment and return an instance whose subclass
 * supplies setVm. Views sit in final fields assigned once by the constructor, and the view model
 * sits in the bindable field mVm, which getVm returns.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.R;

public abstract class SpecialOfferPermissionFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stays null until setVm is called. While it is null, the switch and button callbacks do
     * nothing.
     */
    @Bindable
    protected com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel mVm;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnContinue;
    @NonNull
    public final android.widget.TextView btnLater;
    @NonNull
    public final android.widget.ImageView imageViewIcon;
    @NonNull
    public final android.widget.LinearLayout layoutBtnContinue;
    @NonNull
    public final android.widget.LinearLayout layoutBtnLater;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchSendRetailerOffers;
    @NonNull
    public final android.widget.TextView txtDescription;
    @NonNull
    public final android.widget.TextView txtSwitchSubtitle;
    @NonNull
    public final android.widget.TextView txtTitle;
    /**
     * _localFieldCount tells the base class how many observable slots to track. Each view argument
     * is stored straight into the field of the same name, so callers must pass the views in this
     * order.
     */
    protected SpecialOfferPermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnContinue
        , android.widget.TextView btnLater
        , android.widget.ImageView imageViewIcon
        , android.widget.LinearLayout layoutBtnContinue
        , android.widget.LinearLayout layoutBtnLater
        , com.google.android.material.switchmaterial.SwitchMaterial switchSendRetailerOffers
        , android.widget.TextView txtDescription
        , android.widget.TextView txtSwitchSubtitle
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnLater = btnLater;
        this.imageViewIcon = imageViewIcon;
        this.layoutBtnContinue = layoutBtnContinue;
        this.layoutBtnLater = layoutBtnLater;
        this.switchSendRetailerOffers = switchSendRetailerOffers;
        this.txtDescription = txtDescription;
        this.txtSwitchSubtitle = txtSwitchSubtitle;
        this.txtTitle = txtTitle;
    }

    /**
     * The subclass stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm);
    @Nullable
    public com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates; with attachToRoot true, the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, because the component overload passes
        // null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this layout's id to inflateInternal, so the binding it returns has this type.
        return ViewDataBinding.<SpecialOfferPermissionFragmentBinding>inflateInternal(inflater, R.layout.special_offer_permission_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SpecialOfferPermissionFragmentBinding>inflateInternal(inflater, R.layout.special_offer_permission_fragment, null, false, component);
    }
    @Deprecated
    public static com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout's id to the base bind and casts the result to this type.
        return (SpecialOfferPermissionFragmentBinding)bind(component, view, R.layout.special_offer_permission_fragment);
    }
}
