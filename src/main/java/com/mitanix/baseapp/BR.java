/*
 * Integer ids for the bindable variable names, matching the mapper's id-to-name table.
 */
package com.mitanix.baseapp;

public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
