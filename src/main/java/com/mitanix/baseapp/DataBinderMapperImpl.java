/*
 * Turns a layout resource id and an inflated view into the matching generated binding object, for
 * six layouts of this module. A layout id is first mapped to a local index 1–6 through layoutIds.
 * The root view's tag must then equal the expected "layout/<name>_0" string before the Impl class
 * is built. getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString
 * turns BR ids back into names. collectDependencies returns two other mappers alongside this one.
 */
package com.mitanix.baseapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.databinding.BaseListsFragmentBindingImpl;
import com.mitanix.baseapp.databinding.InternetConnectionErrorDialogFragmentBindingImpl;
import com.mitanix.baseapp.databinding.LayoutDatetimePickerBindingImpl;
import com.mitanix.baseapp.databinding.LayoutDetailActionBindingImpl;
import com.mitanix.baseapp.databinding.MenuFragmentBindingImpl;
import com.mitanix.baseapp.databinding.MenuUserItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index 1–6. SparseIntArray.get yields 0 for any id not
   * put here, and the lookups below treat 0 as not one of these layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // The local indices must match the case labels in getDataBinder. Adding a layout needs a put
    // here, a new case, and a tag entry in InnerLayoutIdLookup.
    layoutIds.put(com.mitanix.baseapp.R.layout.base_lists_fragment, 1);
    layoutIds.put(com.mitanix.baseapp.R.layout.internet_connection_error_dialog_fragment, 2);
    layoutIds.put(com.mitanix.baseapp.R.layout.layout_datetime_picker, 3);
    layoutIds.put(com.mitanix.baseapp.R.layout.layout_detail_action, 4);
    layoutIds.put(com.mitanix.baseapp.R.layout.menu_fragment, 5);
    layoutIds.put(com.mitanix.baseapp.R.layout.menu_user_item, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, and the list keeps them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is not in layoutIds, so the method returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // A view whose tag is null cannot be matched to a layout, so a null tag is an error here
      // rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Each expected tag must agree with the keys in InnerLayoutIdLookup. A view of the right
          // layout with any other tag throws IllegalArgumentException; for example, a
          // base_lists_fragment view tagged "layout/menu_fragment_0" throws here.
          if ("layout/base_lists_fragment_0".equals(tag)) {
            return new BaseListsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_lists_fragment is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/internet_connection_error_dialog_fragment_0".equals(tag)) {
            return new InternetConnectionErrorDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for internet_connection_error_dialog_fragment is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/layout_datetime_picker_0".equals(tag)) {
            return new LayoutDatetimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_datetime_picker is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/layout_detail_action_0".equals(tag)) {
            return new LayoutDetailActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_action is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/menu_fragment_0".equals(tag)) {
            return new MenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/menu_user_item_0".equals(tag)) {
            return new MenuUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_user_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every index 1–6 either returns or throws
    // above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case builds a binding from several views, so a
      // listed layout whose first view has a tag still yields null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null from the HashMap, and that null is turned into 0 here before
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0–4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 5 covers the five BR ids; these keys and names must stay in step with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: maps each tag string to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/base_lists_fragment_0", com.mitanix.baseapp.R.layout.base_lists_fragment);
      sKeys.put("layout/internet_connection_error_dialog_fragment_0", com.mitanix.baseapp.R.layout.internet_connection_error_dialog_fragment);
      sKeys.put("layout/layout_datetime_picker_0", com.mitanix.baseapp.R.layout.layout_datetime_picker);
      sKeys.put("layout/layout_detail_action_0", com.mitanix.baseapp.R.layout.layout_detail_action);
      sKeys.put("layout/menu_fragment_0", com.mitanix.baseapp.R.layout.menu_fragment);
      sKeys.put("layout/menu_user_item_0", com.mitanix.baseapp.R.layout.menu_user_item);
    }
  }
}
