/*
 * Holds typed references to views and nested bindings of the forum detail layout, plus the view
 * model variable bound to it. The static factories either inflate that layout or attach to a view
 * already inflated from it. Each route ends in the base class's inflateInternal or bind, called
 * with the forum_detail_fragment layout id. The protected constructor, which subclasses call, sets
 * every field once, so the references stay fixed for the life of the binding. The view model is
 * kept apart from the views and can be replaced through setVm.
 */
package com.mitanix.feature_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_gallery.ui.view.ImageGalleryView;
import com.mitanix.feature_forum.R;
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel;

/**
 * Abstract because setVm has no body here; a subclass decides how a new view model is stored and
 * applied to the views.
 */
public abstract class ForumDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnDeleteForumPost;

  @NonNull
  public final MaterialButton btnEditForumPost;

  @NonNull
  public final Button btnMarketEnded;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnRedeemCode;

  /**
   * Not a view but the binding of an included layout, so its root and children are reached through
   * it; the other card fields of this type reuse the same included layout.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  @NonNull
  public final MaterialCardView cardSendMessage;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once
   * rather than a single view.
   */
  @NonNull
  public final Group groupCommentsLoadMore;

  @NonNull
  public final ImageGalleryView imageGallery;

  @NonNull
  public final ImageView imageHeaderOverlay;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  @NonNull
  public final TextInputEditText inputMessage;

  @NonNull
  public final ConstraintLayout layoutComments;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCreateMessage;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarComments;

  @NonNull
  public final ProgressBar progressBarUploadingImage;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCommentsLoadMore;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtExpire;

  @NonNull
  public final TextView txtSpecialMessage;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final View viewRightLine;

  @Bindable
  protected ForumDetailViewModel mVm;

  /**
   * Arguments are assigned one to one to the fields of the same name. Many share a type (seven
   * TextView and five ConstraintLayout parameters), so a subclass that swapped two of them would
   * still compile but wire the wrong view.
   */
  protected ForumDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnDeleteForumPost, MaterialButton btnEditForumPost,
      Button btnMarketEnded, Button btnRedeem, Button btnRedeemCode,
      LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardFacebook, MaterialCardView cardSendMessage,
      LayoutDetailActionBinding cardWeb, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout, ConstraintLayout containerContent,
      Group groupCommentsLoadMore, ImageGalleryView imageGallery, ImageView imageHeaderOverlay,
      TextInputLayout inputLayoutMessage, TextInputEditText inputMessage,
      ConstraintLayout layoutComments, LinearLayout layoutContent,
      ConstraintLayout layoutCreateMessage, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, NestedScrollView nestedScrollView, ProgressBar progressBar,
      ProgressBar progressBarComments, ProgressBar progressBarUploadingImage,
      RecyclerView recyclerViewComments, Toolbar toolbar, TextView txtCommentsLoadMore,
      TextView txtContent, TextView txtExpire, TextView txtSpecialMessage, TextView txtSubtitle,
      TextView txtTitle, TextView txtType, View viewLeftLine, View viewRightLine) {
    // The base class must be set up before the fields are assigned; _localFieldCount tells it how
    // many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDeleteForumPost = btnDeleteForumPost;
    this.btnEditForumPost = btnEditForumPost;
    this.btnMarketEnded = btnMarketEnded;
    this.btnRedeem = btnRedeem;
    this.btnRedeemCode = btnRedeemCode;
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardSendMessage = cardSendMessage;
    this.cardWeb = cardWeb;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.containerContent = containerContent;
    this.groupCommentsLoadMore = groupCommentsLoadMore;
    this.imageGallery = imageGallery;
    this.imageHeaderOverlay = imageHeaderOverlay;
    this.inputLayoutMessage = inputLayoutMessage;
    this.inputMessage = inputMessage;
    this.layoutComments = layoutComments;
    this.layoutContent = layoutContent;
    this.layoutCreateMessage = layoutCreateMessage;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.progressBarComments = progressBarComments;
    this.progressBarUploadingImage = progressBarUploadingImage;
    this.recyclerViewComments = recyclerViewComments;
    this.toolbar = toolbar;
    this.txtCommentsLoadMore = txtCommentsLoadMore;
    this.txtContent = txtContent;
    this.txtExpire = txtExpire;
    this.txtSpecialMessage = txtSpecialMessage;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
    this.viewLeftLine = viewLeftLine;
    this.viewRightLine = viewRightLine;
  }

  /**
   * Accepts null; whether setting a model also schedules a rebind depends on the subclass.
   */
  public abstract void setVm(@Nullable ForumDetailViewModel vm);

  @Nullable
  public ForumDetailViewModel getVm() {
    // Returns whatever model was last stored, or null before any has been set.
    return mVm;
  }

  @NonNull
  public static ForumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component from DataBindingUtil and forwards to the
    // four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument path ends here: the base class inflates forum_detail_fragment and returns
    // its binding, typed by the explicit type argument.
    return ViewDataBinding.<ForumDetailFragmentBinding>inflateInternal(inflater, R.layout.forum_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false, so the caller
    // must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ForumDetailFragmentBinding>inflateInternal(inflater, R.layout.forum_detail_fragment, null, false, component);
  }

  public static ForumDetailFragmentBinding bind(@NonNull View view) {
    // Attaches to a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from forum_detail_fragment; the layout id is passed
    // so the base class can build the matching binding.
    return (ForumDetailFragmentBinding)bind(component, view, R.layout.forum_detail_fragment);
  }
}
