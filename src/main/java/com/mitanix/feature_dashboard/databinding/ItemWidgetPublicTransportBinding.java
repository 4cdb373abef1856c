/*
 * Abstract typed holder for the item_widget_public_transport layout. It exposes a card, a recycler
 * view and a header text view as public final fields, plus a public transport view model as a
 * bindable variable. Subclasses pass the views through the protected constructor and supply setVm.
 * The default-component factories delegate to deprecated Object-taking overloads. Those overloads
 * inflate or bind R.layout.item_widget_public_transport through ViewDataBinding and cast the
 * result to this type.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel;
import com.mitanix.feature_dashboard.R;

public abstract class ItemWidgetPublicTransportBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView recyclerViewPublicTransport;
    @NonNull
    public final TextView txtWidgetHeader;
    // variables
    @Bindable
    protected PublicTransportViewModel mVm;

    /**
     * The three views are stored in the order given. The concrete subclass picks each one from its
     * slot in the bindings array.
     */
    protected ItemWidgetPublicTransportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , RecyclerView recyclerViewPublicTransport
        , TextView txtWidgetHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.recyclerViewPublicTransport = recyclerViewPublicTransport;
        this.txtWidgetHeader = txtWidgetHeader;
    }

    /**
     * The concrete class decides whether a new model should trigger a rebind.
     */
    public abstract void setVm(@Nullable PublicTransportViewModel Vm);

    @Nullable
    public PublicTransportViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemWidgetPublicTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWidgetPublicTransportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and never attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view that was inflated from this layout, rather than inflating a new one.
     */
    public static ItemWidgetPublicTransportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as Object.
     * @Deprecated Use DataBindingUtil.inflate everywhere
     */
    @Deprecated
    @NonNull
    public static ItemWidgetPublicTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes R.layout.item_widget_public_transport maps to a subclass of this type.
        return (ItemWidgetPublicTransportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_public_transport, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemWidgetPublicTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return (ItemWidgetPublicTransportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_public_transport, null, false, component);
    }
    @Deprecated
    public static ItemWidgetPublicTransportBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the inherited static bind(Object, View, int). Note that its argument order is the
        // reverse of this method's.
        return (ItemWidgetPublicTransportBinding)bind(component, view, R.layout.item_widget_public_transport);
    }
}
