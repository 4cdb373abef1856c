/*
 * Integer ids for this module's binding variables. _all, at 0, stands for every variable at once.
 */
package com.mitanix.feature_reservation;

/**
 * Binding variable ids; the numbers must match the names in InnerBrLookup of DataBinderMapperImpl.
 */
public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
