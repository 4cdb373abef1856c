/*
 * Declares the view fields and the model slot for the invitation-list layout, plus static methods
 * that inflate that layout or bind an existing view to it. A subclass supplies setVm and the work
 * of binding. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding with R.layout.my_invitation_list_fragment.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel;

/**
 * The four view fields are final and set once from the constructor arguments.
 */
public abstract class MyInvitationListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView layoutZeroState;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected MyInvitationListViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected MyInvitationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView layoutZeroState, CoordinatorLayout mainLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutZeroState = layoutZeroState;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setVm(@Nullable MyInvitationListViewModel vm);

  @Nullable
  public MyInvitationListViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot has the same meaning as in LayoutInflater.inflate; when it is false, root is used
   * only for layout parameters.
   */
  @NonNull
  public static MyInvitationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyInvitationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyInvitationListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyInvitationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyInvitationListFragmentBinding>inflateInternal(inflater, R.layout.my_invitation_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container.
   */
  @Deprecated
  @NonNull
  public static MyInvitationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyInvitationListFragmentBinding>inflateInternal(inflater, R.layout.my_invitation_list_fragment, null, false, component);
  }

  @Deprecated
  public static MyInvitationListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout to this type.
    return (MyInvitationListFragmentBinding)bind(component, view, R.layout.my_invitation_list_fragment);
  }
}
