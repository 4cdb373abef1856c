/*
 * Declares the binding for the canteen list layout: a root CoordinatorLayout and a
 * CanteenListViewModel variable. The static inflate and bind overloads all end in ViewDataBinding
 * calls for R.layout.canteen_list_fragment. The shorter overloads supply the default
 * DataBindingComponent.
 */
package com.mitanix.feature_canteen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CanteenListFragmentBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setVm can store the view model that getVm returns.
     */
    @Bindable
    protected com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel mVm;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

    /**
     * _localFieldCount sizes the table of observed fields in ViewDataBinding.
     */
    protected CanteenListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
    }
    public abstract void setVm(@Nullable com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel Vm);
    @Nullable
    public com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static CanteenListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload, adding the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CanteenListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CanteenListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout into root. attachToRoot matters only when root
        // is not null.
        return ViewDataBinding.<CanteenListFragmentBinding>inflateInternal(inflater, com.mitanix.feature_canteen.R.layout.canteen_list_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CanteenListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is never attached.
        return ViewDataBinding.<CanteenListFragmentBinding>inflateInternal(inflater, com.mitanix.feature_canteen.R.layout.canteen_list_fragment, null, false, component);
    }
    public static CanteenListFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CanteenListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from canteen_list_fragment.
        return (CanteenListFragmentBinding)bind(component, view, com.mitanix.feature_canteen.R.layout.canteen_list_fragment);
    }
}
