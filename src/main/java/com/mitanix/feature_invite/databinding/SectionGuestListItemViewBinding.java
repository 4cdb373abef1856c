/*
 * Wraps the section_guest_list_item_view layout, whose only exposed view is the TextView
 * txtInitialLetter. It declares no bindable variable, so callers inflate or bind it and then set
 * text directly on that field. Each factory passes the fixed layout id to ViewDataBinding, and the
 * overloads without a component use the default one.
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.R;

public abstract class SectionGuestListItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtInitialLetter;

    /**
     * Takes a single view argument. The subclass passes the layout's root TextView.
     */
    protected SectionGuestListItemViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView txtInitialLetter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtInitialLetter = txtInitialLetter;
    }

    @NonNull
    public static SectionGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the view is added to
        // it.
        return ViewDataBinding.<SectionGuestListItemViewBinding>inflateInternal(inflater, R.layout.section_guest_list_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static SectionGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<SectionGuestListItemViewBinding>inflateInternal(inflater, R.layout.section_guest_list_item_view, null, false, component);
    }

    public static SectionGuestListItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionGuestListItemViewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casts the result to this type. The view should come from section_guest_list_item_view.
        return (SectionGuestListItemViewBinding)bind(component, view, R.layout.section_guest_list_item_view);
    }
}
