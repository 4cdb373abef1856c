/*
 * Resolves this module's layouts to binding objects, maps binding-variable ids to their names, and
 * lists the mappers of the other modules. getDataBinder first translates a layout resource id into
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before
 * building the matching binding class. getLayoutId and convertBrIdToString read from two nested
 * tables, which load the first time they are used. The layout constants, the tag strings and both
 * tables must stay in step with each other.
 */
package com.mitanix.swp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.swp.databinding.AppActivityBindingImpl;
import com.mitanix.swp.databinding.DeveloperModeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout does not belong to this module.
   */
  private static final int LAYOUT_APPACTIVITY = 1;

  private static final int LAYOUT_DEVELOPERMODEFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.swp.R.layout.app_activity, LAYOUT_APPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.swp.R.layout.developer_mode_fragment, LAYOUT_DEVELOPERMODEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 here, so the method skips to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact string listed for the layout. A tag that is present but
      // different throws IllegalArgumentException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPACTIVITY: {
          if ("layout/app_activity_0".equals(tag)) {
            return new AppActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERMODEFRAGMENT: {
          if ("layout/developer_mode_fragment_0".equals(tag)) {
            return new DeveloperModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_mode_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has a tag still ends
      // in the final return null.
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
    // Returns 0 for a null tag, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that is not in the table. For example, 4 gives "vm" and
    // 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 31 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_about.DataBinderMapperImpl());
    result.add(new com.mitanix.component_access.DataBinderMapperImpl());
    result.add(new com.mitanix.component_canteen.DataBinderMapperImpl());
    result.add(new com.mitanix.component_elevators.DataBinderMapperImpl());
    result.add(new com.mitanix.component_event.DataBinderMapperImpl());
    result.add(new com.mitanix.component_forum.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    result.add(new com.mitanix.component_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.component_metrics.DataBinderMapperImpl());
    result.add(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    result.add(new com.mitanix.component_poll.DataBinderMapperImpl());
    result.add(new com.mitanix.component_public_transport.DataBinderMapperImpl());
    result.add(new com.mitanix.component_reservation.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    result.add(new com.mitanix.component_what_now.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_about.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_auth.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_canteen.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_dashboard.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_event.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_forum.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_metrics.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_neighbours.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_profile.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_report.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_reservation.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_tutorial.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each BR id maps to the name of its own constant in BR, so this table must change whenever BR
     * does.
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
     * Keys are the root tags accepted in getDataBinder and values are layout resource ids, which
     * is the reverse of looking up by id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/app_activity_0", com.mitanix.swp.R.layout.app_activity);
      sKeys.put("layout/developer_mode_fragment_0", com.mitanix.swp.R.layout.developer_mode_fragment);
    }
  }
}
