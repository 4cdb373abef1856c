/*
 * Integer ids that binding code passes to setVariable and notifyPropertyChanged; _all, at 0,
 * stands for every property at once.
 */
package com.mitanix.feature_auth;

/**
 * Each constant is the index of a bindable property, and the values match the names in
 * DataBinderMapperImpl's BR lookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
