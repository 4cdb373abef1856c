/*
 * Resolves this module's layouts to binding classes in two steps. A layout resource id is first
 * mapped to a small local number, and then the root view's tag must equal the layout's expected
 * tag before the matching BindingImpl is built. getLayoutId goes the other way, from a tag string
 * to a layout resource, and convertBrIdToString turns a BR number into its name.
 * collectDependencies names further mappers for ids this one answers with null or 0. The local
 * numbers, both lookup tables and the tag strings must agree, so a new layout needs an entry in
 * each of them.
 */
package com.mitanix.feature_reservation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_reservation.databinding.AdditionalInfoFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.EditReservationFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ProductDetailFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ProductListFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ReservationSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of feature_reservation to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, which leaves
   * 0 meaning "not in this module".
   */
  private static final int LAYOUT_ADDITIONALINFOFRAGMENT = 1;

  private static final int LAYOUT_EDITRESERVATIONFRAGMENT = 2;

  private static final int LAYOUT_PRODUCTDETAILFRAGMENT = 3;

  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 4;

  private static final int LAYOUT_RESERVATIONSUCCESSFRAGMENT = 5;

  /**
   * The capacity covers the five layouts, and the SparseIntArray grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_info_fragment, LAYOUT_ADDITIONALINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_reservation_fragment, LAYOUT_EDITRESERVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_fragment, LAYOUT_PRODUCTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_success_fragment, LAYOUT_RESERVATIONSUCCESSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts from other modules are absent and read as 0, so the method returns null and the
    // caller can fall through to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every positive value in the table has a case below, so an id found here always reaches a tag
    // check.
    if(localizedLayoutId > 0) {
      // The tag is the marker on the layout's root view, such as "layout/product_list_fragment_0"
      // for product_list_fragment.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a layout at all.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDITIONALINFOFRAGMENT: {
          // Calling equals on the literal also copes with a tag of another type, which then falls
          // through to the exception.
          if ("layout/additional_info_fragment_0".equals(tag)) {
            return new AdditionalInfoFragmentBindingImpl(component, view);
          }
          // IllegalArgumentException, unlike the RuntimeException for a missing tag, means the
          // view is tagged but with a tag other than this layout's.
          throw new IllegalArgumentException("The tag for additional_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITRESERVATIONFRAGMENT: {
          if ("layout/edit_reservation_fragment_0".equals(tag)) {
            return new EditReservationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_reservation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILFRAGMENT: {
          if ("layout/product_detail_fragment_0".equals(tag)) {
            return new ProductDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTFRAGMENT: {
          if ("layout/product_list_fragment_0".equals(tag)) {
            return new ProductListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVATIONSUCCESSFRAGMENT: {
          if ("layout/reservation_success_fragment_0".equals(tag)) {
            return new ReservationSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reservation_success_fragment is invalid. Received: " + tag);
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
      // Only the first view's tag is checked here.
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
      // This is checked first because HashMap accepts a null key and would just miss.
      return 0;
    }
    // Unknown tags map to 0, the same value getDataBinder treats as "not mine".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the miss is turned into 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the library and sibling modules so that their layouts and ids can also
    // be resolved; a module left out here cannot be bound.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_reservation.DataBinderMapperImpl());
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
     * The keys are the root tags that getDataBinder compares against. The values are the layout
     * ids stored in INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here also resolves to a local number
     * there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // For example, getLayoutId("layout/product_list_fragment_0") returns
      // R.layout.product_list_fragment. INTERNAL_LAYOUT_ID_LOOKUP turns that into 4, which selects
      // ProductListFragmentBindingImpl.
      sKeys.put("layout/additional_info_fragment_0", R.layout.additional_info_fragment);
      sKeys.put("layout/edit_reservation_fragment_0", R.layout.edit_reservation_fragment);
      sKeys.put("layout/product_detail_fragment_0", R.layout.product_detail_fragment);
      sKeys.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      sKeys.put("layout/reservation_success_fragment_0", R.layout.reservation_success_fragment);
    }
  }
}
