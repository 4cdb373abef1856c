/*
 * Base type for the content_block_detail_fragment layout: it exposes the layout's views as final
 * fields, including four included action cards, plus an optional ContentBlockDetailViewModel. The
 * static inflate and bind methods pass R.layout.content_block_detail_fragment to ViewDataBinding,
 * which returns the concrete subclass through the module's DataBinderMapperImpl.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel;

public abstract class ContentBlockDetailFragmentBinding extends ViewDataBinding {
  /**
   * The four card fields are bindings of included layouts of type LayoutDetailActionBinding rather
   * than plain views, so the views inside each card are reached through them.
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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewContentBlockAttachmentList;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Written by the subclass's setVm and read by getVm; it is null until a view model is set.
   */
  @Bindable
  protected ContentBlockDetailViewModel mVm;

  /**
   * Parameters must follow the order in which the subclass reads them from its bindings array;
   * each is stored unchanged in the matching field.
   */
  protected ContentBlockDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardFacebook, LayoutDetailActionBinding cardWeb,
      ConstraintLayout containerContent, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, NestedScrollView nestedScrollView, ProgressBar progressBar,
      RecyclerView recyclerViewContentBlockAttachmentList, TextView txtContent,
      TextView txtSubtitle, TextView txtType) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerViewContentBlockAttachmentList = recyclerViewContentBlockAttachmentList;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model schedules a rebind.
   */
  public abstract void setVm(@Nullable ContentBlockDetailViewModel vm);

  @Nullable
  public ContentBlockDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ContentBlockDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; when attachToRoot is true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentBlockDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Meant for a view already inflated from this layout; the tag check in the mapper rejects a view
   * from any other layout.
   */
  public static ContentBlockDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentBlockDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentBlockDetailFragmentBinding>inflateInternal(inflater, R.layout.content_block_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentBlockDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, layout params from a parent are not applied, and the caller
    // must add the view itself.
    return ViewDataBinding.<ContentBlockDetailFragmentBinding>inflateInternal(inflater, R.layout.content_block_detail_fragment, null, false, component);
  }

  @Deprecated
  public static ContentBlockDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning the binding class for this layout's tag.
    return (ContentBlockDetailFragmentBinding)bind(component, view, R.layout.content_block_detail_fragment);
  }
}
