/*
 * Creates the binding object for each of this module's ten data-bound layouts. getDataBinder turns
 * an R.layout id into a local code 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the exact tag string for that layout and builds the matching
 * BindingImpl. An unknown layout id yields null, so the mappers listed by collectDependencies can
 * be tried. getLayoutId goes the other way, from tag string to R.layout id through LayoutIdMap,
 * and convertBrIdToString names property ids through BrIdNames.
 */
package com.mitanix.component_access;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;
import com.mitanix.component_access.databinding.AccessCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.AccessCardFragmentBindingImpl;
import com.mitanix.component_access.databinding.AddLicensePlateDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.IssueCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardCreatedBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardRequestBindingImpl;
import com.mitanix.component_access.databinding.LicensePlateDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.ParkingFragmentBindingImpl;
import com.mitanix.component_access.databinding.SettingsCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.UpdatedAppDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout not in this module.
   */
  private static final int LAYOUT_ACCESSCARDDIALOGFRAGMENT = 1;

  private static final int LAYOUT_ACCESSCARDFRAGMENT = 2;

  private static final int LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT = 3;

  private static final int LAYOUT_ISSUECARDDIALOGFRAGMENT = 4;

  private static final int LAYOUT_ITEMACCESSCARDCREATED = 5;

  private static final int LAYOUT_ITEMACCESSCARDREQUEST = 6;

  private static final int LAYOUT_LICENSEPLATEDIALOGFRAGMENT = 7;

  private static final int LAYOUT_PARKINGFRAGMENT = 8;

  private static final int LAYOUT_SETTINGSCARDDIALOGFRAGMENT = 9;

  private static final int LAYOUT_UPDATEDAPPDIALOGFRAGMENT = 10;

  /**
   * Sized for the ten layouts; the keys are R.layout ids and the values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.access_card_dialog_fragment, LAYOUT_ACCESSCARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.access_card_fragment, LAYOUT_ACCESSCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_license_plate_dialog_fragment, LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.issue_card_dialog_fragment, LAYOUT_ISSUECARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_access_card_created, LAYOUT_ITEMACCESSCARDCREATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_access_card_request, LAYOUT_ITEMACCESSCARDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_plate_dialog_fragment, LAYOUT_LICENSEPLATEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_fragment, LAYOUT_PARKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_card_dialog_fragment, LAYOUT_SETTINGSCARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updated_app_dialog_fragment, LAYOUT_UPDATEDAPPDIALOGFRAGMENT);
  }

  /**
   * Other mappers, consulted for layouts and ids this one cannot resolve.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for ids that have no name in BrIdNames.
    return BrIdNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.parking_fragment maps to 8 and reaches the LAYOUT_PARKINGFRAGMENT case. A
    // layout from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts that has no tag cannot be matched to a binding, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCESSCARDDIALOGFRAGMENT: {
          // The tag must equal this exact string; any other tag on a view of this layout raises
          // IllegalArgumentException instead of building the wrong binding class.
          if ("layout/access_card_dialog_fragment_0".equals(tag)) {
            return new AccessCardDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for access_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCESSCARDFRAGMENT: {
          if ("layout/access_card_fragment_0".equals(tag)) {
            return new AccessCardFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for access_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT: {
          if ("layout/add_license_plate_dialog_fragment_0".equals(tag)) {
            return new AddLicensePlateDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_license_plate_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUECARDDIALOGFRAGMENT: {
          if ("layout/issue_card_dialog_fragment_0".equals(tag)) {
            return new IssueCardDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for issue_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDCREATED: {
          if ("layout/item_access_card_created_0".equals(tag)) {
            return new ItemAccessCardCreatedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_created is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDREQUEST: {
          if ("layout/item_access_card_request_0".equals(tag)) {
            return new ItemAccessCardRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSEPLATEDIALOGFRAGMENT: {
          if ("layout/license_plate_dialog_fragment_0".equals(tag)) {
            return new LicensePlateDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for license_plate_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGFRAGMENT: {
          // Same check as the other cases; this tag string is also the key that LayoutIdMap maps
          // back to R.layout.parking_fragment.
          if ("layout/parking_fragment_0".equals(tag)) {
            return new ParkingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for parking_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSCARDDIALOGFRAGMENT: {
          if ("layout/settings_card_dialog_fragment_0".equals(tag)) {
            return new SettingsCardDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEDAPPDIALOGFRAGMENT: {
          if ("layout/updated_app_dialog_fragment_0".equals(tag)) {
            return new UpdatedAppDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for updated_app_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every local code 1
    // to 10 has a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without reading the map; a tag missing from the map also gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts only the first view's tag is checked; no binding is built for a
    // view array, so the result is null either way.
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
     * The reverse of the switch in getDataBinder: each expected tag string maps to its R.layout
     * id. A layout present in the switch but not here would get 0 from getLayoutId.
     */
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(10);

    static {
      ids.put("layout/access_card_dialog_fragment_0", R.layout.access_card_dialog_fragment);
      ids.put("layout/access_card_fragment_0", R.layout.access_card_fragment);
      ids.put("layout/add_license_plate_dialog_fragment_0", R.layout.add_license_plate_dialog_fragment);
      ids.put("layout/issue_card_dialog_fragment_0", R.layout.issue_card_dialog_fragment);
      ids.put("layout/item_access_card_created_0", R.layout.item_access_card_created);
      ids.put("layout/item_access_card_request_0", R.layout.item_access_card_request);
      ids.put("layout/license_plate_dialog_fragment_0", R.layout.license_plate_dialog_fragment);
      ids.put("layout/parking_fragment_0", R.layout.parking_fragment);
      ids.put("layout/settings_card_dialog_fragment_0", R.layout.settings_card_dialog_fragment);
      ids.put("layout/updated_app_dialog_fragment_0", R.layout.updated_app_dialog_fragment);
    }
  }

  private static class BrIdNames {
    /**
     * Names for BR ids 0 to 4, the same entries the component_about mapper holds.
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
