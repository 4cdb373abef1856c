/*
 * Abstract binding for the guide list layout. It holds the root OfflineScreenView and the bindable
 * GuideListViewModel. Its static factories inflate or bind R.layout.guide_list_fragment through
 * ViewDataBinding. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel;

public abstract class GuideListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final OfflineScreenView mainLayout;

    @Bindable
    protected GuideListViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * GuideListFragmentBindingImpl passes 0.
     */
    protected GuideListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        OfflineScreenView mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
    }

    public abstract void setVm(@Nullable GuideListViewModel vm);

    @Nullable
    public GuideListViewModel getVm() {
        // Returns null until setVm has stored a view model.
        return mVm;
    }

    @NonNull
    public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root for
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static GuideListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuideListFragmentBinding>inflateInternal(inflater, R.layout.guide_list_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the caller has to add the returned root view
        // itself.
        return ViewDataBinding.<GuideListFragmentBinding>inflateInternal(inflater, R.layout.guide_list_fragment, null, false, component);
    }
    @Deprecated
    public static GuideListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Explicit layout id overload; the result is cast to this type.
        return (GuideListFragmentBinding)bind(component, view, R.layout.guide_list_fragment);
    }
}
