/*
 * Declares the typed binding for the issue-card dialog layout. It holds a final reference to each
 * view the layout names and a bindable AccessCardDialogViewModel slot, whose setter is left to a
 * subclass. The static inflate and bind overloads all load or attach
 * R.layout.issue_card_dialog_fragment; the shorter forms delegate to the longer ones with
 * DataBindingUtil's default component. Callers use these factories rather than the protected
 * constructor, which expects views already resolved and cast.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

public abstract class IssueCardDialogFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.mitanix.component_access.ui.view.AccessCardView accessCardView;

  @NonNull
  public final android.widget.ImageView imgBle;

  @NonNull
  public final android.widget.ImageView imgBleIndicator;

  @NonNull
  public final android.widget.ImageView imgDownloadCard;

  @NonNull
  public final android.widget.ImageView imgDownloadCardArrow;

  @NonNull
  public final android.widget.ImageView imgDownloadCardCheck;

  @NonNull
  public final android.widget.ImageView imgLocation;

  @NonNull
  public final android.widget.ImageView imgLocationIndicator;

  @NonNull
  public final android.widget.ImageView imgNfc;

  @NonNull
  public final android.widget.ImageView imgNfcIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBleNfcActivity;

  @NonNull
  public final android.widget.FrameLayout layoutViewPager;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainContent;

  /**
   * Custom progress view, exposed with its concrete type.
   */
  @NonNull
  public final com.mitanix.component_access.ui.view.SegmentedProgressBar segmentedProgressBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTipContent;

  @NonNull
  public final android.widget.TextView txtTipHeader;

  /**
   * Pager inside layoutViewPager, exposed so the fragment can attach an adapter.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Holds the last view model passed to setVm. getVm reads it back.
   */
  @Bindable
  protected AccessCardDialogViewModel mVm;

  /**
   * The subclass passes views already cast from the bindings array. _localFieldCount is the number
   * of observable fields the subclass will track.
   */
  protected IssueCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mitanix.component_access.ui.view.AccessCardView accessCardView,
      android.widget.ImageView imgBle, android.widget.ImageView imgBleIndicator,
      android.widget.ImageView imgDownloadCard, android.widget.ImageView imgDownloadCardArrow,
      android.widget.ImageView imgDownloadCardCheck, android.widget.ImageView imgLocation,
      android.widget.ImageView imgLocationIndicator, android.widget.ImageView imgNfc,
      android.widget.ImageView imgNfcIndicator,
      androidx.constraintlayout.widget.ConstraintLayout layoutBleNfcActivity,
      android.widget.FrameLayout layoutViewPager,
      androidx.constraintlayout.widget.ConstraintLayout mainContent,
      com.mitanix.component_access.ui.view.SegmentedProgressBar segmentedProgressBar,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTipContent,
      android.widget.TextView txtTipHeader, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCardView = accessCardView;
    this.imgBle = imgBle;
    this.imgBleIndicator = imgBleIndicator;
    this.imgDownloadCard = imgDownloadCard;
    this.imgDownloadCardArrow = imgDownloadCardArrow;
    this.imgDownloadCardCheck = imgDownloadCardCheck;
    this.imgLocation = imgLocation;
    this.imgLocationIndicator = imgLocationIndicator;
    this.imgNfc = imgNfc;
    this.imgNfcIndicator = imgNfcIndicator;
    this.layoutBleNfcActivity = layoutBleNfcActivity;
    this.layoutViewPager = layoutViewPager;
    this.mainContent = mainContent;
    this.segmentedProgressBar = segmentedProgressBar;
    this.toolbar = toolbar;
    this.txtTipContent = txtTipContent;
    this.txtTipHeader = txtTipHeader;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete binding. It decides whether a new view model triggers a rebind.
   */
  public abstract void setVm(@Nullable AccessCardDialogViewModel vm);

  @Nullable
  public AccessCardDialogViewModel getVm() {
    // Returns null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views for the fixed layout id. attachToRoot decides whether they
    // are added to the root immediately.
    return ViewDataBinding.<IssueCardDialogFragmentBinding>inflateInternal(inflater, R.layout.issue_card_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any view group.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attachToRoot, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<IssueCardDialogFragmentBinding>inflateInternal(inflater, R.layout.issue_card_dialog_fragment, null, false, component);
  }

  public static IssueCardDialogFragmentBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IssueCardDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout on the given view; the cast narrows it to this type.
    return (IssueCardDialogFragmentBinding)bind(component, view, R.layout.issue_card_dialog_fragment);
  }
}
