/*
 * Registers the data-binding library's own base adapter mapper as its only dependency. Every
 * layout lookup is answered with null or 0, so layouts are resolved by the other mappers.
 * convertBrIdToString turns a variable id back into its name through a table that the JVM builds
 * on first access to the nested holder class.
 */
package com.mitanix.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The base module has no data-binding layouts: it resolves no layout itself and only names its
 * variable ids and the library's adapters.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 tells the caller that no layout of this module matches the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 is not in the table, so SparseArray.get returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The keys equal the BR constants. A variable added to BR needs a matching entry here, or its
     * name reads as null.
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
}
