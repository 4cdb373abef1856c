package com.mitanix.swp;

/**
 * BR
 * ====
 *
 *
 * This class contains the ids of the data binding variables of the project.
 *
 *
 */
public class BR {
  /**
   * Id 0 stands for every variable at once; the others must stay in step with the names in the
   * binder mapper's lookup.
   */
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
