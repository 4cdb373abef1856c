/*
 * Gives each bindable property name a small integer id, starting from 0 for _all.
 */
package com.mitanix.feature_canteen;

public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
