/*
 * Integer ids naming the bindable variables that this module's bindings accept through
 * setVariable.
 */
package com.mitanix.feature_dashboard;

public class BR {
  public static final int _all = 0;
  
  public static final int drawerArrowStyle = 1;
  
  public static final int obj = 2;
  
  public static final int title = 3;
  
  public static final int vm = 4;
}
