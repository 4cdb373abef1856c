/*
 * Typed handle on a view tree of the about_documents_list_item_view layout. The inflate overloads
 * build that tree and wrap it, and bind wraps a tree the caller already inflated. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which pass the layout's resource id to ViewDataBinding.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.R;

/**
 * Binding for the documents list item: a linear layout root the document rows are added to. It has
 * no variables, so callers fill in the views directly.
 */
public abstract class AboutDocumentsListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDocumentList;

  /**
   * The layout's root view; layoutDocumentList, the binding's other view, sits inside it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * _localFieldCount is how many observable values the subclass watches; the only subclass shown
   * passes 0.
   */
  protected AboutDocumentsListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDocumentList, LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDocumentList = layoutDocumentList;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static AboutDocumentsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDocumentsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutDocumentsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutDocumentsListItemViewBinding>inflateInternal(inflater, R.layout.about_documents_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutDocumentsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is built without a parent and stays detached until the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<AboutDocumentsListItemViewBinding>inflateInternal(inflater, R.layout.about_documents_list_item_view, null, false, component);
  }

  public static AboutDocumentsListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDocumentsListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's resource id so that the binding resolved for the view is the one for
    // this layout, then casts it.
    return (AboutDocumentsListItemViewBinding)bind(component, view, R.layout.about_documents_list_item_view);
  }
}
