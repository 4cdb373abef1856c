/*
 * Resolves this module's three data-bound layouts to their binding classes. A layout resource id
 * is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the one expected tag string before the matching binding is built.
 * Two reverse lookups turn a tag string into a layout id and a BR id into its name.
 * collectDependencies returns the mappers of the other modules listed there, one new instance each
 * per call.
 */
package com.mitanix.feature_forum;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_forum.databinding.CreateEditForumItemFragmentBindingImpl;
import com.mitanix.feature_forum.databinding.ForumDetailFragmentBindingImpl;
import com.mitanix.feature_forum.databinding.ForumListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CREATEEDITFORUMITEMFRAGMENT = 1;

  private static final int LAYOUT_FORUMDETAILFRAGMENT = 2;

  private static final int LAYOUT_FORUMLISTFRAGMENT = 3;

  /**
   * Layouts not listed read as 0, because SparseIntArray.get returns 0 for a missing key; the
   * constants start at 1, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_edit_forum_item_fragment, LAYOUT_CREATEEDITFORUMITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_detail_fragment, LAYOUT_FORUMDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_list_fragment, LAYOUT_FORUMLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips all checks and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies the layout variant, so an untagged view fails hard instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATEEDITFORUMITEMFRAGMENT: {
          // Only the _0 tag is accepted; a known layout id whose view carries any other tag throws
          // rather than binding the wrong views.
          if ("layout/create_edit_forum_item_fragment_0".equals(tag)) {
            return new CreateEditForumItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_edit_forum_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORUMDETAILFRAGMENT: {
          if ("layout/forum_detail_fragment_0".equals(tag)) {
            return new ForumDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forum_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORUMLISTFRAGMENT: {
          if ("layout/forum_list_fragment_0".equals(tag)) {
            return new ForumListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forum_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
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
      // The switch has no cases, so after the tag check this overload returns null even for this
      // module's layouts.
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
    // An unknown tag gives 0, the same not-found value the forward lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_forum.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the table is built only the first time it is used; its ids mirror the
   * constants in BR.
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
   * Inverse of the tag checks in getDataBinder: each tag string leads back to its layout resource
   * id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/create_edit_forum_item_fragment_0", R.layout.create_edit_forum_item_fragment);
      sKeys.put("layout/forum_detail_fragment_0", R.layout.forum_detail_fragment);
      sKeys.put("layout/forum_list_fragment_0", R.layout.forum_list_fragment);
    }
  }
}
