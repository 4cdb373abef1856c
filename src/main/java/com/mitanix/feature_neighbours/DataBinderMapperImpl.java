/*
 * Finds the binding for an inflated view. It turns the app-wide R.layout id into a small local
 * index, checks the root view's tag and then builds the binding. getLayoutId goes the other way,
 * from a tag to a layout id, and convertBrIdToString turns a variable id into its name. Anything
 * this module does not know ends as null or 0, and collectDependencies lists the other mappers to
 * try.
 */
package com.mitanix.feature_neighbours;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_neighbours.databinding.NeighbourDetailFragmentBindingImpl;
import com.mitanix.feature_neighbours.databinding.NeighbourListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of feature_neighbours to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, so the 0 that SparseIntArray returns for a missing key can mean an
   * unknown layout.
   */
  private static final int LAYOUT_NEIGHBOURDETAILFRAGMENT = 1;

  private static final int LAYOUT_NEIGHBOURLISTFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neighbour_detail_fragment, LAYOUT_NEIGHBOURDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neighbour_list_fragment, LAYOUT_NEIGHBOURLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts from other modules are absent and read as 0, so the method returns null and the
    // caller can fall through to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag fails loudly instead of returning null, which would
      // read as not belonging to this module.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEIGHBOURDETAILFRAGMENT: {
          // Only the exact _0 tag is accepted, and any other tag on this layout throws instead of
          // falling through.
          if ("layout/neighbour_detail_fragment_0".equals(tag)) {
            return new NeighbourDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for neighbour_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEIGHBOURLISTFRAGMENT: {
          if ("layout/neighbour_list_fragment_0".equals(tag)) {
            return new NeighbourListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for neighbour_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array yields null before any lookup is done, so views[0] is never read out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module binds through multiple root views, so every known id still ends
      // at null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same value getDataBinder treats as "not mine".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the library and sibling modules so that their layouts and ids can also
    // be resolved; a module left out here cannot be bound.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // A module whose mapper is missing from this list has its layouts answered with null here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of BR; each key must equal the constant of the same name in BR.
   */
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
    /**
     * The keys must be exactly the tag strings that getDataBinder compares, or getLayoutId and
     * getDataBinder would disagree on which tags belong here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/neighbour_detail_fragment_0", R.layout.neighbour_detail_fragment);
      sKeys.put("layout/neighbour_list_fragment_0", R.layout.neighbour_list_fragment);
    }
  }
}
