/*
 * Resolves a bound root view to its binding. getDataBinder maps an R.layout id to a local case,
 * checks the root's tag and builds the matching BindingImpl, while getLayoutId goes the other way,
 * from tag to layout id. Layouts missing from the lookup give null or 0, so the mappers from
 * collectDependencies can answer instead. The tag strings here must match those in LayoutIdMap and
 * those the layouts carry.
 */
package com.mitanix.component_elevators;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_elevators.R;
import com.mitanix.component_elevators.databinding.ElevatorEditFragmentBindingImpl;
import com.mitanix.component_elevators.databinding.ElevatorListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes, and chains to the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout of another module.
   */
  private static final int LAYOUT_ELEVATOREDITFRAGMENT = 1;

  private static final int LAYOUT_ELEVATORLISTFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // R.layout values are the keys; for example, elevator_list_fragment's id maps to 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elevator_edit_fragment, LAYOUT_ELEVATOREDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elevator_list_fragment, LAYOUT_ELEVATORLISTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Layouts of other modules give 0 and fall through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag can't be matched to a layout version, so binding fails here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ELEVATOREDITFRAGMENT: {
          // Only the _0 tag is accepted; any other tag on this layout throws below instead of
          // returning a binding.
          if ("layout/elevator_edit_fragment_0".equals(tag)) {
            return new ElevatorEditFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for elevator_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEVATORLISTFRAGMENT: {
          if ("layout/elevator_list_fragment_0".equals(tag)) {
            return new ElevatorListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for elevator_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, meaning no layout of this module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of this module's layouts binds from several roots, so after the tag check this method
    // always returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutIdMap {
    /**
     * This is the reverse of the tag check in getDataBinder, from tag to R.layout id.
     */
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);

    static {
      ids.put("layout/elevator_edit_fragment_0", R.layout.elevator_edit_fragment);
      ids.put("layout/elevator_list_fragment_0", R.layout.elevator_list_fragment);
    }
  }

  private static class BrIdNames {
    /**
     * The canteen mapper holds the same id-to-name table; both must stay in step with BR.
     */
    static final SparseArray<String> names = new SparseArray<String>(5);

    static {
      names.put(0, "_all");
      names.put(1, "drawerArrowStyle");
      names.put(2, "obj");
      names.put(3, "title");
      names.put(4, "vm");
    }
  }
}
