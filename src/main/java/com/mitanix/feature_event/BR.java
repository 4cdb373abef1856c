/*
 * Numeric ids for bindable names, which DataBinderMapperImpl maps back to strings.
 */
package com.mitanix.feature_event;

public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
