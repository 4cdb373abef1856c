/*
 * Exposes the views of the invite_guest_fragment layout as final fields and carries the
 * InviteGuestViewModel they are bound to. Callers get an instance from inflate, which creates the
 * views from this layout, or from bind, which wraps views already created from it. Both paths hand
 * the fixed layout id to ViewDataBinding, which returns the concrete subclass. That subclass
 * implements setVm and writes mVm, and getVm returns it.
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mitanix.baseapp.ui.view.view.DateTimePicker;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel;

/**
 * Holds eighteen view references, each assigned once in the constructor and never reassigned.
 */
public abstract class InviteGuestFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAddGuests;

    @NonNull
    public final MaterialButton btnSendInvitation;

    @NonNull
    public final ChipGroup chipGroupWhereTo;

    @NonNull
    public final DateTimePicker datetimePicker;

    @NonNull
    public final ImageView imgHelpPopupBypass;

    /**
     * Typed only as View, so code that needs a more specific API must cast it.
     */
    @NonNull
    public final View layoutDescription;

    @NonNull
    public final ConstraintLayout layoutInvitation;

    @NonNull
    public final LinearLayout layoutWhereTo;

    /**
     * Typed as OfflineScreenView from the base app package instead of a platform layout class.
     */
    @NonNull
    public final OfflineScreenView mainLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerViewGuests;

    @NonNull
    public final SwitchMaterial switchAllowParking;

    @NonNull
    public final SwitchMaterial switchBypass;

    @NonNull
    public final SwitchMaterial switchInvitationInEnglish;

    @NonNull
    public final TextView txtDifferentTimezone;

    @NonNull
    public final TextView txtGuestTitle;

    @NonNull
    public final TextView txtMeetingDetailsTitle;

    @NonNull
    public final TextView txtVipOnlyMessage;

    @Bindable
    protected InviteGuestViewModel mVm;

    /**
     * Arguments arrive in the same alphabetical order as the fields and are stored without checks.
     * A subclass that passes views out of order puts them under the wrong names.
     */
    protected InviteGuestFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnAddGuests, MaterialButton btnSendInvitation,
        ChipGroup chipGroupWhereTo, DateTimePicker datetimePicker, ImageView imgHelpPopupBypass,
        View layoutDescription, ConstraintLayout layoutInvitation, LinearLayout layoutWhereTo,
        OfflineScreenView mainLayout, NestedScrollView nestedScrollView,
        RecyclerView recyclerViewGuests, SwitchMaterial switchAllowParking,
        SwitchMaterial switchBypass, SwitchMaterial switchInvitationInEnglish,
        TextView txtDifferentTimezone, TextView txtGuestTitle, TextView txtMeetingDetailsTitle,
        TextView txtVipOnlyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddGuests = btnAddGuests;
        this.btnSendInvitation = btnSendInvitation;
        this.chipGroupWhereTo = chipGroupWhereTo;
        this.datetimePicker = datetimePicker;
        this.imgHelpPopupBypass = imgHelpPopupBypass;
        this.layoutDescription = layoutDescription;
        this.layoutInvitation = layoutInvitation;
        this.layoutWhereTo = layoutWhereTo;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewGuests = recyclerViewGuests;
        this.switchAllowParking = switchAllowParking;
        this.switchBypass = switchBypass;
        this.switchInvitationInEnglish = switchInvitationInEnglish;
        this.txtDifferentTimezone = txtDifferentTimezone;
        this.txtGuestTitle = txtGuestTitle;
        this.txtMeetingDetailsTitle = txtMeetingDetailsTitle;
        this.txtVipOnlyMessage = txtVipOnlyMessage;
    }

    /**
     * Implemented by the subclass, which decides how a new model reaches the views. Null is
     * accepted.
     */
    public abstract void setVm(@Nullable InviteGuestViewModel vm);

    public @Nullable InviteGuestViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set with
        // setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the new views are
        // added to it.
        return ViewDataBinding.<InviteGuestFragmentBinding>inflateInternal(inflater, R.layout.invite_guest_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the layout root's parameters are not resolved against any
        // container, and the caller attaches the view.
        return ViewDataBinding.<InviteGuestFragmentBinding>inflateInternal(inflater, R.layout.invite_guest_fragment, null, false, component);
    }

    /**
     * Meant for a view created from invite_guest_fragment, since the layout id passed on is fixed.
     */
    public static InviteGuestFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InviteGuestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for this layout down to this type.
        return (InviteGuestFragmentBinding)bind(component, view, R.layout.invite_guest_fragment);
    }
}
