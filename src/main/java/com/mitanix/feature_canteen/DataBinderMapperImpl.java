/*
 * Maps layout resource ids and view tags to binding objects for two canteen layouts, and lists the
 * other mappers that cover layouts outside this module. layoutIds turns a resource id into a local
 * case number, 1 or 2. getDataBinder checks the root view's tag against that case before it builds
 * a binding. getLayoutId works the other way, from a tag string back to a resource id, and
 * convertBrIdToString reads an id-to-name table that mirrors BR.
 */
package com.mitanix.feature_canteen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_canteen.databinding.CanteenDetailFragmentBindingImpl;
import com.mitanix.feature_canteen.databinding.CanteenListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not one of these two,
   * and case numbers start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.canteen_detail_fragment, 1);
    layoutIds.put(R.layout.canteen_list_fragment, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_canteen.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so any id outside 0 to 4 returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so the call throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 tag variant is accepted, and any other tag on a known layout raises
          // IllegalArgumentException.
          if ("layout/canteen_detail_fragment_0".equals(tag)) {
            return new CanteenDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for canteen_detail_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/canteen_list_fragment_0".equals(tag)) {
            return new CanteenListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for canteen_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not listed in layoutIds fall through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value used for an unknown layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
    static {
      sKeys.put("layout/canteen_detail_fragment_0", com.mitanix.feature_canteen.R.layout.canteen_detail_fragment);
      sKeys.put("layout/canteen_list_fragment_0", com.mitanix.feature_canteen.R.layout.canteen_list_fragment);
    }
  }
}
