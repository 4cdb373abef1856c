/*
 * Integer ids that name the bindable variables for setVariable and notifyPropertyChanged, for
 * example vm = 4; _all (0) stands for every property.
 */
package com.mitanix.component_elevators;

/**
 * Ids 0 to 4 must agree with the BrIdNames table in this package's DataBinderMapperImpl and with
 * the BR of the other modules (a fragment sets BR.vm of its base module on this module's binding).
 */
public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
