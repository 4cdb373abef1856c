/*
 * Abstract typed holder for the mainboard_fragment layout. It exposes the root coordinator layout,
 * a swipe-refresh layout and the dashboard recycler view, plus a mainboard view model as a
 * bindable variable. The concrete subclass passes the mapped views through the protected
 * constructor and implements setVm. The static factories fill in DataBindingUtil's default
 * component and delegate to deprecated overloads, which inflate or bind
 * R.layout.mainboard_fragment through ViewDataBinding.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel;

public abstract class MainboardFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final RecyclerView recyclerViewDashboard;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Bindable
    protected MainboardViewModel mVm;

    /**
     * mainLayout is the layout's root view. The subclass passes it from slot 0 of its bindings
     * array.
     */
    protected MainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout mainLayout
        , RecyclerView recyclerViewDashboard
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.recyclerViewDashboard = recyclerViewDashboard;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Each concrete binding defines what assigning the model also triggers.
     */
    public abstract void setVm(@Nullable MainboardViewModel Vm);

    @Nullable
    public MainboardViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static MainboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters. The view is added to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated mainboard_fragment view instead of creating one.
     */
    public static MainboardFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as Object.
     * @Deprecated Use DataBindingUtil.inflate everywhere
     */
    @Deprecated
    @NonNull
    public static MainboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on mainboard_fragment resolving to a subclass of this type.
        return (MainboardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mainboard_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MainboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with null root and attachToRoot false.
        return (MainboardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mainboard_fragment, null, false, component);
    }
    @Deprecated
    public static MainboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited bind(Object, View, int), which takes the component first.
        return (MainboardFragmentBinding)bind(component, view, R.layout.mainboard_fragment);
    }
}
