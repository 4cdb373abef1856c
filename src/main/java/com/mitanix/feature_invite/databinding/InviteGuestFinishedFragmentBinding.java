/*
 * Gives typed access to the views of the invite_guest_finished_fragment layout and holds the
 * InviteGuestFinishedViewModel bound to them. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the data
 * binding library returns the concrete subclass. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Once an instance exists, the caller supplies a model
 * through setVm, which the subclass implements, and getVm reads back the protected mVm field that
 * the subclass writes.
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel;

/**
 * Abstract because only the subclass knows how the view model reaches the views. This class owns
 * the view references, which are final and set once in the constructor.
 */
public abstract class InviteGuestFinishedFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final MaterialCardView cardInvitationSuccess;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerViewContacts;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Despite its prefix, this field is typed as a MaterialButton, and the subclass attaches a
     * click listener to it.
     */
    @NonNull
    public final MaterialButton txtAddToCalendar;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    @Bindable
    protected InviteGuestFinishedViewModel mVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored as given, so
     * which view lands in which field depends only on the order the subclass passes them in.
     */
    protected InviteGuestFinishedFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, MaterialButton btnContinue,
        MaterialCardView cardInvitationSuccess, ImageView imageViewIcon,
        ConstraintLayout mainContent, CoordinatorLayout mainLayout,
        NestedScrollView nestedScrollView, RecyclerView recyclerViewContacts, Toolbar toolbar,
        MaterialButton txtAddToCalendar, TextView txtSubtitle, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnContinue = btnContinue;
        this.cardInvitationSuccess = cardInvitationSuccess;
        this.imageViewIcon = imageViewIcon;
        this.mainContent = mainContent;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewContacts = recyclerViewContacts;
        this.toolbar = toolbar;
        this.txtAddToCalendar = txtAddToCalendar;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    /**
     * The subclass must store vm in mVm and schedule a rebind. Null is accepted.
     */
    public abstract void setVm(@Nullable InviteGuestFinishedViewModel vm);

    public @Nullable InviteGuestFinishedViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static InviteGuestFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component, which is null
        // unless one was set through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteGuestFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated views are
        // added to it, as with LayoutInflater.inflate.
        return ViewDataBinding.<InviteGuestFinishedFragmentBinding>inflateInternal(inflater, R.layout.invite_guest_finished_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static InviteGuestFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteGuestFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and false, so the returned root view is not attached anywhere and the
        // caller must add it.
        return ViewDataBinding.<InviteGuestFinishedFragmentBinding>inflateInternal(inflater, R.layout.invite_guest_finished_fragment, null, false, component);
    }

    public static InviteGuestFinishedFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InviteGuestFinishedFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id passed on is fixed, so the view must come from
        // invite_guest_finished_fragment. The result is cast down to this type.
        return (InviteGuestFinishedFragmentBinding)bind(component, view, R.layout.invite_guest_finished_fragment);
    }
}
