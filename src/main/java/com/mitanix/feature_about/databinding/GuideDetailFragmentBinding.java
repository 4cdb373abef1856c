/*
 * Holds typed references to the views of guide_detail_fragment, including a progress bar and a
 * RecyclerView for the guide's attachment list, plus the GuideDetailViewModel they display. The
 * static helpers pass the default binding component to the component-taking forms. Those forms
 * inflate or bind R.layout.guide_detail_fragment through ViewDataBinding. Storing the view model
 * is left to the subclass's setVm.
 */
package com.mitanix.feature_about.databinding;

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

import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel;

public abstract class GuideDetailFragmentBinding extends ViewDataBinding {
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
  public final RecyclerView recyclerViewGuideAttachmentList;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDocumentHeader;

  @NonNull
  public final TextView txtType;

  /**
   * Read back by getVm and written by the subclass's setVm.
   */
  @Bindable
  protected GuideDetailViewModel mVm;

  /**
   * The subclass resolves each view from the inflated layout and passes it in once;
   * _localFieldCount is the number of observable sources the subclass tracks.
   */
  protected GuideDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerContent, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, NestedScrollView nestedScrollView, ProgressBar progressBar,
      RecyclerView recyclerViewGuideAttachmentList, TextView txtCompany, TextView txtContent,
      TextView txtDocumentHeader, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerViewGuideAttachmentList = recyclerViewGuideAttachmentList;
    this.txtCompany = txtCompany;
    this.txtContent = txtContent;
    this.txtDocumentHeader = txtDocumentHeader;
    this.txtType = txtType;
  }

  /**
   * Null is accepted by the signature.
   */
  public abstract void setVm(@Nullable GuideDetailViewModel vm);

  @Nullable
  public GuideDetailViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller attaches the
   * returned root view.
   */
  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must already have been inflated from guide_detail_fragment.
   */
  public static GuideDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is fixed to guide_detail_fragment.
    return ViewDataBinding.<GuideDetailFragmentBinding>inflateInternal(inflater, R.layout.guide_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GuideDetailFragmentBinding>inflateInternal(inflater, R.layout.guide_detail_fragment, null, false, component);
  }

  @Deprecated
  public static GuideDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind creating the binding registered for this layout id.
    return (GuideDetailFragmentBinding)bind(component, view, R.layout.guide_detail_fragment);
  }
}
