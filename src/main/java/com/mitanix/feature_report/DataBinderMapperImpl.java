/*
 * Picks which binding class to create for an inflated report layout, and translates between layout
 * tags, layout resource ids and bindable-name ids. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The root view's tag is then checked against
 * the expected "layout/..._0" string before the matching binding is built. Lookups this mapper
 * cannot answer give null or 0, and collectDependencies lists further mappers for the layouts and
 * names of other modules.
 */
package com.mitanix.feature_report;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.databinding.CreateReportFragmentBindingImpl;
import com.mitanix.feature_report.databinding.CreateReportSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CREATEREPORTFRAGMENT = 1;

  private static final int LAYOUT_CREATEREPORTSUCCESSFRAGMENT = 2;

  /**
   * The local constants start at 1, so the 0 that SparseIntArray.get returns for a missing key
   * means the layout does not belong here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_report.R.layout.create_report_fragment, LAYOUT_CREATEREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_report.R.layout.create_report_success_fragment, LAYOUT_CREATEREPORTSUCCESSFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers are listed in a fixed order, so the list is sized to exactly four.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of create_report_fragment gives 1 and selects the first case; an id from
    // another module gives 0, and the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATEREPORTFRAGMENT: {
          // The tag must name this exact layout variant ending in _0. Any other tag raises
          // IllegalArgumentException rather than building a binding over views that do not match.
          if ("layout/create_report_fragment_0".equals(tag)) {
            return new CreateReportFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_report_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEREPORTSUCCESSFRAGMENT: {
          if ("layout/create_report_success_fragment_0".equals(tag)) {
            return new CreateReportSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_report_success_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same no-layout value the lookup above uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout id with a tagged first view ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give the names that match BR; any other id gives null, as SparseArray.get does
    // for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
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

  /**
   * Kept in a nested class, so the map is built only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/create_report_fragment_0", com.mitanix.feature_report.R.layout.create_report_fragment);
      sKeys.put("layout/create_report_success_fragment_0", com.mitanix.feature_report.R.layout.create_report_success_fragment);
    }
  }
}
