/*
 * Maps this module's five layout resources to their binding classes and back. A layout resource id
 * is first translated through layoutIds into a small local constant. The root view's tag is then
 * checked against the expected tag string before the matching binding is built. getLayoutId goes
 * the other way, from tag string to layout resource, and convertBrIdToString turns a BR id into
 * its property name. The two lookup tables live in nested holder classes, so each is filled only
 * when first read. collectDependencies hands back the mappers of the modules this one builds on.
 */
package com.mitanix.feature_invite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.databinding.AddGuestFragmentBindingImpl;
import com.mitanix.feature_invite.databinding.GuestListItemViewBindingImpl;
import com.mitanix.feature_invite.databinding.InviteGuestFinishedFragmentBindingImpl;
import com.mitanix.feature_invite.databinding.InviteGuestFragmentBindingImpl;
import com.mitanix.feature_invite.databinding.SectionGuestListItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants 1 to 5 serve as switch labels; they must stay above zero because layoutIds
   * returns 0 for a layout it does not hold.
   */
  private static final int LAYOUT_ADDGUESTFRAGMENT = 1;

  private static final int LAYOUT_GUESTLISTITEMVIEW = 2;

  private static final int LAYOUT_INVITEGUESTFINISHEDFRAGMENT = 3;

  private static final int LAYOUT_INVITEGUESTFRAGMENT = 4;

  private static final int LAYOUT_SECTIONGUESTLISTITEMVIEW = 5;

  /**
   * Keyed by R.layout id; the values in the static block are written as literals and must match
   * the LAYOUT_ constants above.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.add_guest_fragment, 1);
    layoutIds.put(R.layout.guest_list_item_view, 2);
    layoutIds.put(R.layout.invite_guest_finished_fragment, 3);
    layoutIds.put(R.layout.invite_guest_fragment, 4);
    layoutIds.put(R.layout.section_guest_list_item_view, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout not in the table, so the check below sends foreign
    // layouts straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root cannot be matched to a layout variant, so this fails hard rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDGUESTFRAGMENT: {
          // Example: layoutId R.layout.add_guest_fragment maps to 1; a root carrying exactly this
          // tag gets AddGuestFragmentBindingImpl, and any other tag throws below.
          if ("layout/add_guest_fragment_0".equals(tag)) {
            return new AddGuestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_guest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTLISTITEMVIEW: {
          if ("layout/guest_list_item_view_0".equals(tag)) {
            return new GuestListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEGUESTFINISHEDFRAGMENT: {
          if ("layout/invite_guest_finished_fragment_0".equals(tag)) {
            return new InviteGuestFinishedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_guest_finished_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEGUESTFRAGMENT: {
          if ("layout/invite_guest_fragment_0".equals(tag)) {
            return new InviteGuestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_guest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONGUESTLISTITEMVIEW: {
          if ("layout/section_guest_list_item_view_0".equals(tag)) {
            return new SectionGuestListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_guest_list_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays give null straight away.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; if it is present, the method still ends in the null
      // return.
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
    // Null tags and tags not in the table both come back as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below, and the list keeps the order in
    // which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on the first call to convertBrIdToString; its ids must
   * mirror the constants in BR.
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

  /**
   * Tag-to-layout table; each key is the same tag string that getDataBinder expects on that
   * layout's root.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/add_guest_fragment_0", com.mitanix.feature_invite.R.layout.add_guest_fragment);
      sKeys.put("layout/guest_list_item_view_0", com.mitanix.feature_invite.R.layout.guest_list_item_view);
      sKeys.put("layout/invite_guest_finished_fragment_0", com.mitanix.feature_invite.R.layout.invite_guest_finished_fragment);
      sKeys.put("layout/invite_guest_fragment_0", com.mitanix.feature_invite.R.layout.invite_guest_fragment);
      sKeys.put("layout/section_guest_list_item_view_0", com.mitanix.feature_invite.R.layout.section_guest_list_item_view);
    }
  }
}
