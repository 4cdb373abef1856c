/*
 * Resolves this module's four gallery layouts to their binding classes in two steps. First,
 * INTERNAL_LAYOUT_ID_LOOKUP reduces a layout resource id to a local number from 1 to 4. Then the
 * root view's tag is checked against that layout's expected tag before the matching BindingImpl is
 * built. getLayoutId works the other way, from a tag string to the layout resource id. Layouts not
 * found here give 0 or null so the mappers from collectDependencies can be asked, and
 * convertBrIdToString names the five variable ids.
 */
package com.mitanix.component_gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.R;
import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBindingImpl;
import com.mitanix.component_gallery.databinding.FragmentGalleryDialogBindingImpl;
import com.mitanix.component_gallery.databinding.GalleryFragmentBindingImpl;
import com.mitanix.component_gallery.databinding.LayoutPhotosBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes, and chains to the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because 0 is what SparseIntArray.get returns for an unknown layout
   * id; each must stay distinct and match its case in the switch below.
   */
  private static final int LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL = 1;

  private static final int LAYOUT_FRAGMENTGALLERYDIALOG = 2;

  private static final int LAYOUT_GALLERYFRAGMENT = 3;

  private static final int LAYOUT_LAYOUTPHOTOS = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Keys are layout resource ids and values the local numbers above; a layout left out here is
    // treated as not belonging to this module and gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_collapsing_gallery_detail, LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_dialog, LAYOUT_FRAGMENTGALLERYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_fragment, LAYOUT_GALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photos, LAYOUT_LAYOUTPHOTOS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, which answer for layouts outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.gallery_fragment gives 3, so a root tagged "layout/gallery_fragment_0"
    // yields a GalleryFragmentBindingImpl; an unknown id gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root of a known layout with no tag cannot be checked, so it throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // and reaches the throw below.
          if ("layout/appbar_collapsing_gallery_detail_0".equals(tag)) {
            return new AppbarCollapsingGalleryDetailBindingImpl(bindingComponent, view);
          }
          // A known layout whose root carries a different tag throws instead of building a binding
          // over the wrong views.
          throw new IllegalArgumentException("The tag for appbar_collapsing_gallery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYDIALOG: {
          if ("layout/fragment_gallery_dialog_0".equals(tag)) {
            return new FragmentGalleryDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYFRAGMENT: {
          if ("layout/gallery_fragment_0".equals(tag)) {
            return new GalleryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gallery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOS: {
          if ("layout/layout_photos_0".equals(tag)) {
            return new LayoutPhotosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_photos is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_photos_0" gives R.layout.layout_photos; a tag missing from the map
    // gives 0 instead of a null unboxing error.
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All four layouts are bound through the single-view method; for an array this one only checks
    // that views[0] has a tag and then still returns null.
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
     * These tags must equal the ones the switch in getDataBinder compares, or a tag found here
     * would still be rejected there.
     */
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(4);

    static {
      ids.put("layout/appbar_collapsing_gallery_detail_0", R.layout.appbar_collapsing_gallery_detail);
      ids.put("layout/fragment_gallery_dialog_0", R.layout.fragment_gallery_dialog);
      ids.put("layout/gallery_fragment_0", R.layout.gallery_fragment);
      ids.put("layout/layout_photos_0", R.layout.layout_photos);
    }
  }

  private static class BrIdNames {
    /**
     * Keys must equal the constants in this package's BR, since convertBrIdToString looks them up
     * directly; an unlisted id gives null.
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
