/*
 * Maps this module's seven layout resource ids to binding classes and answers reverse lookups from
 * tag strings and property ids. getDataBinder turns a layout id into a case number from 1 to 7
 * through layoutIdMap, checks that the root view's tag names the same layout, and builds the
 * matching binding. getLayoutId and convertBrIdToString work in the other direction from two
 * holder-class tables, which must stay in step with layoutIdMap and the BR constants.
 * collectDependencies gives the framework the mappers of the other listed packages, so their
 * layouts resolve too.
 */
package com.mitanix.feature_profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.databinding.EditMyProfileFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.MyInvitationListFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.MyProfileFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.MyReservationListFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.NotificationConfigFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.ProfileFragmentBindingImpl;
import com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout that is not in this module.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.edit_my_profile_fragment, 1);
    layoutIdMap.put(R.layout.my_invitation_list_fragment, 2);
    layoutIdMap.put(R.layout.my_profile_fragment, 3);
    layoutIdMap.put(R.layout.my_reservation_list_fragment, 4);
    layoutIdMap.put(R.layout.notification_config_fragment, 5);
    layoutIdMap.put(R.layout.profile_fragment, 6);
    layoutIdMap.put(R.layout.special_offer_permission_fragment, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below, the androidx base adapters mapper
    // among them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_access.DataBinderMapperImpl());
    result.add(new com.mitanix.component_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.component_reservation.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.profile_fragment gives 6, so case 6 runs. A layout id from another
    // module gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout the view came from, and the cases below cannot be checked
      // without it, so a missing tag throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the tag ending in _0 for its own layout. Any other tag, such as
          // one from a different layout file, throws instead of binding the wrong views.
          if ("layout/edit_my_profile_fragment_0".equals(tag)) {
            return new EditMyProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_my_profile_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/my_invitation_list_fragment_0".equals(tag)) {
            return new MyInvitationListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_invitation_list_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/my_profile_fragment_0".equals(tag)) {
            return new MyProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_profile_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/my_reservation_list_fragment_0".equals(tag)) {
            return new MyReservationListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_reservation_list_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/notification_config_fragment_0".equals(tag)) {
            return new NotificationConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_config_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/special_offer_permission_fragment_0".equals(tag)) {
            return new SpecialOfferPermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_offer_permission_fragment is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when layoutId is not in layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here that does not throw returns null. For this module's layouts the array form
    // only checks the first view's tag and builds no binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The holder class is initialized on first use, so its map is built at the first tag lookup.
    // An unknown tag gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 match the BR constants. Any other id returns null from SparseArray.get.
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

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so a tag found here leads back
     * to the case that accepts it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/edit_my_profile_fragment_0", R.layout.edit_my_profile_fragment);
      sKeys.put("layout/my_invitation_list_fragment_0", R.layout.my_invitation_list_fragment);
      sKeys.put("layout/my_profile_fragment_0", R.layout.my_profile_fragment);
      sKeys.put("layout/my_reservation_list_fragment_0", R.layout.my_reservation_list_fragment);
      sKeys.put("layout/notification_config_fragment_0", R.layout.notification_config_fragment);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/special_offer_permission_fragment_0", R.layout.special_offer_permission_fragment);
    }
  }
}
