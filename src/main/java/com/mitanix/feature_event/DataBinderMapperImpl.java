/*
 * Finds the binding class for the two event layouts. A layout id is turned into a small index, the
 * root view's tag is checked against the expected string, and the matching Impl is built. Unknown
 * layouts return null, so lookups can fall through to the five mappers listed in
 * collectDependencies. The nested holder classes keep the tag-to-layout and BR-id-to-name tables
 * and load only on first use.
 */
package com.mitanix.feature_event;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_event.databinding.EventDetailFragmentBindingImpl;
import com.mitanix.feature_event.databinding.EventListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout resource id to the internal index used in getDataBinder
  private static final SparseIntArray LAYOUT_INDICES = new SparseIntArray(2);

  static {
    LAYOUT_INDICES.put(R.layout.event_detail_fragment, 1);
    LAYOUT_INDICES.put(R.layout.event_list_fragment, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> list = new ArrayList<>(5);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.mitanix.base.DataBinderMapperImpl());
    list.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    list.add(new com.mitanix.component_event.DataBinderMapperImpl());
    list.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    return BrIdLookup.BR_ID_NAMES.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, which is why the indices start at 1. For
    // example, a layout id from another module gives 0 and falls through to the null return.
    int index = LAYOUT_INDICES.get(layoutId);
    if (index > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (index == 1) {
        // Each tag is the layout name with a _0 suffix. A view inflated from event_list_fragment
        // but passed with the detail layout id fails here with IllegalArgumentException.
        if (!"layout/event_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for event_detail_fragment is invalid. Received: " + tag);
        }
        return new EventDetailFragmentBindingImpl(component, view);
      }
      if (index == 2) {
        if (!"layout/event_list_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for event_list_fragment is invalid. Received: " + tag);
        }
        return new EventListFragmentBindingImpl(component, view);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the tag checks above: "layout/event_list_fragment_0" gives
    // R.layout.event_list_fragment, while any other string gives 0.
    Integer layoutId = LayoutTagLookup.TAG_TO_LAYOUT_ID.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input and throws only when the first view of a known layout has no
    // tag.
    if (views != null && views.length != 0 && LAYOUT_INDICES.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>(2);

    static {
      TAG_TO_LAYOUT_ID.put("layout/event_detail_fragment_0", R.layout.event_detail_fragment);
      TAG_TO_LAYOUT_ID.put("layout/event_list_fragment_0", R.layout.event_list_fragment);
    }
  }

  private static class BrIdLookup {
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(5);

    static {
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(1, "drawerArrowStyle");
      BR_ID_NAMES.put(2, "obj");
      BR_ID_NAMES.put(3, "title");
      BR_ID_NAMES.put(4, "vm");
    }
  }
}
