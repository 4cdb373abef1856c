/*
 * Plain integer constants with no behaviour; the ids 0 to 4 match the keys that
 * DataBinderMapperImpl maps back to names.
 */
package com.mitanix.base;

/**
 * Each constant is a bindable variable id; the values are the same in every module's BR, so a
 * BindingImpl of any module reads the variable that BaseFragment sets through this one.
 */
public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
