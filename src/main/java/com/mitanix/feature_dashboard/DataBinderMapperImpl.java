/*
 * Maps this module's layout resources to their binding classes: getDataBinder turns a layout
 * resource id into a small local number, checks the root view's tag and builds the matching
 * binding. getLayoutId and convertBrIdToString answer the reverse lookups from the two nested
 * tables. collectDependencies lists the mappers of other modules so that lookups can reach layouts
 * beyond this one. The static tables and the switch must agree: each layout needs a local number,
 * a tag string and a case.
 */
package com.mitanix.feature_dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_dashboard.databinding.AboutMainboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.ContentBlockDetailFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.DashboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.ItemPollBindingImpl;
import com.mitanix.feature_dashboard.databinding.ItemWidgetPublicTransportBindingImpl;
import com.mitanix.feature_dashboard.databinding.MainboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.ProfileMainboardFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout outside this module.
   */
  private static final int LAYOUT_ABOUTMAINBOARDFRAGMENT = 1;

  private static final int LAYOUT_CONTENTBLOCKDETAILFRAGMENT = 2;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 3;

  private static final int LAYOUT_ITEMPOLL = 4;

  private static final int LAYOUT_ITEMWIDGETPUBLICTRANSPORT = 5;

  private static final int LAYOUT_MAINBOARDFRAGMENT = 6;

  private static final int LAYOUT_PROFILEMAINBOARDFRAGMENT = 7;

  /**
   * Keyed by R.layout value and holding the local numbers above; the capacity of 7 matches the
   * seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.about_mainboard_fragment, LAYOUT_ABOUTMAINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.content_block_detail_fragment, LAYOUT_CONTENTBLOCKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.item_poll, LAYOUT_ITEMPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.item_widget_public_transport, LAYOUT_ITEMWIDGETPUBLICTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.mainboard_fragment, LAYOUT_MAINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.profile_mainboard_fragment, LAYOUT_PROFILEMAINBOARDFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.item_poll yields 4, while a layout id from another module yields
    // the default 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant the view was inflated from; a view without one cannot
      // be matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTMAINBOARDFRAGMENT: {
          // The tag must equal the exact string for this layout's variant 0, the same string
          // InnerLayoutIdLookup maps back; any other tag means the view did not come from
          // about_mainboard_fragment, and an IllegalArgumentException is thrown.
          if ("layout/about_mainboard_fragment_0".equals(tag)) {
            return new AboutMainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_mainboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTBLOCKDETAILFRAGMENT: {
          if ("layout/content_block_detail_fragment_0".equals(tag)) {
            return new ContentBlockDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_block_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFRAGMENT: {
          if ("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLL: {
          if ("layout/item_poll_0".equals(tag)) {
            return new ItemPollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETPUBLICTRANSPORT: {
          if ("layout/item_widget_public_transport_0".equals(tag)) {
            return new ItemWidgetPublicTransportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_public_transport is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBOARDFRAGMENT: {
          if ("layout/mainboard_fragment_0".equals(tag)) {
            return new MainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEMAINBOARDFRAGMENT: {
          if ("layout/profile_mainboard_fragment_0".equals(tag)) {
            return new ProfileMainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_mainboard_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of this module's seven layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked and no case builds a binding, so every call that does
      // not throw returns null.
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
    // Example: "layout/dashboard_fragment_0" gives R.layout.dashboard_fragment; checking the boxed
    // Integer for null keeps an unknown tag from unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give the names matching BR, and any other id gives null because SparseArray.get
    // is called without a default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added below, and the returned list keeps
    // them in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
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
    return result;
  }

  /**
   * Mirrors BR, so each key here must stay equal to the BR constant of the same name, or
   * convertBrIdToString reports the wrong name. As a nested holder class, it is initialized only
   * when sKeys is first read, so the table is built only when a name is requested.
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
     * The inverse of the tag checks in getDataBinder: each string here must match the one tested
     * in the corresponding case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/about_mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.about_mainboard_fragment);
      sKeys.put("layout/content_block_detail_fragment_0", com.mitanix.feature_dashboard.R.layout.content_block_detail_fragment);
      sKeys.put("layout/dashboard_fragment_0", com.mitanix.feature_dashboard.R.layout.dashboard_fragment);
      sKeys.put("layout/item_poll_0", com.mitanix.feature_dashboard.R.layout.item_poll);
      sKeys.put("layout/item_widget_public_transport_0", com.mitanix.feature_dashboard.R.layout.item_widget_public_transport);
      sKeys.put("layout/mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.mainboard_fragment);
      sKeys.put("layout/profile_mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.profile_mainboard_fragment);
    }
  }
}
