/*
 * Abstract binding for the retailer detail layout. It exposes the layout's views as public final
 * fields, among them four included LayoutDetailActionBinding cards. It also holds a bindable
 * RetailerDetailViewModel, which a subclass sets through the abstract setVm. Static factories
 * inflate or bind R.layout.retailer_detail_fragment through ViewDataBinding. The shorter overloads
 * supply DataBindingUtil's default component.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel;

/**
 * Fields are assigned once in the constructor from the views mapped by the subclass.
 */
public abstract class RetailerDetailFragmentBinding extends ViewDataBinding {
    /**
     * Each card field is the binding of an included layout, not a View; its own views are reached
     * through that binding.
     */
    @NonNull
    public final LayoutDetailActionBinding cardCall;
    @NonNull
    public final LayoutDetailActionBinding cardEmail;
    @NonNull
    public final LayoutDetailActionBinding cardFacebook;
    @NonNull
    public final LayoutDetailActionBinding cardWeb;
    @NonNull
    public final ConstraintLayout containerContent;
    @NonNull
    public final ConstraintLayout mainContent;
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View skeletonViewPlaceholder;
    @NonNull
    public final TextView txtAnnotation;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtSubtitle;
    @NonNull
    public final TextView txtType;

    /**
     * Holds whatever setVm was last given; it is null before that.
     */
    @Bindable
    protected RetailerDetailViewModel mVm;

    /**
     * The parameters are stored exactly as passed. A subclass must supply the views in this order,
     * so any reordering has to match every caller.
     */
    protected RetailerDetailFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
        LayoutDetailActionBinding cardFacebook, LayoutDetailActionBinding cardWeb,
        ConstraintLayout containerContent, ConstraintLayout mainContent, CoordinatorLayout mainLayout,
        NestedScrollView nestedScrollView, View skeletonViewPlaceholder, TextView txtAnnotation,
        TextView txtContent, TextView txtSubtitle, TextView txtType) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCall = cardCall;
        this.cardEmail = cardEmail;
        this.cardFacebook = cardFacebook;
        this.cardWeb = cardWeb;
        this.containerContent = containerContent;
        this.mainContent = mainContent;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.skeletonViewPlaceholder = skeletonViewPlaceholder;
        this.txtAnnotation = txtAnnotation;
        this.txtContent = txtContent;
        this.txtSubtitle = txtSubtitle;
        this.txtType = txtType;
    }

    /**
     * The subclass decides how a new view model reaches the views.
     */
    public abstract void setVm(@Nullable RetailerDetailViewModel vm);

    @Nullable
    public RetailerDetailViewModel getVm() {
        // Returns null until setVm has stored a view model.
        return mVm;
    }

    @NonNull
    public static RetailerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetailerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static RetailerDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RetailerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root or only takes root's layout
        // parameters.
        return ViewDataBinding.<RetailerDetailFragmentBinding>inflateInternal(inflater, R.layout.retailer_detail_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static RetailerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the caller has to add the returned root view
        // itself.
        return ViewDataBinding.<RetailerDetailFragmentBinding>inflateInternal(inflater, R.layout.retailer_detail_fragment, null, false, component);
    }
    @Deprecated
    public static RetailerDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type.
        return (RetailerDetailFragmentBinding)bind(component, view, R.layout.retailer_detail_fragment);
    }
}
