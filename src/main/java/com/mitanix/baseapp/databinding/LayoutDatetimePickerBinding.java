/*
 * Holds typed references to nineteen views of the layout_datetime_picker layout and offers static
 * methods to inflate that layout or bind a view that is already inflated. It declares no bindable
 * variable, so callers work only through these view fields. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.layout_datetime_picker. The bind overloads go
 * through the registered mapper, which builds LayoutDatetimePickerBindingImpl for this layout
 * after checking the root tag "layout/layout_datetime_picker_0".
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.R;

/**
 * Abstract: the fields are filled only through the protected constructor by the generated
 * subclass, and each one is final.
 */
public abstract class LayoutDatetimePickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDateFromLeftArrow;

  @NonNull
  public final ImageView imgDateFromRightArrow;

  @NonNull
  public final ImageView imgDateToLeftArrow;

  @NonNull
  public final ImageView imgDateToRightArrow;

  @NonNull
  public final ImageView imgTimeStartHourArrow;

  /**
   * Typed as FrameLayout, unlike the ImageView fields around it, so casting it to ImageView fails
   * at run time.
   */
  @NonNull
  public final FrameLayout imgTimeStartIcon;

  @NonNull
  public final ImageView imgTimeStartMinuteArrow;

  @NonNull
  public final ImageView imgTimeToHourArrow;

  /**
   * Also a FrameLayout, like imgTimeStartIcon, despite the img prefix it shares with the ImageView
   * fields.
   */
  @NonNull
  public final FrameLayout imgTimeToIcon;

  @NonNull
  public final ImageView imgTimeToMinuteArrow;

  @NonNull
  public final ConstraintLayout layoutTimeFrom;

  @NonNull
  public final ConstraintLayout layoutTimeTo;

  @NonNull
  public final TextView txtSelectedDateFrom;

  @NonNull
  public final TextView txtSelectedDateTo;

  @NonNull
  public final TextView txtSelectedTimeFrom;

  @NonNull
  public final TextView txtSelectedTimeFromTitle;

  @NonNull
  public final TextView txtSelectedTimeTo;

  @NonNull
  public final TextView txtSelectedTimeToTitle;

  @NonNull
  public final TextView txtWarningLabel;

  /**
   * The parameters follow the field names in alphabetical order. A subclass must pass each view in
   * its position, since swapping two ImageView or two TextView arguments still compiles.
   */
  protected LayoutDatetimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDateFromLeftArrow, ImageView imgDateFromRightArrow,
      ImageView imgDateToLeftArrow, ImageView imgDateToRightArrow, ImageView imgTimeStartHourArrow,
      FrameLayout imgTimeStartIcon, ImageView imgTimeStartMinuteArrow,
      ImageView imgTimeToHourArrow, FrameLayout imgTimeToIcon, ImageView imgTimeToMinuteArrow,
      ConstraintLayout layoutTimeFrom, ConstraintLayout layoutTimeTo,
      TextView txtSelectedDateFrom, TextView txtSelectedDateTo, TextView txtSelectedTimeFrom,
      TextView txtSelectedTimeFromTitle, TextView txtSelectedTimeTo,
      TextView txtSelectedTimeToTitle, TextView txtWarningLabel) {
    // _localFieldCount is passed unchanged to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDateFromLeftArrow = imgDateFromLeftArrow;
    this.imgDateFromRightArrow = imgDateFromRightArrow;
    this.imgDateToLeftArrow = imgDateToLeftArrow;
    this.imgDateToRightArrow = imgDateToRightArrow;
    this.imgTimeStartHourArrow = imgTimeStartHourArrow;
    this.imgTimeStartIcon = imgTimeStartIcon;
    this.imgTimeStartMinuteArrow = imgTimeStartMinuteArrow;
    this.imgTimeToHourArrow = imgTimeToHourArrow;
    this.imgTimeToIcon = imgTimeToIcon;
    this.imgTimeToMinuteArrow = imgTimeToMinuteArrow;
    this.layoutTimeFrom = layoutTimeFrom;
    this.layoutTimeTo = layoutTimeTo;
    this.txtSelectedDateFrom = txtSelectedDateFrom;
    this.txtSelectedDateTo = txtSelectedDateTo;
    this.txtSelectedTimeFrom = txtSelectedTimeFrom;
    this.txtSelectedTimeFromTitle = txtSelectedTimeFromTitle;
    this.txtSelectedTimeTo = txtSelectedTimeTo;
    this.txtSelectedTimeToTitle = txtSelectedTimeToTitle;
    this.txtWarningLabel = txtWarningLabel;
  }

  @NonNull
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload with the default component; the result is not attached to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot true, the inflated views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<LayoutDatetimePickerBinding>inflateInternal(inflater, R.layout.layout_datetime_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToRoot false, no parent's layout params are applied to the
    // inflated root.
    return ViewDataBinding.<LayoutDatetimePickerBinding>inflateInternal(inflater, R.layout.layout_datetime_picker, null, false, component);
  }

  public static LayoutDatetimePickerBinding bind(@NonNull View view) {
    // Binds a view that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDatetimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the mapper returns the subclass for this layout. The mapper throws
    // if the view's tag is null or differs from the expected layout tag.
    return (LayoutDatetimePickerBinding)bind(component, view, R.layout.layout_datetime_picker);
  }
}
