/*
 * Integer ids for binding variables and properties; _all (0) means every property.
 */
package com.mitanix.feature_invite;

public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
