/*
 * Callback that reports, through one boolean, whether initialisation succeeded.
 */
package com.belrevo.android.libsupremaac;

public interface AcInitListener {
	public void initCallback(boolean res);
}
