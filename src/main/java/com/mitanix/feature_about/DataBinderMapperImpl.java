/*
 * Turns this module's twelve layouts into their binding objects. A resource layout id is first
 * narrowed to a local number from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that number and checks the root view's tag before building the matching BindingImpl.
 * getLayoutId goes the other way, from a tag string to a resource id through InnerLayoutIdLookup,
 * and convertBrIdToString names bindable properties. All tables are static, filled once at class
 * load, and must stay in step with one another.
 */
package com.mitanix.feature_about;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.databinding.AboutAppFragmentBindingImpl;
import com.mitanix.feature_about.databinding.AboutAppListItemViewBindingImpl;
import com.mitanix.feature_about.databinding.AboutDocumentsListItemViewBindingImpl;
import com.mitanix.feature_about.databinding.AboutFragmentBindingImpl;
import com.mitanix.feature_about.databinding.AmenitiesFilterFragmentBindingImpl;
import com.mitanix.feature_about.databinding.AmenitiesMapFragmentBindingImpl;
import com.mitanix.feature_about.databinding.BuildingInfoFactViewBindingImpl;
import com.mitanix.feature_about.databinding.BuildingInfoFragmentBindingImpl;
import com.mitanix.feature_about.databinding.GuideDetailFragmentBindingImpl;
import com.mitanix.feature_about.databinding.GuideListFragmentBindingImpl;
import com.mitanix.feature_about.databinding.RetailerDetailFragmentBindingImpl;
import com.mitanix.feature_about.databinding.RetailerListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay
   * free to mean that a layout does not belong to this module.
   */
  private static final int LAYOUT_ABOUT_APP_FRAGMENT = 1;

  private static final int LAYOUT_ABOUT_APP_LIST_ITEM_VIEW = 2;

  private static final int LAYOUT_ABOUT_FRAGMENT = 3;

  private static final int LAYOUT_AMENITIES_FILTER_FRAGMENT = 4;

  private static final int LAYOUT_AMENITIES_MAP_FRAGMENT = 5;

  private static final int LAYOUT_BUILDING_INFO_FACT_VIEW = 6;

  private static final int LAYOUT_BUILDING_INFO_FRAGMENT = 7;

  private static final int LAYOUT_GUIDE_DETAIL_FRAGMENT = 8;

  private static final int LAYOUT_GUIDE_LIST_FRAGMENT = 9;

  private static final int LAYOUT_RETAILER_DETAIL_FRAGMENT = 10;

  private static final int LAYOUT_RETAILER_LIST_FRAGMENT = 11;

  /**
   * The value 12 is out of alphabetical order, but local ids only need to be unique and positive,
   * so where an id sits in the list does not matter.
   */
  private static final int LAYOUT_ABOUT_DOCUMENTS_LIST_ITEM_VIEW = 12;

  /**
   * Capacity 12 matches the twelve puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Keys are R.layout resource ids and values are the local ids. Adding a layout needs a put
    // here, a case in the switch and a tag entry in InnerLayoutIdLookup; if any of the three is
    // missing, that layout yields null, 0 or an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.about_app_fragment, LAYOUT_ABOUT_APP_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.about_app_list_item_view, LAYOUT_ABOUT_APP_LIST_ITEM_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.about_documents_list_item_view, LAYOUT_ABOUT_DOCUMENTS_LIST_ITEM_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.about_fragment, LAYOUT_ABOUT_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.amenities_filter_fragment, LAYOUT_AMENITIES_FILTER_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.amenities_map_fragment, LAYOUT_AMENITIES_MAP_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.building_info_fact_view, LAYOUT_BUILDING_INFO_FACT_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.building_info_fragment, LAYOUT_BUILDING_INFO_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.guide_detail_fragment, LAYOUT_GUIDE_DETAIL_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.guide_list_fragment, LAYOUT_GUIDE_LIST_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.retailer_detail_fragment, LAYOUT_RETAILER_DETAIL_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_about.R.layout.retailer_list_fragment, LAYOUT_RETAILER_LIST_FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.about_fragment gives 3. A layout id from another module gives 0 and
    // falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a registered layout, a root view without a tag is an error rather than a miss, so the
      // method throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string its layout carries, the "_0" form. Any other tag
      // throws IllegalArgumentException naming the layout. For example, local id 3 with the tag
      // "layout/about_fragment_0" builds AboutFragmentBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUT_APP_FRAGMENT: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw below.
          if ("layout/about_app_fragment_0".equals(tag)) {
            return new AboutAppFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_app_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUT_APP_LIST_ITEM_VIEW: {
          if ("layout/about_app_list_item_view_0".equals(tag)) {
            return new AboutAppListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_app_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUT_DOCUMENTS_LIST_ITEM_VIEW: {
          if ("layout/about_documents_list_item_view_0".equals(tag)) {
            return new AboutDocumentsListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_documents_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUT_FRAGMENT: {
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITIES_FILTER_FRAGMENT: {
          if ("layout/amenities_filter_fragment_0".equals(tag)) {
            return new AmenitiesFilterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenities_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITIES_MAP_FRAGMENT: {
          if ("layout/amenities_map_fragment_0".equals(tag)) {
            return new AmenitiesMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenities_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDING_INFO_FACT_VIEW: {
          if ("layout/building_info_fact_view_0".equals(tag)) {
            return new BuildingInfoFactViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for building_info_fact_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDING_INFO_FRAGMENT: {
          if ("layout/building_info_fragment_0".equals(tag)) {
            return new BuildingInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for building_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDE_DETAIL_FRAGMENT: {
          if ("layout/guide_detail_fragment_0".equals(tag)) {
            return new GuideDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDE_LIST_FRAGMENT: {
          if ("layout/guide_list_fragment_0".equals(tag)) {
            return new GuideListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETAILER_DETAIL_FRAGMENT: {
          if ("layout/retailer_detail_fragment_0".equals(tag)) {
            return new RetailerDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retailer_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETAILER_LIST_FRAGMENT: {
          if ("layout/retailer_list_fragment_0".equals(tag)) {
            return new RetailerListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retailer_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not one of this module's twelve.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard keeps the later read of views[0] in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout with a tagged first view returns null
      // from this overload; only the single-view overload builds bindings.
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
    // This is the reverse of getDataBinder's tag check. For example,
    // "layout/guide_list_fragment_0" gives R.layout.guide_list_fragment, while an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give the names in InnerBrLookup, and any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, which are the shared base adapters followed by
    // four modules this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_about.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys equal the constants in BR, from _all = 0 to vm = 4, so
     * convertBrIdToString(BR.title) returns "title". A new BR constant needs an entry here too.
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
     * There are twelve entries, one per layout. The keys are the same tag strings that
     * getDataBinder compares, so renaming a tag in one place means renaming it in both.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/about_app_fragment_0", com.mitanix.feature_about.R.layout.about_app_fragment);
      sKeys.put("layout/about_app_list_item_view_0", com.mitanix.feature_about.R.layout.about_app_list_item_view);
      sKeys.put("layout/about_documents_list_item_view_0", com.mitanix.feature_about.R.layout.about_documents_list_item_view);
      sKeys.put("layout/about_fragment_0", com.mitanix.feature_about.R.layout.about_fragment);
      sKeys.put("layout/amenities_filter_fragment_0", com.mitanix.feature_about.R.layout.amenities_filter_fragment);
      sKeys.put("layout/amenities_map_fragment_0", com.mitanix.feature_about.R.layout.amenities_map_fragment);
      sKeys.put("layout/building_info_fact_view_0", com.mitanix.feature_about.R.layout.building_info_fact_view);
      sKeys.put("layout/building_info_fragment_0", com.mitanix.feature_about.R.layout.building_info_fragment);
      sKeys.put("layout/guide_detail_fragment_0", com.mitanix.feature_about.R.layout.guide_detail_fragment);
      sKeys.put("layout/guide_list_fragment_0", com.mitanix.feature_about.R.layout.guide_list_fragment);
      sKeys.put("layout/retailer_detail_fragment_0", com.mitanix.feature_about.R.layout.retailer_detail_fragment);
      sKeys.put("layout/retailer_list_fragment_0", com.mitanix.feature_about.R.layout.retailer_list_fragment);
    }
  }
}
