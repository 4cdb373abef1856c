/*
 * Abstract typed holder for the item_poll layout. It exposes six views as public final fields and
 * a poll item view model as a bindable variable. A subclass fills the fields through the protected
 * constructor and must implement setVm. Every factory without a component argument passes
 * DataBindingUtil's default component to its deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_poll and casts the result to this
 * type.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel;
import com.mitanix.feature_dashboard.R;

public abstract class ItemPollBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnSend;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LinearLayout pollLayout;
    @NonNull
    public final RecyclerView recyclerViewPolls;
    @NonNull
    public final TextView txtPollQuestion;
    @NonNull
    public final TextView txtSendMessage;
    // variables
    @Bindable
    protected PollItemViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The view arguments
     * are stored as given, with no null check.
     */
    protected ItemPollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSend
        , MaterialCardView cardView
        , LinearLayout pollLayout
        , RecyclerView recyclerViewPolls
        , TextView txtPollQuestion
        , TextView txtSendMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.cardView = cardView;
        this.pollLayout = pollLayout;
        this.recyclerViewPolls = recyclerViewPolls;
        this.txtPollQuestion = txtPollQuestion;
        this.txtSendMessage = txtSendMessage;
    }

    /**
     * Abstract so that each concrete binding decides whether assigning a model also schedules a
     * rebind.
     */
    public abstract void setVm(@Nullable PollItemViewModel Vm);

    @Nullable
    public PollItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters. When attachToRoot is false, the inflated view is
        // returned without being added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The returned view's layout parameters are
        // left for the caller to set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated from item_poll instead of inflating a new one.
     */
    public static ItemPollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as Object.
     * @Deprecated Use DataBindingUtil.inflate everywhere
     */
    @Deprecated
    @NonNull
    public static ItemPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_poll, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return (ItemPollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_poll, null, false, component);
    }
    @Deprecated
    public static ItemPollBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static bind(Object, View, int), whose argument order differs from
        // this class's bind(View, Object).
        return (ItemPollBinding)bind(component, view, R.layout.item_poll);
    }
}
