/*
 * Maps the three tutorial layouts to their binding classes and translates between layout tags,
 * layout ids and property ids for this module. getDataBinder turns a public layout id into a small
 * local id, checks the root view's tag against the expected tag string and builds the matching
 * binding. getLayoutId and convertBrIdToString read the two lookup tables below, and
 * collectDependencies names the mappers of the other modules whose layouts this one can meet.
 */
package com.mitanix.feature_tutorial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_tutorial.databinding.NewTutorialFragmentBindingImpl;
import com.mitanix.feature_tutorial.databinding.SlgTutorialFragmentBindingImpl;
import com.mitanix.feature_tutorial.databinding.SwpTutorialFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NEW_TUTORIAL_FRAGMENT = 1;

  private static final int LAYOUT_SLG_TUTORIAL_FRAGMENT = 2;

  private static final int LAYOUT_SWP_TUTORIAL_FRAGMENT = 3;

  /**
   * Maps a public layout id to a local id; SparseIntArray returns 0 for a missing key, so 0 means
   * the layout is not from this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.new_tutorial_fragment, LAYOUT_NEW_TUTORIAL_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.slg_tutorial_fragment, LAYOUT_SLG_TUTORIAL_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.swp_tutorial_fragment, LAYOUT_SWP_TUTORIAL_FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module falls through to the final null, so another mapper can handle
    // it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each bindable layout carries a tag on its root; a view with none cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEW_TUTORIAL_FRAGMENT: {
          // Any tag other than this exact string throws instead of building a binding that expects
          // different views.
          if ("layout/new_tutorial_fragment_0".equals(tag)) {
            return new NewTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SLG_TUTORIAL_FRAGMENT: {
          if ("layout/slg_tutorial_fragment_0".equals(tag)) {
            return new SlgTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slg_tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SWP_TUTORIAL_FRAGMENT: {
          if ("layout/swp_tutorial_fragment_0".equals(tag)) {
            return new SwpTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swp_tutorial_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts bound from several root views; none of the three layouts is listed in the
    // switch, so beyond the tag check this returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0, the missing-layout value, for a null or unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the library and base modules so their layouts and ids also resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    return result;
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/new_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.new_tutorial_fragment);
      sKeys.put("layout/slg_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.slg_tutorial_fragment);
      sKeys.put("layout/swp_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.swp_tutorial_fragment);
    }
  }
}
